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

	@Before
	public void setUp() {
		App.setUp();
	}

	@Test
	public void firstStartSeedsTheListsOnceAndOpensTheMainScreen() throws Exception {
		Activity splash = App.launch();
		assertTrue(splash instanceof GoFishingSplashActivity);
		int species = App.count("SELECT count(*) FROM fish");
		assertEquals(42, species);
		assertEquals(1, App.count("SELECT count(*) FROM fish WHERE speciesName = 'Walleye'"));
		assertEquals(1, App.count("SELECT count(*) FROM methods WHERE methodName = 'Trolling'"));
		assertTrue(App.count("SELECT count(*) FROM lures") > 60);
		assertEquals(17, App.count("SELECT count(*) FROM colors"));
		assertEquals(11, App.count("SELECT count(*) FROM baits"));

		App.idle(4000);
		assertTrue(App.next(splash) instanceof GoFishingMainActivity);

		App.launch();
		assertEquals(species, App.count("SELECT count(*) FROM fish"));
		assertEquals(1, App.count("SELECT count(*) FROM methods WHERE methodName = 'Trolling'"));
	}
}
