/*
 * Shows the 9x9 puzzle names as a grid. The names arrive in the "list9" extra. A new
 * PuzzleListAdapter is built in onCreate, in onResume and whenever the completed-only checkbox
 * changes, and the checkbox state is stored through StatsStore. Tapping a cell loads the puzzle
 * asset, marks it "1" in config.txt, remembers it in StatsStore under the "9x9" key and opens
 * MainActivity with the puzzle as an extra. A play button resumes the remembered puzzle, and two
 * buttons jump to the end or start of the grid.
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

public class Tab0Activity extends AdsManagerActivity {

	PuzzleListAdapter adapter;
	Button playButton;
	GridView gridView;
	CheckBox checkBox;
	String[] items;
	/**
	 * Copy of the completed-only setting from StatsStore, passed to each new adapter.
	 */
	private boolean checked;
	final String sizeLabel = "9x9";
	Context context = null;
	private Button forwardButton;
	private Button backButton;

	@Override
	public void onResume() {
		super.onResume();
		
		// CHECK IF ONLY COMPLETED
		checked = StatsStore.isCompleted(context);
		
		// A fresh adapter on every resume reads the completed-only setting again; the setting has
		// no size key, so the other list tabs share it.
		adapter = new PuzzleListAdapter(this,  
				items, checked, sizeLabel);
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

		setContentView(R.layout.list_9x9);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		gridView = (GridView) findViewById(R.id.gridView9x9);

		items = (String[]) getIntent().getSerializableExtra("list9");
		
		try {
			
			forwardButton = (Button) findViewById(R.id.avanti);
			backButton = (Button) findViewById(R.id.indietro);
			
			checked = StatsStore.isCompleted(context);
			checkBox.setChecked(checked);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		adapter = new PuzzleListAdapter(this,  
				items, checked, sizeLabel);

		gridView.setAdapter(adapter);

		gridView.refreshDrawableState();
		
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = checkBox.isChecked(); 
				StatsStore.setCompleted(context, checked);
				
				gridView.invalidate();
				adapter = new PuzzleListAdapter(context, 
						items, checked, sizeLabel);
				gridView.setAdapter(adapter);
			}
		});

		// Read once in onCreate, so the play button keeps this label until the activity is created
		// again.
		final String puzzleName = StatsStore.getSavedName(context, sizeLabel);

		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Uses the item count as the target position to move to the end of the grid;
					// an exception is only printed.
					gridView.setSelection(adapter.getCount());
					}catch(Exception e) {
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

		// With no saved name, the play row's height is set to 0 and no play listener is attached.
		if (!puzzleName.equals("")) {
			playButton = (Button) findViewById(R.id.playBtn);
			playButton.setText(">> " + puzzleName);
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					PuzzleLoader pLoader = new PuzzleLoader(context);
					// The asset is looked up by the "9x9" string value read at click time, while
					// the label shows the name read at creation.
					Puzzle p = pLoader.loadPuzzleAsset(StatsStore.getStringValue(context, sizeLabel));
					
					Intent i = new Intent(Intent.ACTION_MAIN);
				    // MainActivity is named through an explicit component made from the package
				    // and class name strings.
				    i.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
				    i.putExtra("codewordObj", p);
				    
				    startActivityWithAds(i);
				}

			});
		} else {
			LinearLayout l = (LinearLayout) findViewById(R.id.layout1);
			ViewGroup.LayoutParams params = l.getLayoutParams();
			params.height = 0;
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
 
				try {
					// The position is resolved through the adapter current at click time, which
					// the checkbox and onResume replace.
					String fName = adapter.getEntryKey(index);
					Intent i = new Intent(Intent.ACTION_MAIN);
				    i.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
				    
				    PuzzleLoader pzzLoader = new PuzzleLoader(parent.getContext()); 
				    Puzzle p = pzzLoader.loadPuzzleAsset(fName);
				    
				    i.putExtra("codewordObj", p);
				    FileStore fStore = new FileStore(parent.getContext(), "config.txt", true);
					// The status is written as "1" before the launch, and the asset name and title
					// are saved for the play button.
					fStore.updateStatus(p.getTitle(), "1");
					
				    StatsStore.saveNamedString(context, sizeLabel, fName, p.getTitle());
					startActivityWithAds(i);
				    
				} catch (Exception e) {
					// Any failure while loading or recording the puzzle shows the update message
					// as a long toast, and no puzzle opens.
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

			adapter = null;
			
			System.gc();
		} catch (Exception be) {
			be.printStackTrace();
		}
		// Reached even when the calls above throw, so back navigation always goes ahead.
		super.onBackPressed();
	}
}
