/*
 * Lists the 15x15 puzzles handed over in the "list15" intent extra and opens a picked one in
 * MainActivity through the "codewordObj" extra. Every rebuild of the grid (onCreate, onResume,
 * checkbox click) creates a new PuzzleListAdapter with the show-solved flag held in StatsStore.
 * Opening an item stores its key, name and id under "15x15", which the resume button reads the
 * next time the screen is created.
 */
package com.brarirex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.x;
import android.view.View;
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

public class Tab3Activity extends AdsManagerActivity {

	CheckBox checkBox;
	GridView level15Lst;
	PuzzleListAdapter adapter;
	Context context = null;
	String[] items;
	Button playBtn;
	private boolean showSolved;

	@Override
	public void onResume() {
		super.onResume();

		// Read again here so a flag changed on another screen is applied. The 13x13 list uses the
		// same unkeyed flag.
		showSolved = StatsStore.isCompleted(context);
		adapter = new PuzzleListAdapter(this, items, showSolved, "15x15");
		checkBox.setChecked(showSolved);
		level15Lst.invalidateViews();
		level15Lst.invalidate();
		level15Lst.setAdapter(adapter);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.list_15x15);
		level15Lst = (GridView) findViewById(R.id.gridView15x15);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);

		// Must be filled before any adapter is built, here or in onResume.
		items = (String[]) getIntent().getSerializableExtra("list15");
		try {
			// Inherited button fields. They are assigned before the listeners below are set on
			// them.
			primaryButton = ((Button) findViewById(R.id.avanti));
			secondaryButton = ((Button) findViewById(R.id.indietro));
			showSolved = StatsStore.isCompleted(context);
			checkBox.setChecked(showSolved);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter = new PuzzleListAdapter(this, items, showSolved, "15x15");
		level15Lst.setAdapter(adapter);

		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showSolved = checkBox.isChecked();
				// Stored immediately, so the next onResume of either size list starts from this
				// choice.
				StatsStore.setCompleted(context, showSolved);
				level15Lst.invalidate();
				adapter = new PuzzleListAdapter(context, items, showSolved, "15x15");
				level15Lst.setAdapter(adapter);
			}

		});

		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Selecting at the item count moves the grid to its last rows. The secondary
					// button returns to the first position.
					level15Lst.setSelection(adapter.getCount());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					level15Lst.setSelection(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Name of the last 15x15 puzzle opened. The empty string means there is none, and the
		// resume row is then given zero height.
		final String puzzleName = StatsStore.getSavedName(context, "15x15");

		if (!puzzleName.equals("")) {
			playBtn = (Button) findViewById(R.id.playBtn15);
			playBtn.setText(">> " + puzzleName);
			playBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Puzzle puzzleObj = new PuzzleLoader(context)
							.loadPuzzleAsset(StatsStore.getStringValue(context, "15x15"));
					Intent myIntent = new Intent(Intent.ACTION_MAIN);
					myIntent.setComponent(new ComponentName("com.brarirex",
							"com.brarirex.MainActivity"));
					myIntent.putExtra("codewordObj", puzzleObj);
					startActivityWithAds(myIntent);

				}
			});
		} else {
			((LinearLayout) findViewById(R.id.layout15)).getLayoutParams().height = 0;
		}
		level15Lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = adapter.getEntryKey(position);
				Intent myIntent = new Intent(Intent.ACTION_MAIN);
				myIntent.setComponent(new ComponentName("com.brarirex",
						"com.brarirex.MainActivity"));
				// The puzzle is loaded before the try block, so only the status write, the saved
				// name and the launch are covered by the toast fallback below.
				Puzzle puzzleObj = new PuzzleLoader(parent.getContext()).loadPuzzleAsset(name);
				myIntent.putExtra("codewordObj", puzzleObj);
				try {
					FileStore save = new FileStore(parent.getContext(), "config.txt", true);
					save.updateStatus(puzzleObj.getTitle(), "1");

					StatsStore.saveNamedString(context, "15x15", name, puzzleObj.getPuzzleId());
					// MainActivity starts only after status "1" has been written to config.txt and
					// the puzzle has been saved as the last 15x15 one.
					startActivityWithAds(myIntent);
				} catch (Exception e) {
					// Any exception in those steps shows the update message instead of opening the
					// puzzle.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.update), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		try {
			// Exceptions here are logged and back navigation continues.
			x.a(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}
}
