/*
 * Drives FirstPageActivity through its drawer under Robolectric, clicking rows by their
 * description and reading the Intents started from the shadow activity. Each test starts with a
 * config.txt index in the app's external files folder. In that index, size lines act as headers,
 * and puzzle lines of asterisk-separated fields sit under them. Tests cover navigation, hiding the
 * link row once its package is installed, a backup round trip through the public Documents folder,
 * an import of unreadable lines and the two-step feedback dialog.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.files.FileStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirstPageActivityTest {

	static final String DONE = "data_input/9x9/901_9.txt*1*901*2";
	/**
	 * Two puzzle lines under 9x9 and none under the other sizes, which is why the counts below are
	 * 1 completed and 2 puzzles.
	 */
	static final String INDEX = "version:1.0\n9x9\n" + DONE + "\ndata_input/9x9/902_9.txt*1*902*0\n11x11\n13x13\n15x15\nspecial\n";

	FirstPageActivity page;

	@Before
	public void setUp() throws Exception {
		page = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
		// Written after setup, so the first onResume ran before this index existed; the tests read
		// it only through later actions.
		write(new File(page.getExternalFilesDir(null), "config.txt"), INDEX);
	}

	static void write(File file, String text) throws Exception {
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(text);
		}
	}

	/**
	 * Finds the position by description, so the tests do not depend on row order; an unknown
	 * description fails with an AssertionError naming it.
	 */
	int row(String description) {
		for (int i = 0; i < page.items.length; i++) {
			if (page.items[i].getDescription().equals(description)) return i;
		}
		throw new AssertionError(description);
	}

	void click(String description) {
		ListView drawer = (ListView) page.findViewById(R.id.left_drawer);
		// Position and id are both the row index; the view can be null because the click listener
		// never reads it.
		drawer.performItemClick(null, row(description), row(description));
	}

	String startedClass() {
		// getNextStartedActivity removes the Intent it returns, so each call yields the next
		// activity started.
		return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
	}

	static void waitForWorker() throws Exception {
		// Polls up to 100 times with 50 ms sleeps, idling the main looper so results posted by the
		// worker run, then requires the dialog to be closed.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void drawerRowsOpenTheirScreens() {
		ListView drawer = (ListView) page.findViewById(R.id.left_drawer);
		// Home opens the drawer, and any row click closes it again.
		shadowOf(page).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		click("Cruciverba");
		assertEquals(ListPuzzleActivity.class.getName(), startedClass());
		assertEquals(View.GONE, drawer.getVisibility());
		click("Cruciverba speciali");
		assertEquals(ActivitySenzaSchema.class.getName(), startedClass());
		click("Curiosità");
		assertEquals(CuriositaActivity.class.getName(), startedClass());
		click("Altre app");
		Intent store = shadowOf(page).getNextStartedActivity();
		// The link row opens the store page for its package id.
		assertEquals("market://details?id=com.example.otherapp", store.getDataString());
	}

	@Test
	public void linkRowIsHiddenOnceItsAppIsInstalled() {
		ListView drawer = (ListView) page.findViewById(R.id.left_drawer);
		int link = row("Altre app");
		// The row is built before and after the package is installed; once installed, its text
		// view is hidden.
		View shown = drawer.getAdapter().getView(link, null, drawer);
		assertEquals(View.VISIBLE, shown.findViewById(R.id.txt).getVisibility());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.otherapp";
		shadowOf(page.getPackageManager()).installPackage(info);
		View hidden = drawer.getAdapter().getView(link, null, drawer);
		assertEquals(View.GONE, hidden.findViewById(R.id.txt).getVisibility());
	}

	@Test
	public void exportThenImportRestoresStatusesAndCounts() throws Exception {
		File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		// Export writes into this folder, so the folder is created first.
		documents.mkdirs();
		click("Esporta backup");
		File backup = new File(documents, "cruci_backup_de.txt");
		// The exported backup is byte-for-byte the index.
		assertEquals(INDEX, new String(Files.readAllBytes(backup.toPath())));

		File config = new File(page.getExternalFilesDir(null), "config.txt");
		// Changes DONE's last field from 2 to 0 in config.txt, so the import has a status to bring
		// back.
		write(config, INDEX.replace(DONE, DONE.replace("*2", "*0")));
		click("Importa backup");
		waitForWorker();
		// The import restores the DONE line and updates the counts to 1 completed 9x9 puzzle and 2
		// puzzles in all.
		assertTrue(new FileStore(page, "config.txt", false).readConfig().contains(DONE + "\n"));
		assertEquals(1, StatsStore.getCompletedCount(page, "9x9"));
		assertEquals(2, StatsStore.getPuzzleCount(page));
	}

	@Test
	public void importOfUnreadableLinesLeavesIndex() throws Exception {
		File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		documents.mkdirs();
		// The backup starts with a line that is not an index and holds a puzzle line with only two
		// fields; the import must leave the index exactly as it was.
		write(new File(documents, "cruci_backup_de.txt"), "not an index\ndata_input/9x9/902_9.txt*2\n");
		click("Importa backup");
		waitForWorker();
		assertEquals(INDEX, new FileStore(page, "config.txt", false).readConfig());
	}

	@Test
	public void feedbackAsksForMoreThenSendsMail() {
		click("Feedback");
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText text = (EditText) dialog.findViewById(R.id.editText);
		Button send = (Button) dialog.findViewById(R.id.dialogButtonOKWrn);
		// Text as short as "ok" gets a toast asking for more, and the dialog stays open.
		text.setText("ok");
		send.performClick();
		assertEquals(page.getString(R.string.sdd_comment), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// A longer text starts a mailto Intent and closes the dialog.
		text.setText("Bellissimo gioco");
		send.performClick();
		Intent mail = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().startsWith("mailto:"));
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body, body.startsWith("Feedback\n\nDEVICE:"));
		// The body holds the dialog title, the device lines, a separator line and then the user's
		// text.
		assertTrue(body, body.contains("AND. VER:35,App. Version:1.0\n=====\nBellissimo gioco"));
		assertFalse(dialog.isShowing());
	}
}
