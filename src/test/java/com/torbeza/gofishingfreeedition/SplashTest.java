/*
 * Checks that the first launch seeds the fish, methods, lures, colors and baits tables with fixed
 * counts, each sample name once, and that the splash screen then opens the main screen. A second
 * launch must leave every count unchanged, so the seeding runs only once.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static final String[] TABLES = { "fish", "methods", "lures", "colors", "baits" };

	@Before
	public void setUp() {
		App.setUp();
	}

	private static String counts() {
		StringBuilder out = new StringBuilder();
		for (String table : TABLES) {
			// The table names are placed straight into the SQL; the fixed order lets the count
			// string be compared whole.
			out.append(table).append(' ').append(App.count("SELECT count(*) FROM " + table)).append(' ');
		}
		return out.toString();
	}

	@Test
	public void firstStartSeedsTheListsOnceAndOpensTheMainScreen() throws Exception {
		Activity splash = App.launch();
		assertTrue(splash instanceof GoFishingSplashActivity);
		assertEquals("fish 42 methods 14 lures 67 colors 17 baits 11 ", counts());
		assertEquals(1, App.count("SELECT count(*) FROM fish WHERE speciesName = 'Walleye'"));
		assertEquals(1, App.count("SELECT count(*) FROM methods WHERE methodName = 'Trolling'"));

		// Advancing the clock 4000 ms gets past the splash delay before the next screen is read.
		App.idle(4000);
		assertTrue(App.next(splash) instanceof GoFishingMainActivity);

		App.launch();
		assertEquals("fish 42 methods 14 lures 67 colors 17 baits 11 ", counts());
	}
}
