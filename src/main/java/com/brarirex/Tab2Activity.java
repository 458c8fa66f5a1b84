/*
 * Shows the 13x13 puzzles passed in the starting intent as a grid and starts MainActivity with the
 * chosen puzzle under the "codewordObj" extra. The grid gets a new PuzzleListAdapter in onCreate,
 * in onResume and whenever the checkbox is clicked, each time using the current show-solved flag
 * kept in StatsStore. Picking an item records it as the last 13x13 puzzle, and on a later onCreate
 * that record fills a resume button above the grid.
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

public class Tab2Activity extends AdsManagerActivity {

	CheckBox checkBox;
	GridView level13Lst;
	PuzzleListAdapter adapter;
	Context context = null;
	String[] items;
	Button playBtn;
	private boolean showSolved;

	@Override
	public void onResume() {
		super.onResume();
		// Re-reading the flag on every resume picks up a change made while another screen was in
		// front. The flag has no size key, so the 15x15 list reads and writes this same value.
		showSolved = StatsStore.isCompleted(context);
		adapter = new PuzzleListAdapter(this, items, showSolved, "13x13");
		checkBox.setChecked(showSolved);
		level13Lst.invalidateViews();
		level13Lst.invalidate();
		level13Lst.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.list_13x13);
		level13Lst = (GridView) findViewById(R.id.gridView13x13);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		// items must be set here, before the adapter below and before onResume, because both pass
		// it to PuzzleListAdapter.
		items = (String[]) getIntent().getSerializableExtra("list13");
		try {
			// primaryButton and secondaryButton are inherited fields. They are assigned here
			// because their listeners are attached further down.
			primaryButton = ((Button) findViewById(R.id.avanti));
			secondaryButton = ((Button) findViewById(R.id.indietro));
			showSolved = StatsStore.isCompleted(context);
			checkBox.setChecked(showSolved);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter = new PuzzleListAdapter(this, items, showSolved, "13x13");
		level13Lst.setAdapter(adapter);
		level13Lst.refreshDrawableState();

		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showSolved = checkBox.isChecked();
				// Saved at once, so onResume and the other size list show the same choice.
				StatsStore.setCompleted(context, showSolved);
				level13Lst.invalidate();
				adapter = new PuzzleListAdapter(context, items, showSolved, "13x13");
				level13Lst.setAdapter(adapter);
			}

		});
		// An empty name means no 13x13 puzzle has been opened yet. In that case the resume row is
		// collapsed to zero height instead of being wired up.
		final String puzzleName = StatsStore.getSavedName(context, "13x13");
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Selecting the position equal to the item count scrolls the grid to its end.
					// The secondary button below goes back to position 0.
					level13Lst.setSelection(adapter.getCount());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					level13Lst.setSelection(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if (!puzzleName.equals("")) {
			playBtn = (Button) findViewById(R.id.playBtn13);
			playBtn.setText(">> " + puzzleName);
			playBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Puzzle puzzleObj = new PuzzleLoader(context)
							.loadPuzzleAsset(StatsStore.getStringValue(context, "13x13"));
					Intent myIntent = new Intent(Intent.ACTION_MAIN);
					myIntent.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
					myIntent.putExtra("codewordObj", puzzleObj);
					startActivityWithAds(myIntent);

				}
			});
		} else {
			((LinearLayout) findViewById(R.id.layout13)).getLayoutParams().height = 0;
		}
		level13Lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = adapter.getEntryKey(position);
				Intent myIntent = new Intent(Intent.ACTION_MAIN);

				myIntent.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
				Puzzle puzzleObj = null;
				try {
					puzzleObj = new PuzzleLoader(parent.getContext()).loadPuzzleAsset(name);
					myIntent.putExtra("codewordObj", puzzleObj);
					// Before launching, the puzzle is marked with status "1" in config.txt, and
					// its key and id are saved as the last 13x13 puzzle.
					FileStore save = new FileStore(parent.getContext(), "config.txt", true);
					save.updateStatus(puzzleObj.getTitle(), "1");
					StatsStore.saveNamedString(context, "13x13", name, puzzleObj.getPuzzleId());
				} catch (Exception e) {
					// Any exception while loading or saving shows the update message and returns,
					// so MainActivity is not started for that item.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.update), Toast.LENGTH_LONG).show();
					return;
				}
				startActivityWithAds(myIntent);

			}
		});
	}

	@Override
	public void onBackPressed() {
		try {
			// Any exception from this call is ignored, so the normal back handling below still
			// runs.
			x.a(this);
		} catch (Exception e) {
		}
		super.onBackPressed();
	}
}
