/*
 * Backs up and restores config.txt on an FTP server through the home screen's drawer rows. setUp
 * writes a fixed index, opens FirstPageActivity and signs in the game client, whose player id
 * prefixes the remote file name. uploadThenRestore runs an embedded Apache FtpServer on localhost
 * port 21 with a temporary home folder. serverDownLeavesConfigAndSaysSo starts no server and
 * expects failure toasts with the local index left as it was.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;

import com.brarirex.files.FileStore;
import com.brarirex.model.MenuItem2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** "Salva online" and "Ripristina online" against a local FTP server reached as ftp.host.example. */
@RunWith(RobolectricTestRunner.class)
public class OnlineBackupTest {

	/**
	 * Holds two entries, 901 with status 2 and 1101 with status 0, plus size headers that have no
	 * entries.
	 */
	static final String INDEX = "version:1.0\n9x9\ndata_input/9x9/901_9.txt*1*901*2\n11x11\n"
			+ "data_input/11x11/1101_11.txt*1*1101*0\n13x13\n15x15\nspecial\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Application app;
	FileStore store;
	FirstPageActivity page;
	FtpServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		store = new FileStore(app, "config.txt", false);
		store.writeTextFile("config.txt", INDEX, false);
		page = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
		// Signing in as player p1 makes the backup go to p1_config.txt in the remote folder.
		FirstPageActivity.gameHelper.getApiClient().signIn("p1", "Ann");
	}

	@After
	public void tearDown() {
		if (server != null) {
			// Stops the server after each test so the next one can bind port 21 again.
			server.stop();
		}
	}

	@Test
	public void uploadThenRestore() throws Exception {
		File home = tmp.newFolder("home");
		// The remote "cruciverba" folder must already exist for the upload to write into it.
		new File(home, "cruciverba").mkdir();
		startServer(home);

		run("Salva online");
		File remote = new File(home, "cruciverba/p1_config.txt");
		// The uploaded file must match the local index byte for byte.
		assertEquals(INDEX, new String(Files.readAllBytes(remote.toPath()), StandardCharsets.UTF_8));

		// Marks 901 as not completed locally so the restore has a change to undo.
		store.writeTextFile("config.txt", INDEX.replace("901*2", "901*0"), false);
		run("Ripristina online");
		assertEquals(INDEX, store.readConfig());
		// Restoring also recomputes the stats: one completed 9x9 puzzle and two puzzles in the
		// index.
		assertEquals(1, StatsStore.getCompletedCount(app, "9x9"));
		assertEquals(2, StatsStore.getPuzzleCount(app));
	}

	@Test
	public void serverDownLeavesConfigAndSaysSo() throws Exception {
		run("Salva online");
		assertEquals("Salvataggio online non riuscito", ShadowToast.getTextOfLatestToast());
		run("Ripristina online");
		assertEquals("Ripristino online non riuscito", ShadowToast.getTextOfLatestToast());
		assertEquals(INDEX, store.readConfig());
	}

	void startServer(File home) throws Exception {
		BaseUser user = new BaseUser();
		user.setName("<FTP_USER>");
		user.setPassword("<FTP_PASSWORD>");
		user.setHomeDirectory(home.getAbsolutePath());
		// WritePermission lets this user store files; without it the upload would be refused.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(21);
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(users);
		factory.addListener("default", listener.createListener());
		server = factory.createServer();
		server.start();
	}

	/** Opens the drawer row and waits for the worker to close its progress dialog. */
	void run(String row) throws Exception {
		// Opens every drawer item whose description matches, not only the first one.
		for (MenuItem2 item : page.items) {
			if (row.equals(item.getDescription())) {
				page.openItem(item);
			}
		}
		// Relies on openItem having shown a progress dialog. The loop polls up to 400 times at 50
		// ms, about twenty seconds, draining the main looper so the worker's result can dismiss
		// the dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 400 && dialog.isShowing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(dialog.isShowing());
	}
}
