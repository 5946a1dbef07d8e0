/*
 * Opens the main screen without a paid state and checks that the ad and the upgrade button are
 * shown. A purchase attempt shows the wait screen, then fails in the test environment with an
 * error alert, after which the main layout returns, the wait screen is hidden, the stored
 * settingsInfo does not take the unlock value, and the ad and the upgrade button stay visible.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	@Before
	public void setUp() {
		App.setUp();
		App.freshWeather();
	}

	@Test
	public void anUnpaidUserSeesAdsAndAFailedUpgradeUnlocksNothing() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertEquals("Ad", App.text(main, R.id.adView));
		assertEquals(View.VISIBLE, main.findViewById(R.id.buttonUpgrade).getVisibility());

		main.findViewById(R.id.buttonUpgrade).performClick();
		// The wait screen is shown at once on the click, before idling lets the purchase fail.
		assertEquals(View.VISIBLE, main.findViewById(R.id.screen_wait).getVisibility());
		App.idle();

		String error = App.message(App.alert());
		assertTrue(error, error.startsWith("Error: Error purchasing: "));
		assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayoutMain).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.screen_wait).getVisibility());
		assertNotEquals("HYer^%sw11&gjhi", App.prefs().getString("settingsInfo", "no data"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.buttonUpgrade).getVisibility());
	}
}
