/*
 * Runs one crossword game. onCreate takes the Puzzle from the intent and picks a grid adapter by
 * puzzle type; it restores saved answers only when the saved copy has the same solution, and sizes
 * the cells to the screen width. Taps go to selectCell, which sets selected, down and words
 * together, because highlight, wordCells and showDefinitions all read those three fields. Typed
 * keys go through onKeyDown into the adapter and move the cursor along the word, and each change
 * ends in checkCompleted. onPause copies the adapter's cell values into the puzzle and saves it
 * under its file name.
 */
package com.brarirex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.brarirex.adapter.AbstractGridAdapter;
import com.brarirex.adapter.CrosswordGridAdapter;
import com.brarirex.adapter.DefinitionAdapter;
import com.brarirex.adapter.GridAdapter;
import com.brarirex.files.FileStore;
import com.brarirex.model.Clue;
import com.brarirex.model.Puzzle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game: the grid of the puzzle in the "codewordObj" extra, the definitions of the selected
 * word, and the menu to check, clear, reveal and list the clues. Progress is saved on pause.
 */
public class MainActivity extends AdsManagerActivity {

	Puzzle puzzle;
	AbstractGridAdapter adapter;
	GridView gridView;
	ListView definitionList;
	FileStore fileStore;
	/**
	 * Cells per row and per column; a cell index is row * size + column.
	 */
	int size;
	/** Type "1": the grid has no black-square scheme and whole rows and columns are selected. */
	boolean special;
	/**
	 * words[0] is the across word and words[1] the down word through the tapped cell; either can
	 * be null.
	 */
	Clue[] words;
	/** Selected cell, -1 when none; down is true when the down word is selected. */
	int selected = -1;
	boolean down;
	/**
	 * Set on the first completion so the status update, the dialog and the forced ad happen only
	 * once per activity.
	 */
	boolean completed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		puzzle = (Puzzle) getIntent().getSerializableExtra("codewordObj");
		// A missing extra finishes before any layout or adapter exists, which is why onPause
		// checks adapter for null.
		if (puzzle == null) {
			Toast.makeText(this, getString(R.string.update), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		// One more game this session; FirstPageActivity resets the count.
		StatsStore.setPlayedSinceOpened(this, StatsStore.getPlayedSinceOpened(this) + 1);

		fileStore = new FileStore(this, "config.txt", false);
		size = Integer.parseInt(puzzle.getSize());
		special = puzzle.getType().equals("1");
		adapter = special ? new CrosswordGridAdapter(this, puzzle) : new GridAdapter(this, puzzle);
		Puzzle saved = fileStore.loadObject(puzzle.getFileName());
		// Old answers are loaded only when the stored puzzle's solution matches, so letters saved
		// for a changed puzzle are not laid onto the new grid.
		if (saved != null && saved.sameSolutionAs(puzzle)) {
			adapter.loadAnswers(saved.getUserAnswers());
		}

		gridView = (GridView) findViewById(R.id.grid);
		definitionList = (ListView) findViewById(R.id.definitionList);
		gridView.setNumColumns(size);
		// Integer division: 1080 px over 13 columns gives 83 px per cell, and the 1 px left over
		// is unused.
		adapter.setCellSize(getResources().getDisplayMetrics().widthPixels / size);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectCell(position);
			}
		});
		// Nothing is selected yet, so this shows an empty definition list.
		showDefinitions();
	}

	@Override
	public void onPause() {
		if (adapter != null) {
			// The puzzle stores a clone, so later typing in the adapter does not change the saved
			// array.
			puzzle.setUserAnswers(adapter.cellValues.clone());
			fileStore.saveObject(puzzle.getFileName(), puzzle);
		}
		super.onPause();
	}

	/** The across word on a first tap, the down word on a second tap of the same cell. */
	void selectCell(int position) {
		// The old highlight is removed before selected and words change, because highlight reads
		// them.
		highlight(false);
		// again is true only when the same cell is tapped while its across word is selected.
		boolean again = position == selected && !down;
		words = adapter.findWordsAt(position, size);
		selected = -1;
		// Trace for a cell in both words: the first tap gives across; the second tap has again
		// true and a down word, so it gives down; the third tap sees down and goes back to across.
		// A cell with no across word goes straight to down, and a cell in no word leaves selected
		// at -1.
		if (words[0] != null && (!again || words[1] == null)) {
			down = false;
			selected = position;
		} else if (words[1] != null) {
			down = true;
			selected = position;
		}
		highlight(true);
		adapter.notifyDataSetChanged();
		showDefinitions();
		// The soft keyboard is requested so that letters arrive through onKeyDown.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(gridView, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Cells of the selected word, in order. */
	List<Integer> wordCells() {
		List<Integer> cells = new ArrayList<>();
		if (selected < 0) return cells;
		if (special) {
			// Special grids take a whole line; with size 9 and cell 22, across starts at 22 / 9 *
			// 9 = 18 (cells 18 to 26), and down starts at 22 % 9 = 4 (cells 4, 13, …, 76).
			int first = down ? selected % size : selected / size * size;
			for (int i = 0; i < size; i++) cells.add(first + i * (down ? size : 1));
		} else if (down) {
			// The down word's startColumn and endColumn are used as cell indices stepping by size,
			// with the end included.
			for (int i = words[1].startColumn; i <= words[1].endColumn; i += size) cells.add(i);
		} else {
			// The across end is exclusive; with size 9, rowIndex 2, startColumn 3 and endColumn 7,
			// the cells are 21 to 24.
			int row = words[0].rowIndex * size;
			for (int i = row + words[0].startColumn; i < row + words[0].endColumn; i++) cells.add(i);
		}
		return cells;
	}

	void highlight(boolean on) {
		if (selected < 0) return;
		if (special) {
			if (down) adapter.setStepState(selected, 0, on);
			else adapter.setRangeState(selected, 0, on);
		} else if (down) {
			adapter.setStepState(words[1].startColumn, words[1].endColumn, on);
		} else {
			List<Integer> cells = wordCells();
			// The range ends one past its last cell, the same exclusive end that validateRange and
			// revealRange get below.
			adapter.setRangeState(cells.get(0), cells.get(cells.size() - 1) + 1, on);
		}
	}

	void showDefinitions() {
		List<String> texts = new ArrayList<>();
		if (selected >= 0) {
			// One clue can hold several definitions separated by '#', and each becomes its own
			// row.
			texts.addAll(Arrays.asList(words[down ? 1 : 0].clue.split("#")));
		}
		definitionList.setAdapter(new DefinitionAdapter(this, R.layout.definition_row, texts, false));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String value = null;
		// Key codes A to Z are consecutive, so KEYCODE_C gives 'A' + 2, that is "C"; delete stores
		// an empty value, and 0 is accepted only in special grids.
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
			value = String.valueOf((char) ('A' + keyCode - KeyEvent.KEYCODE_A));
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			value = "";
		} else if (keyCode == KeyEvent.KEYCODE_0 && special) {
			value = "0";
		}
		// Other keys, or any key with no selected cell, get the default handling.
		if (value == null || selected < 0) return super.onKeyDown(keyCode, event);

		adapter.setCellValue(value, selected);
		List<Integer> cells = wordCells();
		int next = cells.indexOf(selected) + 1;
		// The cursor moves to the next cell of the word only after a letter; on delete or on the
		// word's last cell it stays put.
		if (!value.isEmpty() && next < cells.size()) {
			selected = cells.get(next);
		}
		adapter.notifyDataSetChanged();
		checkCompleted();
		return true;
	}

	/** No cell empty and none wrong: the puzzle is marked "2". */
	void checkCompleted() {
		// Completion needs no empty and no wrong cell; once completed is set, later edits never
		// rerun this.
		if (completed || adapter.hasEmptyCells() != 0 || adapter.countWrongCells() != 0) return;
		completed = true;
		// The status is keyed by title, while onPause saves the puzzle by file name.
		fileStore.updateStatus(puzzle.getTitle(), "2");
		Utils.warningDialog(this, "Complimenti! Cruciverba completato.", R.drawable.ic_action_done).show();
		maybeShowAds(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_check) {
			// Marks each cell against the solution, then reports how many are wrong.
			adapter.loadCheckedValues(adapter.cellValues, true);
			Toast.makeText(this, "Errori: " + adapter.countWrongCells(), Toast.LENGTH_LONG).show();
		} else if (id == R.id.action_clear) {
			adapter.clearWrongCells();
			adapter.loadCheckedValues(adapter.cellValues, true);
		} else if (id == R.id.action_check_word && selected >= 0) {
			List<Integer> cells = wordCells();
			int first = cells.get(0);
			int last = cells.get(cells.size() - 1);
			// Down words pass the last cell itself and across words pass one past it; any non-zero
			// result counts as not correct.
			int result = down ? adapter.validateStep(first, last) : adapter.validateRange(first, last + 1);
			String message = "Parola corretta";
			if (result != 0) {
				message = "Parola sbagliata";
				// If any cell of the word is blank, the message becomes "incomplete" instead of
				// "wrong".
				for (int cell : cells) {
					if (adapter.getCellValue(cell).trim().isEmpty()) message = "Parola incompleta";
				}
			}
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		} else if (id == R.id.action_reveal_word && selected >= 0) {
			List<Integer> cells = wordCells();
			int first = cells.get(0);
			int last = cells.get(cells.size() - 1);
			if (down) adapter.revealStep(first, last, true);
			else adapter.revealRange(first, last + 1, true);
			// A revealed word can finish the grid, so completion is checked again.
			checkCompleted();
		} else if (id == R.id.action_clues) {
			Intent intent = new Intent(this, ClueView.class);
			intent.putExtra("clueLists", puzzle.getClues());
			intent.putExtra("clueSol", puzzle.getAnswers());
			intent.putExtra("extraHelpOn", true);
			startActivity(intent);
		} else if (id == R.id.action_bigger || id == R.id.action_smaller) {
			// Each tap changes the clue text size by 2, with no bound set here, and the
			// definitions are rebuilt to apply it.
			StatsStore.setClueSize(this, StatsStore.getClueSize(this) + (id == R.id.action_bigger ? 2 : -2));
			showDefinitions();
		} else {
			return super.onOptionsItemSelected(item);
		}
		// Every handled item redraws the grid and consumes the event.
		adapter.notifyDataSetChanged();
		return true;
	}
}
