/*
 * Drives Manage Data's option lists and its backup file. options opens a list and waits until it
 * has rows, listed scans that list, and inSettings scans the Settings species spinner to show that
 * list edits reach other screens. The backup tests export to gofishingdata/catchdata.txt under
 * external storage, empty seven tables, import the file twice and compare counts and rows. The
 * send test catches the chooser intent the app starts.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Manage Data's lists of species, methods, lures, baits and colours, and the backup file. */
@RunWith(RobolectricTestRunner.class)
public class ManageListsTest {

	@Before
	public void setUp() throws Exception {
		App.setUp();
		App.freshWeather();
		App.launch();
	}

	private static GoFishingManageOptions options(String row) throws Exception {
		GoFishingManageDataActivity manage = App.fromMain(R.id.button_manageData);
		App.clickRow(manage, R.id.Update_Menu, row);
		GoFishingManageOptions options = App.next(manage);
		ListView list = options.findViewById(android.R.id.list);
		// The list can still be empty right after the activity starts, so the helper waits for the
		// first rows.
		App.waitFor(() -> list.getCount() > 0);
		return options;
	}

	private static boolean listed(GoFishingManageOptions options, String entry) {
		ListView list = options.findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			if (entry.equals(list.getItemAtPosition(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean inSettings(String entry) throws Exception {
		GoFishingSettingsActivity settings = App.fromMain(R.id.button_settings);
		Spinner spinner = settings.findViewById(R.id.Spinner_TargetFish);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (entry.equals(spinner.getItemAtPosition(i))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void eachListOpensAndASpeciesIsAddedAndDeleted() throws Exception {
		// Each row gives a Manage Data menu entry, the title its screen should show, and an entry
		// expected in the list.
		String[][] lists = { { "Species", "Manage Species:", "Bass - Largemouth" }, { "Methods", "Manage Fishing Methods:", "Casting" },
				{ "Lures", "Manage Lures:", "Crankbait" }, { "Baits", "Manage Baits:", "Helgramite" }, { "Colors", "Manage Colors:", "Bass" } };
		for (String[] list : lists) {
			GoFishingManageOptions options = options(list[0]);
			assertEquals(list[1], App.text(options, R.id.sectionTitle));
			assertTrue(list[2], listed(options, list[2]));
		}

		GoFishingManageOptions species = options("Species");
		App.click(species, R.id.button_newoption);
		View dialog = App.dialog(species, "dialog");
		((EditText) dialog.findViewById(R.id.editNotes)).setText("Gar, Longnose");
		// The typed "Gar, Longnose" is listed as "Gar - Longnose", with the comma replaced.
		dialog.findViewById(R.id.buttonSave).performClick();
		App.waitFor(() -> listed(species, "Gar - Longnose"));
		assertTrue(inSettings("Gar - Longnose"));

		App.click(species, R.id.button_deleteoption);
		// Tapping delete switches the screen into a delete mode and relabels the button.
		assertEquals("Done Deleting", App.text(species, R.id.button_deleteoption));
		ListView list = species.findViewById(android.R.id.list);
		App.waitFor(() -> listed(species, "Gar - Longnose") && list.getChildCount() > 0);
		int row = 0;
		// The waitFor above ensures the entry is present, so this scan stops at its index.
		while (!"Gar - Longnose".equals(list.getItemAtPosition(row))) {
			row++;
		}
		list.setSelection(row);
		App.idle();
		// getChildAt counts only the visible rows, so the adapter index is offset by the first
		// visible position.
		View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
		list.performItemClick(rowView, row, row);
		// The row tap reveals its own delete button; the short idle lets that show before it is
		// checked.
		App.idle(500);
		View delete = rowView.findViewById(R.id.buttondeleteoption);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		App.waitFor(() -> list.getCount() > 0);
		assertFalse(listed(species, "Gar - Longnose"));
		// The species is gone from the fish table too, not just from the list.
		assertEquals(0, App.count("SELECT count(*) FROM fish WHERE speciesName = 'Gar - Longnose'"));
		assertFalse(inSettings("Gar - Longnose"));
	}

	@Test
	public void deleteTappedWhileTheListLoadsShowsEachEntryOnce() throws Exception {
		GoFishingManageDataActivity manage = App.fromMain(R.id.button_manageData);
		App.clickRow(manage, R.id.Update_Menu, "Colors");
		GoFishingManageOptions colors = App.next(manage);
		// Delete is tapped before the list has loaded; the real sleep lets loading finish while
		// the mode is on.
		App.click(colors, R.id.button_deleteoption);
		Thread.sleep(500);
		App.idle();
		ListView list = colors.findViewById(android.R.id.list);
		// the colours and the "-select color-" line
		assertEquals(App.count("SELECT count(*) FROM colors") + 1, list.getCount());
	}

	private static GoFishingManageDataActivity backup(String row) throws Exception {
		GoFishingManageDataActivity manage = App.fromMain(R.id.button_manageData);
		App.clickRow(manage, R.id.Update_Menu, row);
		return manage;
	}

	private static void waitForToast(String text) throws InterruptedException {
		App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theBackupFileIsSavedAndImported() throws Exception {
		// Before any file exists, an import reports failure.
		backup("Import from File");
		waitForToast("Data import failed!");

		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		ReportsTest.add("Bluegill", "Casting", "Spoon", "Leech", "Gold", "0", "0", ReportsTest.time(2025, 9, 20, 14), 60,
				"NNW", "Calm (0-3mph)", "Sunny", "30.10");
		DBAdapter db = new DBAdapter(App.context());
		db.open();
		FishingSpot spot = new FishingSpot();
		spot.setSpotName("North Reef");
		spot.setDescription("rocks");
		spot.setLatitude("41.5");
		spot.setLongitude("-81.7");
		db.insertFishingSpot(spot);
		db.addSpecies("Gar");
		// The CSV that DBAdapter builds now is the exact content the saved file must have.
		String csv = db.createDataCSV();
		db.close();
		String catches = App.rows("*", "_id");

		backup("Save to File");
		App.alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("Data successfully exported!");
		File file = new File(Environment.getExternalStorageDirectory(), "gofishingdata/catchdata.txt");
		assertEquals(csv, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

		String[] tables = { "catches", "spot", "fish", "methods", "lures", "baits", "colors" };
		int[] counts = new int[tables.length];
		for (int i = 0; i < tables.length; i++) {
			counts[i] = App.count("SELECT count(*) FROM " + tables[i]);
			// Each table is counted and then emptied, so the import must rebuild every row.
			App.db().execSQL("DELETE FROM " + tables[i]);
		}
		for (int times = 0; times < 2; times++) {
			// The last toast is cleared so each pass waits for its own success message.
			ShadowToast.reset();
			backup("Import from File");
			waitForToast("Data successfully imported!");
			for (int i = 0; i < tables.length; i++) {
				// The second import yields the same counts as the first, so importing again does
				// not add duplicate rows.
				assertEquals(tables[i], counts[i], App.count("SELECT count(*) FROM " + tables[i]));
			}
		}
		// Leading _id values are removed and null is treated like an empty field, because imported
		// rows get new ids.
		assertEquals(catches.replaceAll("(?m)^\\d+\\|", "").replace("|null|", "||"),
				App.rows("*", "_id").replaceAll("(?m)^\\d+\\|", "").replace("|null|", "||"));
	}

	@Test
	public void sendMailsTheFileThroughAChooser() throws Exception {
		GoFishingManageDataActivity manage = backup("Send File");
		Intent[] chooser = new Intent[1];
		// Started activities are polled until one is a chooser; the array lets the lambda keep the
		// match.
		App.waitFor(() -> {
			Intent started = shadowOf(manage).getNextStartedActivity();
			if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
				chooser[0] = started;
			}
			return chooser[0] != null;
		});
		Intent mail = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "gofishingdata/catchdata.txt")),
				mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "gofishingdata/catchdata.txt").exists());
	}
}
