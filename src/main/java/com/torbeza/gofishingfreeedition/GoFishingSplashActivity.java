/*
 * Shows a splash layout, fades its first table with the custom_anim animation, and when the
 * animation ends opens GoFishingMainActivity and finishes itself. Alongside the animation,
 * onCreate and onResume both ask DBAdapter whether the lookup data is loaded and, if not, call
 * initDatabase to seed the species, method, lure, color and bait tables. onPause clears running
 * animations. Because onResume starts a fresh fade and repeats the load check, the handoff to the
 * main screen also happens when the user returns to the splash.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;

public class GoFishingSplashActivity extends GoFishingActivity{

		/**
		 * The fade is started before the database check, but the check runs synchronously on the
		 * main thread, so it finishes before any animation callback can fire.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {		
				super.onCreate(savedInstanceState);
				setContentView(R.layout.splash);
				TableLayout t1 = (TableLayout) findViewById(R.id.tableLayout1);
		
				//Splash animation
				Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
				
				//Register animation listener
				fade1.setAnimationListener(new Animation.AnimationListener(){
					// Calling finish after startActivity removes the splash from the back stack,
					// so Back from the main screen does not return here.
					public void onAnimationEnd(Animation animation)
					{
						// Open Main Screen
						startActivity(new Intent(GoFishingSplashActivity.this, GoFishingMainActivity.class));
		
						//Close splash screen
						finish();
					}
					// Required by Animation.AnimationListener; only the end event is used.
					public void onAnimationRepeat(Animation animation){}
					public void onAnimationStart(Animation animation){}
				});
				
				//Start animations
				t1.startAnimation(fade1);
				
		        // This adapter stays open across checkLoaded and initDatabase, which opens a
		        // second DBAdapter of its own, and is closed only after seeding returns.
		        DBAdapter db = new DBAdapter(this);
		        db.open();
		        boolean loaded = db.checkLoaded();
		        if(loaded == false)
		        {
		        	// run initial load code
		        	initDatabase();			        		
				}
		        db.close();
		         		
		}
		
		/**
		 * Clears the fade on both tables and on every row of tableLayout1, so no animation runs
		 * while the activity is not in front; onResume starts a new one.
		 */
		@Override
		protected void onPause() {
			super.onPause();
		
			TableLayout t1 = (TableLayout) findViewById(R.id.tableLayout1);
			TableLayout t2 = (TableLayout) findViewById(R.id.tableLayout3);
			t1.clearAnimation();
			t2.clearAnimation();
			TableLayout table = (TableLayout) findViewById(R.id.tableLayout1);
			// Each child of tableLayout1 is cast to TableRow, so the layout must hold only
			// TableRow children or this throws ClassCastException.
			for (int i = 0; i < table.getChildCount(); i++) {
			    TableRow row = (TableRow) table.getChildAt(i);					    
				row.clearAnimation();
		        
			}
	}
		
		/**
		 * Repeats onCreate's animation and load check. Since onResume also runs right after
		 * onCreate, a first launch starts the fade on the same view a second time and checks the
		 * database twice.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			TableLayout t1 = (TableLayout) findViewById(R.id.tableLayout1); 
			//Splash animation
			Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
			
			//Register animation listener
			fade1.setAnimationListener(new Animation.AnimationListener()
			{
				
				public void onAnimationEnd(Animation animation)
				{
					// Open Main Screen
					Intent fallThrough = new Intent(GoFishingSplashActivity.this, GoFishingMainActivity.class);
					startActivity(fallThrough);
		
					//Close splash screen
					finish();
					
				}
				public void onAnimationRepeat(Animation animation){}
				public void onAnimationStart(Animation animation){}
			});
			
			//Start animations
			t1.startAnimation(fade1);
			
		       // A new adapter is opened for this check and closed after any seeding, the same
		       // pattern as in onCreate.
		       DBAdapter db = new DBAdapter(this);
		       db.open();
		       boolean loaded = db.checkLoaded();
		       if(loaded == false)
		        {
		        	// run initial load code
		        	initDatabase();			        	
					
				}
		        db.close();	
		}
		
		/**
		 * Shows a notice, then inserts the fixed lookup lists through a DBAdapter opened and
		 * closed here. The inserts run synchronously on the main thread, so the method returns
		 * only after every add call has been made.
		 */
		private void initDatabase(){
    	   //Alert User
           AlertDialog alertDialog = new AlertDialog.Builder(this).create();
           alertDialog.setTitle("Updating Database");
           alertDialog.setMessage("Updating Database...this may take awhile.");
           alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                               
               }
           });
           alertDialog.show();
           
           DBAdapter db = new DBAdapter(this);
           // Each add call receives one display name, and the lists go in the order written: 42
           // species, 14 methods, 68 lures, 17 colors and 11 baits.
           db.open();
           //Load Database
           db.addSpecies("Bass - Largemouth");
           db.addSpecies("Bass - Rock");
           db.addSpecies("Bass - Smallmouth");
           db.addSpecies("Bass - Striped");
           db.addSpecies("Bass - White");
           db.addSpecies("Bass - Yellow");
           db.addSpecies("Bluegill");
           db.addSpecies("Bullhead - Black");
           db.addSpecies("Bullhead - Brown");
           db.addSpecies("Bullhead - Yellow");
           db.addSpecies("Burbot");
           db.addSpecies("Catfish - Blue");
           db.addSpecies("Catfish - Channel");
           db.addSpecies("Catfish - Flathead");
           db.addSpecies("Cisco");
           db.addSpecies("Crappie - Black");
           db.addSpecies("Crappie - White");
           db.addSpecies("Drum - Freshwater");
           db.addSpecies("Muskellunge");
           db.addSpecies("Perch - White");
           db.addSpecies("Perch - Yellow");
           db.addSpecies("Pickerel - Grass");
           db.addSpecies("Pike - Northern");
           db.addSpecies("Pumpkinseed");
           db.addSpecies("Salmon - Atlantic");
           db.addSpecies("Salmon - Chinook");
           db.addSpecies("Salmon - Coho");
           db.addSpecies("Salmon - Kokanee");
           db.addSpecies("Salmon - Pink");
           db.addSpecies("Sauger");
           db.addSpecies("Sturgeon - Lake");
           db.addSpecies("Sturgeon - Shovelnose");
           db.addSpecies("Sunfish - Green");
           db.addSpecies("Sunfish - Longear");
           db.addSpecies("Sunfish - Orangespotted");
           db.addSpecies("Trout - Brook");
           db.addSpecies("Trout - Brown");
           db.addSpecies("Trout - Lake");
           db.addSpecies("Trout - Rainbow");
           db.addSpecies("Walleye");
           db.addSpecies("Warmouth");
           db.addSpecies("Whitefish");
           
           //Add Methods Table
           db.addMethod("Droplining");
           // Method names are single free-text entries with no family prefix, unlike the lure and
           // bait lists.
           db.addMethod("Handlining");
           db.addMethod("DeadSticking");
           db.addMethod("Jigging");
           db.addMethod("Slabbing");
           db.addMethod("Trolling");
           db.addMethod("Trotlining");
           db.addMethod("Casting");
           db.addMethod("Fly Fishing");
           db.addMethod("Noodling");
           db.addMethod("Ice Fishing");
           db.addMethod("Drifting");
           db.addMethod("Slip Bobber");
           db.addMethod("Flipping");
           
           //Add Lure Table
           db.addLure("Jig");
			   // Lure names start with a bare family entry and continue with "Family - Variant"
			   // entries, such as "Jig" followed by "Jig - Round head", so each family is also
			   // available on its own.
			   db.addLure("Jig - Round head");
			   db.addLure("Jig - Football head");
			   db.addLure("Jig - Tube head");
			   db.addLure("Jig - Minnow head");
			   db.addLure("Jig - Squirt head");
			   db.addLure("Jig - Stand up head");
			   db.addLure("Top-Water");
			   db.addLure("Top-Water - Chugger");
			   db.addLure("Top-Water - Popper");
			   db.addLure("Top-Water - Propbait");
			   db.addLure("Top-Water - Twitcher");
			   db.addLure("Top-Water - Walker");
			   db.addLure("Top-Water - Wake");
			   db.addLure("Crankbait");
			   db.addLure("Crankbait - Lipless");
			   db.addLure("Crankbait - Shallow Diving");
			   db.addLure("Crankbait - Medium Diving");
			   db.addLure("Crankbait - Deep Diving");
			   db.addLure("Fly");
			   db.addLure("Fly - Dry");
			   db.addLure("Fly - Nymph");
			   db.addLure("Fly - Streamer");
			   db.addLure("Fly - Muddler");
			   db.addLure("Fly - Hopper");
			   db.addLure("Fly - Wet");
			   db.addLure("Spoon");
			   db.addLure("Spoon - Weedless");
			   db.addLure("Spoon - Casting");
			   db.addLure("Spoon - Trolling");
			   db.addLure("Spoon - Top-water");
			   db.addLure("Spoon - Jigging");
			   db.addLure("In-line Spinner");
			   db.addLure("In-line Spinner - French Blade");
			   db.addLure("In-line Spinner - Colorado Blade");
			   db.addLure("In-line Spinner - Willow Blade");
			   db.addLure("In-line Spinner - Double Blade");
			   db.addLure("In-line Spinner - Live Bait spinner");
			   db.addLure("Spinnerbait");
			   db.addLure("Spinnerbait - Twin arm");
			   db.addLure("Spinnerbait - Single blade");
			   db.addLure("Spinnerbait - Double blade");
			   db.addLure("Spinnerbait - Quad blade");
			   db.addLure("Swimbait");
			   db.addLure("Swimbait - Hard body");
			   db.addLure("Swimbait - Soft body");
			   db.addLure("Swimbait - Soft hollow body");
			   db.addLure("SoftPlastic");
        	   db.addLure("SoftPlastic - Worm");
        	   db.addLure("SoftPlastic - Craw");
        	   db.addLure("SoftPlastic - Tube");
        	   db.addLure("SoftPlastic - Grub");
			   db.addLure("SoftPlastic - Jerk");
			   db.addLure("SoftPlastic - Stick");
			   db.addLure("SoftPlastic - Lizard");
			   db.addLure("SoftPlastic - Goby");
			   db.addLure("SoftPlastic - Grub");
			   db.addLure("SoftPlastic - Frog");
			   db.addLure("SoftPlastic - Trailer");
			   db.addLure("SoftPlastic - Spider");
			   db.addLure("SoftPlastic - Creature");
			   db.addLure("SoftPlastic - Drop shot");
        	   db.addLure("Hook");
        	   db.addLure("Hook - Aberdeen");
        	   db.addLure("Hook - Circle");
        	   db.addLure("Hook - Long-shank");
        	   db.addLure("Hook - Short-shank");
        	   db.addLure("Hook - Bait Harness");
           	
               //Add Color Table
        	   db.addColor("Red & White");
        	   // Color names include patterns named after fish, such as "Perch" and "Bass", stored
        	   // as plain color strings beside single and two-tone colors.
        	   db.addColor("Perch");
        	   db.addColor("Bluegill");
        	   db.addColor("Bass");
        	   db.addColor("Trout");
        	   db.addColor("Blue & Orange");
        	   db.addColor("Blue & Gold");
        	   db.addColor("Blue & Silver");
        	   db.addColor("Blue & Red");
        	   db.addColor("Green Pumpkin");
        	   db.addColor("Silver");
        	   db.addColor("Gold");
        	   db.addColor("Red");
        	   db.addColor("Blue");
        	   db.addColor("Yellow");
        	   db.addColor("Charteuse");
        	   db.addColor("Orange");
           
            //Add Bait Table
            db.addBait("Worm - NightCrawler");
            // Bait names partly follow the lure naming, as with "Minnows" followed by "Minnows -
            // Shiner", while other entries such as "Leech" stand alone.
            db.addBait("Worm - Leaf");
            db.addBait("Minnows");
            db.addBait("Minnows - Shiner");
            db.addBait("Minnows - Fathead");
            db.addBait("Minnows - Rosy Red");
            db.addBait("Worm - Wax");
            db.addBait("Spikes");
            db.addBait("Helgramite");
            db.addBait("Thunderbug");
            db.addBait("Leech");   
            
            // Closed only after every table has been seeded; the caller's own adapter stays open
            // until initDatabase returns.
            db.close();
	   }
}
