/*
 * Starts the app: it sets up StatsStore, asks for storage permission, then follows one of two
 * paths, each ending in FirstPageActivity. When config.txt exists, it loads the puzzle index to
 * refresh the stored puzzle count and compares the file's version line with the app version. On a
 * mismatch it checks saved puzzles against the bundled assets, rebuilds the config and writes back
 * each kept puzzle's status. When the file is missing, it rebuilds and loads the config on a
 * background thread behind a non-cancelable progress dialog.
 */
package com.brarirex;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.brarirex.model.Puzzle;
import com.brarirex.files.FileStore;
import com.brarirex.files.PuzzleLoader;

import java.util.List;
import java.util.Vector;

public class MainSplashScreen extends Activity {
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Both storage permissions are requested together with request code 1; this class handles no
	 * permission result.
	 */
	private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	public static void requestStoragePermission(Activity activity) {
		// Only write access is checked; if it is granted, nothing is requested.
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, permissions, 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inizializza lo StatsStore
		new StatsStore(this);

		try {
			requestStoragePermission(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		FileStore fs = new FileStore(this, "config.txt", false);

		if (fs.fileExists()) {
			boolean requestUpdate = true;
			
			// aggiorna il numero di puzzle disponibili nello StatsStore statico
			try {
				fs.loadPuzzleIndex();
				// Shares the try with loadPuzzleIndex, so if loading throws, the stored count is
				// left unchanged.
				StatsStore.setPuzzleCount(this, FileStore.getPuzzleCount());

			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			// carica il file (no update)
			try {
				String oldVersion = fs.readVersion();
				// The two version lines are first compared as whole strings, for example
				// "version:2.1" against "version:2.1", which means no update.
				String newVersion = "version:" + getResources().getString(R.string.app_version);

				try {
					setContentView(R.layout.main_splash_screen);
					// If readVersion returns null, equals is false and the contains call below
					// throws. The inner catch takes that exception, so requestUpdate stays true
					// and the update runs.
					if (newVersion.equals(oldVersion)) {
						requestUpdate = false;

					} else {
						// An old line without the prefix skips the numeric comparison, so
						// requestUpdate stays true.
						if (oldVersion.contains("version")) {
							String oldNumber = oldVersion.replace("version:", "");
							String newNumber = newVersion.replace("version:", "");
							// Dots are dropped before comparing, so "1.2.3" and "12.3" both become
							// 123 and count as equal. A non-numeric part throws and leaves
							// requestUpdate true.
							int newValue = Integer.parseInt(newNumber.replace(".", ""));
							int oldValue = Integer.parseInt(oldNumber.replace(".", ""));
							if (newValue == oldValue) {
								requestUpdate = false;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (requestUpdate) {
					// Titles are collected first and applied only after rebuildConfig, so statuses
					// found in the old config are written into the rebuilt one.
					List<String> puzzlesReadList = new Vector<String>();
					List<String> puzzlesUnreadList = new Vector<String>();

					try {
						// Each saved puzzle is compared with the bundled asset its title names,
						// and mismatched saves are deleted. The rest are sorted by status: "2"
						// goes to the read list, anything else to the unread list.
						String[] savedFiles = fs.listFilesContaining(".txt");

						PuzzleLoader pLoader = new PuzzleLoader(this);

						for (String fName : savedFiles) {
							Puzzle pfile = fs.loadObject(fName);

							// A failure on one saved file is printed and the loop moves on; that
							// file is neither deleted nor listed.
							try {
								String status = fs.findField(pfile.getFileName());
								Puzzle p = pLoader.loadPuzzleAsset(pfile.getTitle());
								if (!p.sameSolutionAs(pfile)) {
									fs.deleteFile(fName);
								} else {
									if (status.equals("2")) {
										puzzlesReadList.add(p.getTitle());
									} else {
										puzzlesUnreadList.add(p.getTitle());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						try {
							// A failed rebuild is only printed, and the status updates below still
							// run against whatever config is on disk.
							fs.rebuildConfig(getResources().getString(R.string.app_version), false);
						} catch (Exception e) {
							e.printStackTrace();
						}

						int listSize = puzzlesReadList.size();
						if (puzzlesReadList != null && listSize > 0) {
							for (int i = 0; i < listSize; i++) {
								// Read puzzles are written back as "2", and every puzzle with any
								// other status becomes "1".
								fs.updateStatus(puzzlesReadList.get(i), "2");
							}
						}

						listSize = puzzlesUnreadList.size();
						for (int i = 0; i < listSize; i++) {
							fs.updateStatus(puzzlesUnreadList.get(i), "1");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Every step above catches its own exceptions, so this path opens FirstPageActivity
			// and finishes even when loading or the update failed.
			Intent intent = new Intent(getBaseContext(), FirstPageActivity.class);
			startActivity(intent);

			this.finish();

		} else {

			// Crea il file di configurazione
			setContentView(R.layout.main_splash_screen);
			
			// The dialog cannot be cancelled by the user; it stays up until the worker thread
			// dismisses it.
			final ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.wait_msg), 
					getResources().getString(R.string.wait_main), true);
			progressDialog.setCancelable(false);
			
			// Rebuilding and loading run off the UI thread. The dialog is dismissed and the next
			// activity started from that thread whether or not they succeeded.
			new Thread(new Runnable() {
				@Override
		        public void run() {
					try {						
						fs.rebuildConfig(getResources().getString(R.string.app_version), true);						
						fs.loadPuzzleIndex();
						StatsStore.setPuzzleCount(MainSplashScreen.this, FileStore.getPuzzleCount());
												
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					progressDialog.dismiss();
					
					Intent intent = new Intent(getBaseContext(), FirstPageActivity.class);
					startActivity(intent);

					MainSplashScreen.this.finish();
		        }
		      }).start();
		}
	}
}
