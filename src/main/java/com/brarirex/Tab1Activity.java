/*
 * Lists the 11x11 puzzles in a grid, using names passed in the "list11" extra. The grid's adapter
 * is rebuilt at creation, on every resume and on each change of the completed-only checkbox, whose
 * state is kept in StatsStore. Choosing a cell loads that asset, writes status "1" to config.txt,
 * saves the choice under the "11x11" key and launches MainActivity with the puzzle. A play row
 * reopens the saved choice, and forward and back buttons scroll the grid to its end or start.
 */
package com.brarirex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.x;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarirex.adapter.PuzzleListAdapter;
import com.brarirex.files.FileStore;
import com.brarirex.files.PuzzleLoader;
import com.brarirex.model.Puzzle;

public class Tab1Activity extends AdsManagerActivity {
	PuzzleListAdapter adapter;
	Button playButton;
	GridView gridView;
	CheckBox checkBox;
	String[] items;
	/**
	 * Current completed-only state, read from StatsStore and given to each adapter built here.
	 */
	private boolean checked;
	private Button forwardButton;
	private Button backButton;
	Context context = null;

	@Override
	public void onResume() {		
		super.onResume();
		
		// CHECK IF ONLY COMPLETED
		checked = StatsStore.isCompleted(context);
		
		// Built again on each resume, so a completed-only change made in another tab, which shares
		// the same StatsStore setting, shows here too.
		adapter = new PuzzleListAdapter(this, 
				items, checked, "11x11");
		
		checkBox.setChecked(checked);

		gridView.invalidateViews();
		gridView.invalidate();
		
		// SET ADAPTER
		gridView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.list_11x11);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		gridView = (GridView) findViewById(R.id.gridView11x11);

		// The array is the one ListPuzzleActivity stores under "list11" for this tab.
		items = (String[]) getIntent().getSerializableExtra("list11");
		
		try {
			
			forwardButton = (Button) findViewById(R.id.avanti);
			backButton = (Button) findViewById(R.id.indietro);
			
			// The checkbox starts in the stored state; an exception here is printed and the
			// adapter is still built.
			checked = StatsStore.isCompleted(context);
			checkBox.setChecked(checked);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		adapter = new PuzzleListAdapter(this, 
				items,checked,
				"11x11");

		gridView.setAdapter(adapter);

		gridView.refreshDrawableState();
		
		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Passing the count as the position moves the grid toward its last cell.
					gridView.setSelection(adapter.getCount());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		});
		
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				gridView.setSelection(0);
				}catch(Exception e) {
					e.printStackTrace();
				}
				}
		});
		
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = checkBox.isChecked(); 
				// The new state is stored before the adapter is replaced, so the next resume and
				// the other tabs read the same value.
				StatsStore.setCompleted(context, checked);
				
				gridView.invalidate();
				adapter = new PuzzleListAdapter(context, 
						items, checked, "11x11");
				gridView.setAdapter(adapter);
			}
		});
				
		// CHECK CODE
		final String puzzleName = StatsStore.getSavedName(context, "11x11");
		// An empty saved name leaves the play button without a listener and shrinks its row to
		// height 0.
		if (!puzzleName.equals("")) {
			playButton = (Button) findViewById(R.id.playBtn11);
			playButton.setText(">> " + puzzleName);
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					PuzzleLoader pLoader = new PuzzleLoader(context);
					// Loads by the "11x11" string value read when the button is pressed, which can
					// differ from the label set at creation.
					Puzzle p = pLoader.loadPuzzleAsset(StatsStore.getStringValue(context, "11x11"));
					
					Intent i = new Intent(Intent.ACTION_MAIN);
				    i.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
				    i.putExtra("codewordObj", p);
				    
					startActivityWithAds(i);
				}

			});
		} else {
			// Only the height field of the row's existing layout params is changed to 0.
			LinearLayout l = (LinearLayout) findViewById(R.id.layout11);
			ViewGroup.LayoutParams params = l.getLayoutParams();
			params.height = 0;
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {

				try {
					// The cell position is mapped to an asset name by whichever adapter is set at
					// the moment of the click.
					String fName = adapter.getEntryKey(index);
					
					Intent i = new Intent(Intent.ACTION_MAIN);
				    i.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
				    
				    PuzzleLoader pzzLoader = new PuzzleLoader(parent.getContext()); 
				    Puzzle p = pzzLoader.loadPuzzleAsset(fName);
					
				    i.putExtra("codewordObj", p);
				    FileStore fStore = new FileStore(parent.getContext(), "config.txt", true);
				    // Marks the puzzle "1" in config.txt, then stores its asset name and title
				    // under "11x11" for the play row.
				    fStore.updateStatus(p.getTitle(), "1");
				    
				    StatsStore.saveNamedString(context, "11x11", fName, p.getTitle());
					
					startActivityWithAds(i);
				} catch (Exception e) {
					// Any failure in loading, recording or launching shows the update message as a
					// long toast instead of the puzzle.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.update), Toast.LENGTH_LONG)
							.show();
				}
			}

		});
	}

	@Override
	public void onBackPressed() {
		try {
			x.a(this);
		} catch (Exception be) {
		}
		
		// The base back handling runs whether or not the call above throws.
		super.onBackPressed();
	}
}
