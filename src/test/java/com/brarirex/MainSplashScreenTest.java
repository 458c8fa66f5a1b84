/*
 * Checks the splash screen's startup work: it builds or refreshes the config.txt puzzle index,
 * records the puzzle count in StatsStore, and moves on to FirstPageActivity. startSplash is the
 * shared driver that other test classes call in setUp to get the same initialised index. The
 * version test seeds saves and statuses, lowers the index's version line, and reruns the splash to
 * see which saves are kept.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brarirex.files.FileStore;
import com.brarirex.files.PuzzleLoader;
import com.brarirex.model.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainSplashScreenTest {

	Application app = RuntimeEnvironment.getApplication();

	static Intent startSplash() throws Exception {
		MainSplashScreen splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
		Intent next = null;
		// The splash does its work off the main thread, so the loop sleeps and drains the main
		// looper until the next intent is captured and the splash is finishing. It is capped at
		// 100 rounds of 50 ms, about five seconds.
		for (int i = 0; i < 100 && (next == null || !splash.isFinishing()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			// getNextStartedActivity consumes the intent it returns, so polling stops once the
			// first intent is held.
			if (next == null) next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		return next;
	}

	String index() {
		return new FileStore(app, "config.txt", false).readConfig();
	}

	@Test
	public void firstRunWritesIndexAndOpensHome() throws Exception {
		Intent next = startSplash();
		assertEquals(FirstPageActivity.class.getName(), next.getComponent().getClassName());
		String index = index();
		// In this layout a version line comes first, then each size header followed by its entries
		// of asterisk-separated fields ending in id and status; new entries carry status 0.
		assertTrue(index, index.startsWith("version:1.0\n9x9\n"));
		assertTrue(index, index.contains("\ndata_input/9x9/901_9.txt*"));
		assertTrue(index, index.contains("*902*0\n11x11\n"));
		assertTrue(index, index.contains("\nspecial\ndata_input/special/5001_9.txt*1*5001*0\n"));
		// All sizes together hold eight bundled puzzles.
		assertEquals(8, StatsStore.getPuzzleCount(app));
	}

	@Test
	public void laterRunCountsPuzzlesAndVersionChangeKeepsMatchingSaves() throws Exception {
		startSplash();
		FileStore store = new FileStore(app, "config.txt", false);
		PuzzleLoader loader = new PuzzleLoader(app);
		Puzzle done = loader.loadPuzzleAsset("data_input/9x9/901_9.txt");
		Puzzle changed = loader.loadPuzzleAsset("data_input/11x11/1101_11.txt");
		// Changing one solution letter makes this saved copy differ from its asset, while the 901
		// save still matches its own asset.
		changed.getSolution()[0] = "Q";
		store.saveObject(done.getFileName(), done);
		store.saveObject(changed.getFileName(), changed);
		store.updateStatus(done.getTitle(), "2");
		store.updateStatus(changed.getTitle(), "1");

		startSplash();
		// A rerun with an unchanged version keeps the count and the "2" status as they were.
		assertEquals(8, StatsStore.getPuzzleCount(app));
		assertEquals("2", store.findField(done.getFileName()));

		File config = new File(app.getExternalFilesDir(null), "config.txt");
		// Lowering the version line makes the next splash run rebuild the index and check existing
		// saves against the assets.
		FirstPageActivityTest.write(config, index().replace("version:1.0", "version:0.9"));
		startSplash();
		assertTrue(index().startsWith("version:1.0\n"));
		assertEquals("2", store.findField(done.getFileName()));
		// The save that no longer matches its asset is deleted and its status reset to "0"; the
		// matching save and its "2" status are kept.
		assertEquals("0", store.findField(changed.getFileName()));
		assertTrue(new File(app.getFilesDir(), done.getFileName()).exists());
		assertFalse(new File(app.getFilesDir(), changed.getFileName()).exists());
	}

	static String asset(String name) throws Exception {
		// Reads asset text straight from the source tree by a relative path, so the working
		// directory must be the module root.
		return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
	}

	@Test
	public void savedCheckpointsKeepTheirOwnTypeAndProgress() throws Exception {
		String nine = asset("data_input/9x9/901_9.txt");
		// Extracts the whole "solution=..." line without its trailing newline.
		String solution = nine.substring(nine.indexOf("solution="), nine.indexOf("\n", nine.indexOf("solution=")));
		// The 901 checkpoint drops its type line and gains a start line equal to the solution.
		// Loading must therefore default the type to "0" and take the user answers from start.
		FirstPageActivityTest.write(new File(app.getFilesDir(), "901.cp"),
				nine.replace("type=0\n", "") + solution.replace("solution=", "start=") + "\n");
		// The 5001 checkpoint is the unchanged special asset with no start line, so its type stays
		// "1" and its user answers begin empty.
		FirstPageActivityTest.write(new File(app.getFilesDir(), "5001.cp"), asset("data_input/special/5001_9.txt"));

		Puzzle[] saved = new PuzzleLoader(app).loadSavedPuzzles(".cp");
		assertEquals(2, saved.length);
		for (Puzzle puzzle : saved) {
			if (puzzle.getPuzzleId().equals("901")) {
				assertEquals("0", puzzle.getType());
				assertEquals("T", puzzle.getUserAnswers()[0]);
			} else {
				assertEquals("1", puzzle.getType());
				assertEquals("", puzzle.getUserAnswers()[0]);
			}
		}
	}
}
