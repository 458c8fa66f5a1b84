/*
 * Drives MainActivity through Robolectric using real puzzle assets. setUp runs the splash screen
 * first so the config index exists. Each test then loads a puzzle, opens the game with it as the
 * "codewordObj" extra, and steers it with simulated grid taps, key presses and menu clicks. The
 * static helpers build on one another and are reused by other tests: fill finds a clue's first
 * cell through start, taps once or twice until the selection direction matches the clue, then
 * types through type. Results are read straight from adapter cell states and values, toasts,
 * dialogs and the FileStore index.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.files.FileStore;
import com.brarirex.files.PuzzleLoader;
import com.brarirex.model.Clue;
import com.brarirex.model.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	Context app = RuntimeEnvironment.getApplication();
	FileStore store;

	@Before
	public void setUp() throws Exception {
		// The splash screen writes config.txt, which the FileStore below and the status checks
		// read; without this run findField has no index to search.
		MainSplashScreenTest.startSplash();
		store = new FileStore(app, "config.txt", false);
	}

	/**
	 * An asset-loaded puzzle's title is its asset path, as assertOpensGame shows, so tests call
	 * load(puzzle.getTitle()) to give the game its own load of the same file while the first one
	 * keeps the expected answers.
	 */
	Puzzle load(String asset) {
		return new PuzzleLoader(app).loadPuzzleAsset(asset);
	}

	static ActivityController<MainActivity> open(Puzzle puzzle) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("codewordObj", puzzle);
		// setup() runs create, start and resume, so the activity is live on return. Callers use
		// get() for the activity, or keep the controller to drive pause, stop and destroy.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static void tap(MainActivity game, int cell) {
		GridView grid = (GridView) game.findViewById(R.id.grid);
		// A null view is enough: performItemClick goes through the grid's item click listener as a
		// user tap would, with position and id both set to the cell index.
		grid.performItemClick(null, cell, cell);
	}

	static void type(MainActivity game, String letters) {
		for (char c : letters.toCharArray()) {
			// Only uppercase A–Z and '0' map correctly: a letter becomes KEYCODE_A plus its offset
			// from 'A', so 'C' gives KEYCODE_A + 2; a lowercase letter or another digit would
			// produce an unrelated key code.
			int code = c == '0' ? KeyEvent.KEYCODE_0 : KeyEvent.KEYCODE_A + (c - 'A');
			game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
	}

	static int start(Puzzle puzzle, Clue clue) {
		int size = Integer.parseInt(puzzle.getSize());
		// Gives the first cell's index in the row-major square grid. An across clue uses
		// rowIndex*size+startColumn, so size 9, row 2, start column 3 gives 21. A down clue reads
		// startColumn as its starting row and columnIndex as its column, so row 3, column 4 gives
		// 3*9+4=31.
		return clue.horizontal ? clue.rowIndex * size + clue.startColumn : clue.startColumn * size + clue.columnIndex;
	}

	/** Selects the word of the clue and types the given letters into it. */
	static void fill(MainActivity game, Clue clue, String letters) {
		int cell = start(game.puzzle, clue);
		tap(game, cell);
		// If game.down equals clue.horizontal, the opposite direction is selected; a second tap on
		// the same cell toggles it, as tapSelectsAcrossThenDownWithItsDefinition shows.
		if (game.down == clue.horizontal) tap(game, cell);
		// Stops the test before typing if the direction still does not match the clue.
		assertEquals(clue.horizontal, !game.down);
		type(game, letters);
	}

	static void menu(MainActivity game, int id) {
		// clickMenuItem dispatches the id through the activity's options-item handling, as a real
		// menu tap would.
		shadowOf(game).clickMenuItem(id);
	}

	@Test
	public void playingEveryWordCompletesThePuzzle() {
		Puzzle puzzle = load("data_input/9x9/901_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		// Opening a game raises the played-since-opened counter, which is 1 after a fresh splash
		// run.
		assertEquals(1, StatsStore.getPlayedSinceOpened(game));
		for (Clue clue : puzzle.horizontalClues.values()) fill(game, clue, clue.answer);
		for (Clue clue : puzzle.verticalClues.values()) fill(game, clue, clue.answer);
		// hasEmptyCells returns a count of empty cells, which is zero once every across and down
		// word is typed.
		assertEquals(0, game.adapter.hasEmptyCells());
		// Finishing the puzzle writes status "2" into this file's index entry, whereas opening
		// from a list writes "1".
		assertEquals("2", store.findField(puzzle.getFileName()));
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		// A finished puzzle stores a nonzero adsTime in the "adsManager" preferences; the read's
		// default of 0 would fail the check.
		assertNotEquals(0L, game.getSharedPreferences("adsManager", Context.MODE_PRIVATE).getLong("adsTime", 0));
	}

	@Test
	public void tapSelectsAcrossThenDownWithItsDefinition() {
		Puzzle puzzle = load("data_input/9x9/901_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		Clue across = puzzle.horizontalClues.get("1");
		int cell = start(puzzle, across);
		tap(game, cell);
		// State 1 marks selected cells; an across word occupies consecutive indices.
		for (int i = 0; i < across.length; i++) assertEquals(1, game.adapter.cellStates[cell + i]);
		ListView definitions = (ListView) game.findViewById(R.id.definitionList);
		assertEquals(across.clue, definitions.getAdapter().getItem(0));

		tap(game, cell);
		Clue down = puzzle.verticalClues.get("1");
		assertTrue(game.down);
		assertEquals(down.clue, definitions.getAdapter().getItem(0));
		// After switching to down, the across cells other than the shared first one return to 0.
		// The down cells are 9 apart because the grid is 9 wide.
		for (int i = 1; i < across.length; i++) assertEquals(0, game.adapter.cellStates[cell + i]);
		for (int i = 0; i < down.length; i++) assertEquals(1, game.adapter.cellStates[cell + i * 9]);
	}

	@Test
	public void wrongLetterIsCountedShownRedAndCleared() {
		Puzzle puzzle = load("data_input/9x9/901_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		Clue across = puzzle.horizontalClues.get("1");
		int cell = start(puzzle, across);
		// Chooses a letter that differs from the answer's first letter, so exactly one filled cell
		// is wrong.
		String wrong = across.answer.startsWith("Q") ? "W" : "Q";
		fill(game, across, wrong);
		menu(game, R.id.action_check);
		// The only filled cell is the wrong one, so the toast's count of 1 shows that empty cells
		// are not counted as errors.
		assertEquals("Errori: 1", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) game.findViewById(R.id.grid);
		// A null convertView makes the adapter build a fresh cell view, which reflects the current
		// error colouring.
		View view = game.adapter.getView(cell, null, grid);
		assertEquals(Color.RED, ((TextView) view.findViewById(R.id.lettera_txt)).getCurrentTextColor());
		menu(game, R.id.action_clear);
		// Clearing empties the cell, so it reads back as an empty string.
		assertEquals("", game.adapter.getCellValue(cell));
	}

	@Test
	public void checkWordTellsIncompleteWrongAndCorrectAfterReveal() {
		Puzzle puzzle = load("data_input/9x9/901_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		Clue across = puzzle.horizontalClues.get("1");
		// Only the first letter is typed, so the word check reports the word as incomplete.
		fill(game, across, across.answer.substring(0, 1));
		menu(game, R.id.action_check_word);
		assertEquals("Parola incompleta", ShadowToast.getTextOfLatestToast());
		// Retypes the whole word from its start cell: every letter is correct except the last,
		// which is swapped for one that cannot match, so the word is full but wrong.
		tap(game, start(puzzle, across));
		type(game, across.answer.substring(0, across.length - 1) + (across.answer.endsWith("Q") ? "W" : "Q"));
		menu(game, R.id.action_check_word);
		assertEquals("Parola sbagliata", ShadowToast.getTextOfLatestToast());
		// Reveal fills the selected word with its answer, after which the word check reports it as
		// correct.
		menu(game, R.id.action_reveal_word);
		menu(game, R.id.action_check_word);
		assertEquals("Parola corretta", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingSavesAndReopeningContinues() {
		Puzzle puzzle = load("data_input/9x9/902_9.txt");
		ActivityController<MainActivity> controller = open(load(puzzle.getTitle()));
		Clue across = puzzle.horizontalClues.get("1");
		fill(controller.get(), across, across.answer);
		// Running pause, stop and destroy through the controller triggers the saving of progress.
		// Reopening the same asset must then show every typed letter in its cell.
		controller.pause().stop().destroy();
		MainActivity again = open(load("data_input/9x9/902_9.txt")).get();
		int cell = start(puzzle, across);
		for (int i = 0; i < across.length; i++) {
			assertEquals(across.answer.substring(i, i + 1), again.adapter.getCellValue(cell + i));
		}
	}

	@Test
	public void withoutPuzzleTheGameClosesWithMessage() {
		// No "codewordObj" extra is passed, so the activity finishes during setup and toasts the
		// update string.
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(game.isFinishing());
		assertEquals(game.getString(R.string.update), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void specialPuzzleSelectsWholeRowAndColumnWithEveryClue() {
		Puzzle puzzle = load("data_input/special/5001_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		// Index 13 is row 1, column 4 of the 9-wide grid. In this special puzzle a tap selects the
		// whole row (cells 9–17), and the definition list holds every across clue in that row
		// rather than a single clue.
		tap(game, 9 + 4);
		for (int i = 0; i < 81; i++) assertEquals(i / 9 == 1 ? 1 : 0, game.adapter.cellStates[i]);
		int rowClues = 0;
		for (Clue clue : puzzle.horizontalClues.values()) if (clue.rowIndex == 1) rowClues++;
		ListView definitions = (ListView) game.findViewById(R.id.definitionList);
		assertEquals(rowClues, definitions.getAdapter().getCount());
		// A second tap on the same cell switches to the whole column, meaning every index with i %
		// 9 == 4.
		tap(game, 9 + 4);
		for (int i = 0; i < 81; i++) assertEquals(i % 9 == 4 ? 1 : 0, game.adapter.cellStates[i]);
		// type maps '0' to KEYCODE_0, and the special puzzle stores it as the cell value.
		type(game, "0");
		assertEquals("0", game.adapter.getCellValue(9 + 4));
	}

	@Test
	public void clueListOpensEncyclopedia() {
		Puzzle puzzle = load("data_input/9x9/901_9.txt");
		MainActivity game = open(load(puzzle.getTitle())).get();
		menu(game, R.id.action_clues);
		// The clues menu starts an activity that Robolectric does not launch, so its intent is fed
		// into ClueView by hand.
		Intent intent = shadowOf(game).getNextStartedActivity();
		ClueView clues = Robolectric.buildActivity(ClueView.class, intent).setup().get();
		ListView list = (ListView) clues.findViewById(R.id.clueListView);
		assertEquals(puzzle.getClues().length, list.getAdapter().getCount());
		java.util.HashMap<String, String> notes = Utils.loadEncyclopedia(clues);
		String[] answers = puzzle.getAnswers();
		// Assumes list row i shows answer i. The first answer that has an encyclopedia note must
		// be drawn blue, and clicking it must open a dialog whose title contains the answer. The
		// test returns at that first match; reaching the throw means no answer had a note.
		for (int i = 0; i < answers.length; i++) {
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.rowTextView);
			if (notes.containsKey(answers[i])) {
				assertEquals(Color.BLUE, row.getCurrentTextColor());
				row.performClick();
				TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.titleTxt);
				assertTrue(title.getText().toString().contains(answers[i]));
				return;
			}
		}
		throw new AssertionError("no encyclopedia answer in 901");
	}
}
