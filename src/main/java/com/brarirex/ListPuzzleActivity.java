/*
 * Hosts the puzzle lists as tabs, one per grid size. onCreate loads the puzzle index from
 * config.txt through FileStore, rebuilding the file when loading throws. It then adds 9x9, 11x11
 * and 13x13 tabs, each an activity that receives its name array as an extra, plus a 15x15 tab on
 * wide screens when that list is not empty. The selected tab is written to default shared
 * preferences on pause and when state is saved, and read back on resume. A banner ad is paused,
 * resumed and destroyed along with the activity.
 */
package com.brarirex;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarirex.model.ClueLists;
import com.brarirex.model.Puzzle;
import com.brarirex.files.FileStore;

public class ListPuzzleActivity extends TabActivity {

	Puzzle[] lists;
	private AdView adView;
	int currentTab = 0;

	// ---------- CICLO DI VITA DELL'ACTIVITY -----------//
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
			lists = null;
			adView = null;
		}
		System.gc();
		super.onDestroy();
		
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Each return from the stopped state rebuilds the whole activity, so the tabs are
		// recreated from a freshly loaded index, and onResume then reselects the stored tab.
		recreate();
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the first tab when no value has been saved yet.
        int tabValue = prefs.getInt("currentTab", 0);
        TabHost tabHost = getTabHost();
        tabHost.setCurrentTab(tabValue);
        
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
		
		// SALVA LA TAB CORRENTE
		int tabValue = getTabHost().getCurrentTab();
		// Stored here so the next onResume, including the one after recreate, reopens the tab that
		// was showing when the user left.
		saveCurrentTab(tabValue);
		System.gc();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// Returning false leaves every menu item unhandled by this activity.
		return false;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_puzzles);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		FileStore fileStore = new FileStore(this, "config.txt", true);
		
		ClueLists cl;
		
		try {
			cl = fileStore.loadPuzzleIndex();
		}catch(Exception e) {
			// If the first load throws, the config is rebuilt for the current app version and
			// loaded once more; the retry has no catch of its own.
			fileStore.rebuildConfig(getResources().getString(R.string.app_version), true);
			cl = fileStore.loadPuzzleIndex();
		}
		
		
		adView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F305DB29B387D0ABB06CA36790A06EBC")
				.build();

		adView.loadAd(adRequest);
		
		// CREATE TAB PUZZLE
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);

		// TAB ID
		TabSpec _9x9 = tabHost.newTabSpec("9x9");
		TabSpec _11x11 = tabHost.newTabSpec("11x11");
		TabSpec _13x13 = tabHost.newTabSpec("13x13");

		try {
			// INDICATOR
			_9x9.setIndicator("9x9");
			
			//INTENT SPEC 9x9
			Intent _9x9Intent = new Intent(this, Tab0Activity.class);
			// Each tab runs its own activity, and the names travel under a size-specific key that
			// the tab activity reads back; Tab0Activity reads "list9".
			_9x9Intent.putExtra("list9", cl.getPuzzles9x9());
			_9x9.setContent(_9x9Intent);

			tabHost.addTab(_9x9);

			// INDICATOR
			_11x11.setIndicator("11x11");
			
			//INTENT SPEC 11x11
			Intent _11x11Intent = new Intent(this, Tab1Activity.class);
			_11x11Intent.putExtra("list11", cl.getPuzzles11x11());
			_11x11.setContent(_11x11Intent);

			tabHost.addTab(_11x11);

			// INDICATOR
			_13x13.setIndicator("13x13");
			
			//INTENT SPEC 13x13
			Intent _13x13Intent = new Intent(this, Tab2Activity.class);
			_13x13Intent.putExtra("list13", cl.getPuzzles13x13());
			_13x13.setContent(_13x13Intent);

			tabHost.addTab(_13x13);
			
			// Usable width is the display width minus 65 pixels, so the 15x15 tab needs a display
			// at least 665 pixels wide. For example, 720 gives 655 and shows the tab, while 640
			// gives 575 and hides it.
			int width = this.getWindowManager().getDefaultDisplay().getWidth() - 65;
			 
			if (width >= 600) 
			{
				TabSpec _15x15 = tabHost.newTabSpec("15x15");
				
				String[] puzzles = cl.getPuzzles15x15();
				// A null or empty 15x15 list adds no tab, even on a wide screen.
				if(puzzles != null && puzzles.length > 0) {
					_15x15.setIndicator("15x15");
					
					//INTENT SPEC 15x15
					Intent _15x15Intent = new Intent(this, Tab3Activity.class);
					_15x15Intent.putExtra("list15", cl.getPuzzles15x15());
					_15x15.setContent(_15x15Intent);
					
					tabHost.addTab(_15x15);
		
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();		
	}
	
	@Override
	protected void onStop()
	{
		// An exception from the base onStop is printed rather than thrown.
		try {
			super.onStop();	
			}catch(Exception e) {
				e.printStackTrace();
			}

		
	}
	
private void saveCurrentTab(int currentTab) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefs.edit()
	    	 .putInt("currentTab", currentTab)
	    	 .apply();
	}
	
@Override
protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The tab is stored in both preferences and the bundle; onResume reads preferences and
    // onRestoreInstanceState reads the bundle.
    saveCurrentTab(getTabHost().getCurrentTab());
    outState.putInt("currentTab", getTabHost().getCurrentTab());
}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
 
      // A missing bundle and a missing key both give tab 0. This runs before onResume, which
      // selects the tab again from preferences, so the preference value is the one that stays.
      int tab = savedInstanceState == null ?
                0 : 
                savedInstanceState.getInt("currentTab");

      if(tab >= 0)
          getTabHost().setCurrentTab(tab);
}
}
