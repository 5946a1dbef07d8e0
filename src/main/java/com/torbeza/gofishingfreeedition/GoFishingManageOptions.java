/*
 * Shows and edits one category of user-defined fishing options (species, methods, lures, baits or
 * colors), picked by the "theAction" intent extra. Each load runs getOptions on a background
 * thread, which reads that category from DBAdapter into the shared options field and then posts
 * returnRes to the UI thread to fill whichever adapter is current. The Delete button switches
 * between a plain OptionsAdapter list and a DeleteOptionsAdapter list whose rows reveal a delete
 * button after a rotate animation, and new entries arrive from NewOptionDialog through
 * didFinishNewItemDialog. Every add, mode switch or delete replaces options with a fresh list,
 * installs a fresh adapter and reloads, while isDeleting tells returnRes which adapter to fill.
 */
package com.torbeza.gofishingfreeedition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class GoFishingManageOptions extends GoFishingActivity implements NewOptionDialog.SaveOptionListener {
	
	/**
	 * Category key from the intent, compared case-insensitively against "Species", "Method",
	 * "Lure", "Bait" and "Color"; it selects the title, the database query, the insert call and
	 * the delete call.
	 */
	String action = null;
	/**
	 * Runnable handed to each background load thread; it is rebuilt before every reload.
	 */
	private Runnable viewOptions;
	OptionsAdapter adapter;
	DeleteOptionsAdapter deleteAdapter;
	/**
	 * Starts as the adapter's backing list, but getOptions reassigns it to the list returned by
	 * the database. returnRes then copies those entries into the adapter in the same order, which
	 * is why onItemClick can index options by row position.
	 */
	ArrayList<String> options = null;
	ArrayList<String> deleteOptions = null;
	ListView menuList;
	String sectionTitle = null;
	static final int NOTES_DIALOG = 5;
	String newOption = null;
	/**
	 * True while the list shows DeleteOptionsAdapter; returnRes and onItemClick branch on it.
	 */
	boolean isDeleting = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	       
	    setContentView(R.layout.manageoptions);   
	    
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	    	action = extras.getString("theAction");
	    }
	    
	    initCatchFishButton();
	    initSettingsButton();
	    initFindFishButton();	
	    initManageDataButton();
	    initSpotsButton();
	    initDeleteButton();
	    initNewButton();
	    
	    // Picks the heading from action; an action matching none of the five leaves sectionTitle
	    // null.
	    if(action.equalsIgnoreCase("Species")) sectionTitle = "Manage Species:";
		else if(action.equalsIgnoreCase("Method")) sectionTitle = "Manage Fishing Methods:";
		else if(action.equalsIgnoreCase("Lure")) sectionTitle = "Manage Lures:";
		else if(action.equalsIgnoreCase("Bait")) sectionTitle = "Manage Baits:";
		else if(action.equalsIgnoreCase("Color")) sectionTitle = "Manage Colors:";
    	TextView tv = (TextView) findViewById(R.id.sectionTitle);
        tv.setText(sectionTitle);
        
	    menuList = (ListView) findViewById(android.R.id.list);
	     
	    // The list begins empty in normal mode; rows appear only after the background load posts
	    // returnRes.
	    deleteOptions = new ArrayList<String>();
	    options = new ArrayList<String>();
	    adapter = new OptionsAdapter(this, R.layout.list_item_options, options);
	    menuList.setAdapter(this.adapter);
	    
	    viewOptions = new Runnable() {
	        @Override
	        public void run() {
	           getOptions();
	        }
	      };
	    
	    // The database read runs off the UI thread; getOptions posts its own result back with
	    // runOnUiThread.
	    Thread thread =  new Thread(null, viewOptions, "MagentoBackground");
	    thread.start();
	    
	    menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
				// The first entry cannot be deleted
				if(isDeleting) {
					// returnRes gives row 0 no arrow icon, and this check keeps a click on it from
					// revealing a delete button.
					if(position > 0) {
						String selectedOption = options.get(position);
						deleteAdapter.showDelete(position, itemClicked, GoFishingManageOptions.this, action, selectedOption);
					}
				}
				
			}

	    });

	}
	
	/**
	 * Runs on a background thread, opening the database, fetching the list for the current action
	 * and closing it again. Species drops "No Fish" and Bait drops "None", so those entries never
	 * appear here and cannot be deleted from this screen. Any exception is printed and swallowed,
	 * and the 100 ms sleep delays the post-back.
	 */
	private void getOptions(){
	     try{
	    	 
	    	 DBAdapter db = new DBAdapter(GoFishingManageOptions.this);
	    	 if(action.equalsIgnoreCase("Species")) {
	    		 sectionTitle = "Manage Species:";
	    		 db.open();
	    		 options = db.getSpecies();
	    		 db.close();
	    		 options.remove("No Fish");
	    	 } else if(action.equalsIgnoreCase("Method")) {
	    		 sectionTitle = "Manage Fishing Methods:";
	    		 db.open();
	    		 options = db.getMethods();
	    		 db.close();
	    	 } else if(action.equalsIgnoreCase("Lure")) {
	    		 sectionTitle = "Manage Lures:";
	    		 db.open();
	    		 options = db.getLures();
	    		 db.close();
	    	 } else if(action.equalsIgnoreCase("Bait")) {
	    		 sectionTitle = "Manage Baits:";
	    		 db.open();
	    		 options = db.getBaits();
	    		 db.close();
	    		 options.remove("None");
	    	 } else if(action.equalsIgnoreCase("Color")) {
	    		 sectionTitle = "Manage Colors:";
	    		 db.open();
	    		 options = db.getColors();
	    		 db.close();
	    	 }
	 		          
	       Thread.sleep(100);
	     } catch (Exception e) {
	       e.printStackTrace();
	     } 
	    // Outside the try block, so returnRes is posted even when the load throws, and the list is
	    // redrawn from whatever options then holds.
	    runOnUiThread(returnRes);
	   }

	   /**
	    * Copies the loaded options into whichever adapter matches the current mode. It runs after
	    * the click or dialog handler that started the load has returned, so the isDeleting value
	    * set there is already visible. A load that was still running when another started posts
	    * too, so the adapter is emptied first and lists each option once.
	    */
	   private Runnable returnRes = new Runnable() {

	     @Override
	     public void run() {
	       
    		 if(!isDeleting) {
    			 adapter.clear();
    			 if(options != null && options.size() > 0){
    				 adapter.notifyDataSetChanged();
	        	for(int i=0;i<options.size();i++)
	          		adapter.add(options.get(i));
    			 }
    			 adapter.notifyDataSetChanged();
    		 } else {
    			 // One flag per row: every delete button starts hidden, and only row 0 has its
    			 // arrow hidden. For example, three options give buttonStates [false,false,false]
    			 // and iconStates [false,true,true].
    			 ArrayList<Boolean> iconStates = new ArrayList<Boolean>();
    			 ArrayList<Boolean> buttonStates = new ArrayList<Boolean>();
    			 deleteAdapter.clear();
    			 if(options != null && options.size() > 0){
    				 deleteAdapter.notifyDataSetChanged();
	        	 for(int i=0;i<options.size();i++) {
	        		 deleteAdapter.add(options.get(i));
	        		 buttonStates.add(false);
	        		 if(i == 0) iconStates.add(false);
	        		 else iconStates.add(true);
	        	 }
    			 }
    			// getView indexes both lists by row position, so they must be set after each load,
    			// with one entry per row; each setter also calls notifyDataSetChanged.
    			deleteAdapter.setButtonState(buttonStates);
    	        deleteAdapter.setIconState(iconStates);
    			 deleteAdapter.notifyDataSetChanged();
    		 }
	     }
	   };
	   
	   /**
	    * Shows NewOptionDialog for the current action under the tag "dialog"; the typed entry
	    * comes back through didFinishNewItemDialog.
	    */
	   private void initNewButton() {
		   final Button newbtn = (Button)findViewById(R.id.button_newoption);
		   newbtn.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {

				   DialogFragment newFragment = NewOptionDialog.newInstance(action);
				   newFragment.show(getSupportFragmentManager(), "dialog");
			    }
			 });
	   }
	   
	   /**
	    * Each comma is replaced with " -" before storing, so "Red, White" is saved as "Red -
	    * White". The entry is written to the table for action, and the screen then returns to
	    * normal mode with a fresh adapter and a reload.
	    */
	   private void saveOption(String optionToAdd) {
		   DBAdapter db = new DBAdapter(GoFishingManageOptions.this);
		   String s = optionToAdd.replaceAll(",", " -");

		   if(action.equalsIgnoreCase("Species")) {
			   db.open();
			   db.addSpecies(s);
			   db.close();		    		 
		   } else if(action.equalsIgnoreCase("Method")) {
			   db.open();
			   db.addMethod(s);
			   db.close();	
		   } else if(action.equalsIgnoreCase("Lure")) {
			   db.open();
			   db.addLure(s);
			   db.close();	
		   } else if(action.equalsIgnoreCase("Bait")) {
			   db.open();
			   db.addBait(s);
			   db.close();	
		   } else if(action.equalsIgnoreCase("Color")) {
			   db.open();
			   db.addColor(s);
			   db.close();	
		   }

		   // Resets the label because that label is what the delete button reads to decide which
		   // mode to switch to, and this method ends in normal mode.
		   Button deletebtn = (Button)findViewById(R.id.button_deleteoption);
		   deletebtn.setText("Delete");
			
		   options = new ArrayList<String>();
		   adapter = new OptionsAdapter(this, R.layout.list_item_options, options);
		   menuList.setAdapter(adapter);

		   viewOptions = new Runnable() {
			   @Override
			   public void run() {
				   getOptions();
			   }
		   };
		    
		   Thread thread =  new Thread(null, viewOptions, "MagentoBackground");
		   thread.start();
		   
		   isDeleting = false;
	   }
	   
	   /**
	    * The button's label holds the mode. "Delete" means normal mode, and a click switches to
	    * delete mode and relabels the button "Done Deleting". Any other label switches back. Both
	    * paths install an empty adapter of the matching type before starting a reload.
	    */
	   private void initDeleteButton() {
		   final Button deletebtn = (Button)findViewById(R.id.button_deleteoption);
		   deletebtn.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   if(deletebtn.getText().toString().equalsIgnoreCase("Delete")) {
					   deletebtn.setText("Done Deleting");
					   options = new ArrayList<String>();
					   // Delete rows use a layout with an arrow image and a delete button per row,
					   // and getView looks both up by id.
					   deleteAdapter = new DeleteOptionsAdapter(GoFishingManageOptions.this, R.layout.save_ios_list_item_options, options);
					   menuList.setAdapter(deleteAdapter);
					   viewOptions = new Runnable() {
						   @Override
						   public void run() {
							   getOptions();
						   }
					   };
					   
					   Thread thread =  new Thread(null, viewOptions, "MagentoBackground");
					   thread.start();
					   isDeleting = true;
				   } else {
					   deletebtn.setText("Delete");
					   options = new ArrayList<String>();
					   adapter = new OptionsAdapter(GoFishingManageOptions.this, R.layout.list_item_options, options);
					   menuList.setAdapter(adapter);
					   viewOptions = new Runnable() {
						   @Override
						   public void run() {
							   getOptions();
						   }
					   };
					   
					   Thread thread =  new Thread(null, viewOptions, "MagentoBackground");
					   thread.start();
					   isDeleting = false;
				   }
				   
			    }
			 });
	   }

	/**
	 * The action argument is not used; saveOption writes to the table chosen by the activity's own
	 * action field.
	 */
	@Override
	public void didFinishNewItemDialog(String action, String item) {
		saveOption(item);
	}
	
	/**
	 * This and the next four initialisers each wire one navigation button to start another
	 * activity; they read and change no state of this screen.
	 */
	private void initCatchFishButton() {
		/** Defining the functionality for the Catch Fish button **/
	    Button catchFish = (Button)findViewById(R.id.button_catchfish);
	    catchFish.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /** Switches to the Main Activity when the Catch Fish button is pressed **/
	    		startActivity(new Intent(GoFishingManageOptions.this, GoFishingMainActivity.class));
	        }
	    });
	}
	
	private void initSettingsButton() {
		/** Defining the functionality for the View Settings button **/
		Button catchFish = (Button)findViewById(R.id.button_settings);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/** Switches to the Settings Activity when the View Settings button is pressed **/
				startActivity(new Intent(GoFishingManageOptions.this, GoFishingSettingsActivity.class));
			}
		});
	}
	
	private void initSpotsButton() {
		/** Defining the functionality for the View Spots button **/
		Button catchFish = (Button)findViewById(R.id.button_spots);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/** Switches to the Display Location Data Activity when the View Spots button is pressed **/
				startActivity(new Intent(GoFishingManageOptions.this, GoFishingDisplayLocationDataActivity.class));
			}
		});
	}
	
	private void initFindFishButton() {
		/** Defining the functionality for the Find Fish button **/
		Button catchFish = (Button)findViewById(R.id.button_findfish);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/** Switches to the Find Fish Activity when the Find Fish button is pressed **/
				startActivity(new Intent(GoFishingManageOptions.this, GoFishingFindFishActivity.class));
			}
		});
	}
	
	private void initManageDataButton() {
		/** Defining the functionality for the Manage Data button **/
		Button catchFish = (Button)findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/** Switches to the Manage Data Activity when the Manage Data button is pressed **/
				startActivity(new Intent(GoFishingManageOptions.this, GoFishingManageDataActivity.class));
			}
		});
	}
	
	/**
	 * Plain rows: inflates list_item_options when no recycled view is given and writes the entry
	 * into its title text.
	 */
	private class OptionsAdapter extends ArrayAdapter<String> {
		/**
		 * The list given at construction, which returnRes fills through clear and add.
		 */
		private ArrayList<String> items;
		
		public OptionsAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.list_item_options, null);
	            }
	            
	            String o = items.get(position);
	            if (o != null) {
	            	TextView tt = (TextView) v.findViewById(R.id.list_complex_title);
	            	if (tt != null)
	            		tt.setText(o);
                    
	            }
	            return v;
	    }
	}
	
	/**
	 * Rows with a name, an arrow icon and a hidden delete button. Icon and button visibility come
	 * from iconState and buttonState, indexed by row position. returnRes sets both lists after
	 * each load, and showDelete changes buttonState when its animation ends.
	 */
	private class DeleteOptionsAdapter extends ArrayAdapter<String> {
		private ArrayList<String> items;
		private ArrayList<Boolean> iconState;
		private ArrayList<Boolean> buttonState;
		
		public DeleteOptionsAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
			super(context, textViewResourceId, items);
	        this.items = items;
		}

		public void setIconState(ArrayList<Boolean> list) {
			iconState = list;
			notifyDataSetChanged();
		}

		public void setButtonState(ArrayList<Boolean> list) {
			buttonState = list;
			notifyDataSetChanged();
		}
		
	    @Override
	    public View getView(final int position, final View convertView, final ViewGroup parent) {
	    	// The row's child views are cached in a ViewHolder on the view's tag, so recycled rows
	    	// skip the findViewById lookups.
	    	ViewHolder holder;
	    	
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.save_ios_list_item_options, null);
	                holder = new ViewHolder();
	                TextView tt = (TextView) v.findViewById(R.id.list_complex_title);
	                ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
	                Button b = (Button) v.findViewById(R.id.buttondeleteoption);
	                holder.name = tt;
	                holder.icon = iv;
	                holder.button = b;
	                v.setTag(holder);
	            } else {
	                holder = (ViewHolder) v.getTag();
	            }
	            
	            final String o = items.get(position);
	            if (o != null) {
	                if (holder.name != null) {
	                    holder.name.setText(o);
	                }
	                if (holder.icon != null) {
	                    // After a load this hides the arrow only on row 0.
	                    if(iconState.get(position)) {
	                    	holder.icon.setVisibility(View.VISIBLE);
	                    } else {
	                    	holder.icon.setVisibility(View.INVISIBLE);
	                    }
	                }
	                if(holder.button != null) {
	                	// The arrow image follows the button flag, arrowredright while the button
	                	// shows and arrowred otherwise, so a rebound row redraws the state
	                	// showDelete left.
	                	if(buttonState.get(position)) {
	                		holder.button.setVisibility(View.VISIBLE);
	                		holder.icon.setImageResource(R.drawable.arrowredright);
	                	} else {
	                		holder.button.setVisibility(View.INVISIBLE);
	                		holder.icon.setImageResource(R.drawable.arrowred);
	                	}
	                }


	            }
	            return v;
	    }
	    
	    /**
	     * Toggles the delete button on the clicked row view. If it is hidden, it sets
	     * arrowredright, plays reverserotate_anim, and when the animation ends shows the button,
	     * records true in buttonState and attaches the delete click handler. Otherwise it sets
	     * arrowred, plays rotate_anim and hides the button when that ends. The button gets its
	     * handler only after the reveal animation finishes.
	     */
	    public void showDelete(final int position, final View convertView, final Context context, final String action, final String option) {
	    	View v = (View)convertView;
	    	final Button b = (Button)v.findViewById(R.id.buttondeleteoption);
	    	final ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
	    	
	    	if(b.getVisibility() == View.INVISIBLE) {
	    		iv.setImageResource(R.drawable.arrowredright);
	    		Animation fade1 = AnimationUtils.loadAnimation(context, R.anim.reverserotate_anim);

	    		
	    		fade1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						b.setVisibility(View.VISIBLE);
		        		// Recording the flag lets getView keep the button shown if this row is
		        		// rebound before a reload.
		        		buttonState.set(position, true);
		        		b.setOnClickListener(new View.OnClickListener() {
		        			public void onClick(View v) {
		        				hideDelete(position, convertView, context);
		        				// Drops the entry from the in-memory list before deleteOption
		        				// removes it from the database and starts the reload.
		        				options.remove(option);
		        				deleteOptions.remove(option);
		        				deleteOption(option, context, action);
		        			}
		        		});
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationStart(Animation animation) {
						
					}
	    		});
	    		iv.startAnimation(fade1);
	    	} else {	
	    		Animation fade1 = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
	    		iv.setImageResource(R.drawable.arrowred);
	    		
	    		fade1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						b.setVisibility(View.INVISIBLE);
		        		buttonState.set(position, false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationStart(Animation animation) {
						
					}
	    		});
	    		iv.startAnimation(fade1);
	    	}
	    }
	    
	    /**
	     * Deletes the entry from the table for the given action, then installs a new empty delete
	     * adapter and reloads. isDeleting stays true, so returnRes refills the delete adapter with
	     * every button hidden again.
	     */
	    private void deleteOption(String optionToDelete, Context context, String action) {
	    	DBAdapter db = new DBAdapter(context);

			if(action.equalsIgnoreCase("Species")) {
				db.open();
				db.deleteSpecies(optionToDelete);
				db.close();
			} else if(action.equalsIgnoreCase("Method")) {
				db.open();
				db.deleteMethod(optionToDelete);
				db.close();	
			} else if(action.equalsIgnoreCase("Lure")) {
				db.open();
				db.deleteLure(optionToDelete);
				db.close();	
			} else if(action.equalsIgnoreCase("Bait")) {
				db.open();
				db.deleteBait(optionToDelete);
				db.close();	
			} else if(action.equalsIgnoreCase("Color")) {
				db.open();
				db.deleteColor(optionToDelete);
				db.close();	
			}

			options = new ArrayList<String>();
			deleteAdapter = new DeleteOptionsAdapter(GoFishingManageOptions.this, R.layout.save_ios_list_item_options, options);
			menuList.setAdapter(deleteAdapter);
			viewOptions = new Runnable() {
				@Override
				public void run() {
				   getOptions();
				}
			};
				    
			Thread thread =  new Thread(null, viewOptions, "MagentoBackground");
			thread.start();
			
		}
	    
	    /**
	     * Hides the button and resets the arrow at once, with no animation, and leaves buttonState
	     * alone; the reload started by deleteOption rebuilds the state lists.
	     */
	    public void hideDelete(final int position, final View convertView, final Context context) {
	    	View v = (View)convertView;
	    	Button b = (Button)v.findViewById(R.id.buttondeleteoption);
	    	ImageView iv = (ImageView) v.findViewById(R.id.imageView1);

	    	b.setVisibility(View.INVISIBLE);
	    	iv.setImageResource(R.drawable.arrowred);
    	}
	}
	/**
	 * Views of one delete-mode row, stored as the row view's tag by DeleteOptionsAdapter.getView.
	 */
	static class ViewHolder {
		Button button;
		TextView name;
		ImageView icon;
	}
	
}
