/*
 * Exercises the puzzle list screens: the size-tab host, the per-size tab activities built from its
 * tab intents, the special puzzles screen and the quotes screen. setUp runs the splash so the
 * config index exists, and the tabs receive their entries from that index as intent extras.
 * Tapping a puzzle or the resume button must start MainActivity with the Puzzle under
 * "codewordObj" and set its index status to "1". Status "2" entries and the completed checkbox
 * decide what the lists show.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarirex.files.FileStore;
import com.brarirex.model.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListsTest {

	FileStore store;

	@Before
	public void setUp() throws Exception {
		MainSplashScreenTest.startSplash();
		store = new FileStore(RuntimeEnvironment.getApplication(), "config.txt", false);
	}

	/** The intent a size tab holds, which Robolectric's TabHost does not start; null without the tab. */
	static Intent tab(ListPuzzleActivity lists, String size) {
		// ShadowTabHost keeps the TabSpecs the activity added, looked up by tag; the tag is the
		// size name.
		ShadowTabHost host = Shadow.extract(lists.findViewById(android.R.id.tabhost));
		TabHost.TabSpec spec = host.getSpecByTag(size);
		// getContentAsIntent returns the intent the spec was given as content, which the tests use
		// to build the tab activity themselves.
		return spec == null ? null : ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
	}

	static void assertOpensGame(Activity list, String title) {
		Intent game = shadowOf(list).getNextStartedActivity();
		// Compares the target class by name and reads the title off the serialized Puzzle extra.
		assertEquals("com.brarirex.MainActivity", game.getComponent().getClassName());
		assertEquals(title, ((Puzzle) game.getSerializableExtra("codewordObj")).getTitle());
	}

	String title(GridView grid, int position) {
		View row = grid.getAdapter().getView(position, null, grid);
		// Builds a fresh row view and reads its title text.
		return ((TextView) row.findViewById(R.id.puzzle_title)).getText().toString();
	}

	@Test
	public void sizeTabsAndNinebyNineList() {
		ListPuzzleActivity lists = Robolectric.buildActivity(ListPuzzleActivity.class).setup().get();
		// On the default screen 13x13 has a tab but 15x15 does not; wideScreenAddsFifteenTab shows
		// that a wide configuration adds it.
		assertNotNull(tab(lists, "13x13"));
		assertNull(tab(lists, "15x15"));

		Intent nine = tab(lists, "9x9");
		Tab0Activity tab = Robolectric.buildActivity(Tab0Activity.class, nine).setup().get();
		GridView grid = (GridView) tab.findViewById(R.id.gridView9x9);
		// The index holds two 9x9 puzzles, and the first row is titled with its id, 901.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("901", title(grid, 0));
		// layout1 has height 0 while no 9x9 puzzle is completed, which hides the resume area.
		assertEquals(0, tab.findViewById(R.id.layout1).getLayoutParams().height);

		shadowOf(grid).performItemClick(0);
		assertOpensGame(tab, "data_input/9x9/901_9.txt");
		// Opening a puzzle from the list writes status "1" into its entry.
		assertEquals("1", store.findField("901_9.txt"));

		// Marks 902 as completed, then rebuilds the tab with list9 replaced by the refreshed index
		// list in the same intent.
		store.updateStatus("data_input/9x9/902_9.txt", "2");
		Tab0Activity again = Robolectric.buildActivity(Tab0Activity.class,
				nine.putExtra("list9", store.loadPuzzleIndex().getPuzzles9x9())).setup().get();
		CheckBox completed = (CheckBox) again.findViewById(R.id.checkBox1);
		// Checking the box hides completed puzzles, leaving only 901 in the grid.
		completed.performClick();
		grid = (GridView) again.findViewById(R.id.gridView9x9);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(StatsStore.isCompleted(again));
		assertEquals(1, StatsStore.getCompletedCount(again, "9x9"));
		Button resume = (Button) again.findViewById(R.id.playBtn);
		// With a completed puzzle the resume area gets a nonzero height, and its button reopens
		// the in-progress 901.
		assertNotEquals(0, again.findViewById(R.id.layout1).getLayoutParams().height);
		resume.performClick();
		assertOpensGame(again, "data_input/9x9/901_9.txt");
	}

	@Test
	public void missingPuzzleShowsMessageAndOpensNoGame() {
		// A hand-made entry whose asset does not exist, so a tap must toast the update string and
		// start nothing.
		Intent thirteen = new Intent().putExtra("list13", new String[] {"data_input/13x13/1399_13.txt*1*1399*0"});
		Tab2Activity tab = Robolectric.buildActivity(Tab2Activity.class, thirteen).setup().get();
		// Clears any intents started during setup so the null check sees only the tap's result.
		shadowOf(tab).clearNextStartedActivities();
		shadowOf((GridView) tab.findViewById(R.id.gridView13x13)).performItemClick(0);
		assertEquals(tab.getString(R.string.update), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void wideScreenAddsFifteenTab() {
		ListPuzzleActivity lists = Robolectric.buildActivity(ListPuzzleActivity.class).setup().get();
		Intent fifteen = tab(lists, "15x15");
		Tab3Activity tab = Robolectric.buildActivity(Tab3Activity.class, fifteen).setup().get();
		assertEquals(1, ((GridView) tab.findViewById(R.id.gridView15x15)).getAdapter().getCount());
	}

	@Test
	public void specialPuzzlesTab() {
		ActivitySenzaSchema screen = Robolectric.buildActivity(ActivitySenzaSchema.class).setup().get();
		android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tabs);
		// The first tab label is read as a TextView child of the TabLayout.
		assertEquals("Senza Schema", ((TextView) tabs.getChildAt(0)).getText().toString());
		GridView grid = (GridView) screen.findViewById(R.id.gridView9x9);
		assertEquals(2, grid.getAdapter().getCount());

		// Marks 5002 as completed and reopens the screen; with the completed filter on, only 5001
		// remains.
		store.updateStatus("data_input/special/5002_9.txt", "2");
		screen = Robolectric.buildActivity(ActivitySenzaSchema.class).setup().get();
		grid = (GridView) screen.findViewById(R.id.gridView9x9);
		((CheckBox) screen.findViewById(R.id.checkBox1)).performClick();
		grid = (GridView) screen.findViewById(R.id.gridView9x9);
		assertEquals(1, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(0);
		assertOpensGame(screen, "data_input/special/5001_9.txt");
		assertEquals("1", store.findField("5001_9.txt"));
	}

	@Test
	public void curiositiesShowQuotes() {
		CuriositaActivity screen = Robolectric.buildActivity(CuriositaActivity.class).setup().get();
		TextView quote = screen.findViewById(R.id.forse);
		// A displayed quote contains a '|' separator.
		assertTrue(quote.getText().toString().contains("|"));
		String first = quote.getText().toString();
		boolean changed = false;
		// The next button may show the same quote again, so up to 20 clicks are tried until the
		// text changes. Whatever is shown must be one of QuoteBank.quotes.
		for (int i = 0; i < 20 && !changed; i++) {
			screen.findViewById(R.id.prossimoBtn).performClick();
			changed = !quote.getText().toString().equals(first);
		}
		assertTrue(changed);
		assertTrue(java.util.Arrays.asList(QuoteBank.quotes).contains(quote.getText().toString()));
	}
}
