package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.view.View;

/**
 * "Add Catch": a catch entered by hand on the update screen's form, starting from a blank catch.
 * Save inserts it; Save and Cancel both return to Manage Data.
 */
public class GoFishingNewCatchActivity extends GoFishingUpDateCatchActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("theAction", new Catch().changeToStringArray());
		super.onCreate(savedInstanceState);

		// A new catch has nothing to delete.
		findViewById(R.id.button_deleteCatch).setVisibility(View.GONE);
		// The pickers start at now, so show and keep the moon phase for now.
		setMoonPhase();
	}

	@Override
	int formLayout() {
		return R.layout.newcatch;
	}

	@Override
	boolean storeCatch(DBAdapter db, Catch c) {
		return db.insertCatch(c) > 0;
	}
}
