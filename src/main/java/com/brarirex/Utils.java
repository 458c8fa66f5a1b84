/*
 * Static helpers used by the activities: connectivity checks, backing up and restoring the
 * config.txt progress file, rebuilding the per-size completion counters, and building sized custom
 * dialogs. Backups go to a public Documents file or an FTP folder; imports read a document file.
 * The upload, restore and import methods show a non-cancelable spinner on the calling thread and
 * do their work on a new thread. That thread dismisses the spinner after its try/catch, so the
 * dismissal follows success and caught exceptions alike. Progress records are '*'-separated lines
 * whose fourth field is a status, and "2" is the status counted as done.
 */
package com.brarirex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.files.FileStore;
import com.brarirex.files.FtpClient;
import com.brarirex.model.ClueLists;
import com.brarirex.model.PuzzleEntry;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Vector;

public class Utils extends AppCompatActivity {

	public static boolean isOnline(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting counts as online. Having no active network gives
		// false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

	}

	/**
	 * Writes store.readConfig() to cruci_backup_de.txt in the public Documents directory,
	 * replacing any earlier file. Try-with-resources closes the writer, and any exception is
	 * logged and returned as false.
	 */
	public static boolean exportBackup(FileStore store) {

		try {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
			File file = new File(dir, "cruci_backup_de.txt");
			try (FileWriter writer = new FileWriter(file)) {
				// Writes the content to the file
				writer.append(store.readConfig());
				writer.flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Shows a toast from a worker thread. */
	static void toastOnMainThread(final Context context, final String text) {
		// Posting to the main looper lets the worker threads below show toasts, which need a
		// thread with a looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void uploadConfig(final Context context, final String extension, final String title,
			final String body, final String folderName, final String userName) {
		// The player id is read on the calling thread before the worker starts. It names the
		// remote copy unless a userName longer than two characters is given, so "ab" still falls
		// back to the id.
		final String playerId = com.google.android.gms.games.Games.Players.getCurrentPlayerId(FirstPageActivity.gameHelper.getApiClient());
		final ProgressDialog spinnerDialog = ProgressDialog.show(context, title, body, true);
		spinnerDialog.setCancelable(false);
		final Thread workerThread = new Thread(new Runnable() {
			public void run() {
				boolean saved = false;
				try {
					// The thread policy applies only to this worker thread, and it is relaxed
					// before the network and file work.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
					FtpClient client = new FtpClient();

					if (client.connect("ftp.host.example", "<FTP_USER>", "<FTP_PASSWORD>", 21)) {
						File file = new File(context.getExternalFilesDir(null), "config.txt");
						String copyUser = playerId;
						if (userName != null && userName.length() > 2) {
							copyUser = userName;
						}
						// Uploads the app's external config.txt into folderName as the chosen user
						// name followed by _config.txt. saved stays false if connect or upload
						// fails or anything throws, and the failure toast follows.
						saved = client.uploadFile(file.getAbsolutePath(), copyUser + "_config.txt", folderName, context);
						client.disconnect();
					}
				} catch (Exception e) {

				}
				if (!saved) toastOnMainThread(context, "Salvataggio online non riuscito");
				// Reached after every caught exception as well, so the non-cancelable spinner does
				// not stay on screen.
				spinnerDialog.dismiss();
			}
		});
		workerThread.start();
	}

	public static void restoreConfig(final Context context, final String extension, final String title,
			final String body, final String folderName, final String userName) {

		final String playerId = com.google.android.gms.games.Games.Players.getCurrentPlayerId(FirstPageActivity.gameHelper.getApiClient());
		final ProgressDialog spinnerDialog = ProgressDialog.show(context, title, body, true);
		spinnerDialog.setCancelable(false);
		final Thread workerThread = new Thread(new Runnable() {
			public void run() {
				boolean restored = false;
				try {

					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
					FtpClient client = new FtpClient();

					if (client.connect("ftp.host.example", "<FTP_USER>", "<FTP_PASSWORD>", 21)) {
						String copyUser = playerId;
						if (userName != null && userName.length() > 2) {
							copyUser = userName;
						}

						// Fetches the user's remote copy into the local tmpConfig.txt. That local
						// file is then read back and parsed.
						boolean result = client.downloadFile(folderName + "/" + copyUser + "_config.txt",
								"tmpConfig.txt", context);
						client.disconnect();

						if (result) {
							PuzzleEntry[] entries = parseEntries(FileStore.readInternalFile("tmpConfig.txt"));
							FileStore saver = new FileStore(context, "config.txt", false);
							// Only titles and statuses from the backup are applied to config.txt.
							// restored is set before the counters are rebuilt, so a failure while
							// recounting is logged but no failure toast is shown.
							saver.updateStatuses(entries);
							restored = true;

							try {
								ClueLists list = saver.loadPuzzleIndex();
								// Each size's completed counter and the total puzzle count are
								// recomputed from the updated index, so the StatsStore values
								// match the restored statuses.
								StatsStore.setCompletedCount(context, "9x9", countDone(list.getPuzzles9x9()));
								StatsStore.setCompletedCount(context, "11x11", countDone(list.getPuzzles11x11()));
								StatsStore.setCompletedCount(context, "13x13", countDone(list.getPuzzles13x13()));
								StatsStore.setCompletedCount(context, "15x15", countDone(list.getPuzzles15x15()));
								StatsStore.setCompletedCount(context, "special", countDone(list.getSpecial()));
								StatsStore.setPuzzleCount(context, FileStore.getPuzzleCount());
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!restored) toastOnMainThread(context, "Ripristino online non riuscito");
				spinnerDialog.dismiss();
			}
		});
		workerThread.start();

	}

	public static void importConfig(final Context context, final String name, final String title, final String body) {
		final ProgressDialog spinnerDialog = ProgressDialog.show(context, title, body, true);
		spinnerDialog.setCancelable(false);
		final Thread workerThread = new Thread(new Runnable() {
			public void run() {
				try {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
					// The document is read by name. Unlike the online restore, a failure here is
					// only logged and the user sees no toast.
					String content = FileStore.readDocumentFile(name);
					System.out.println("-->" + content);
					try {
						PuzzleEntry[] packs = parseEntries(content);
						FileStore saver = new FileStore(context, "config.txt", false);
						saver.updateStatuses(packs);
						ClueLists list = saver.loadPuzzleIndex();

						StatsStore.setCompletedCount(context, "9x9", countDone(list.getPuzzles9x9()));
						StatsStore.setCompletedCount(context, "11x11", countDone(list.getPuzzles11x11()));
						StatsStore.setCompletedCount(context, "13x13", countDone(list.getPuzzles13x13()));
						StatsStore.setCompletedCount(context, "15x15", countDone(list.getPuzzles15x15()));
						StatsStore.setCompletedCount(context, "special", countDone(list.getSpecial()));
						StatsStore.setPuzzleCount(context, FileStore.getPuzzleCount());

					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				spinnerDialog.dismiss();
			}
		});
		workerThread.start();

	}

	/**
	 * Counts records whose fourth '*'-separated field is exactly "2". For example "A*x*y*2" counts
	 * and "B*x*y*1" does not. A record with fewer than four fields throws, is logged and skipped.
	 */
	public static int countDone(String[] packs) {
		int done = 0;
		for (String key : packs) {
			try {
				String status = key.split("[*]")[3];
				if (status.equals("2")) {
					done++;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return done;
	}

	public static PuzzleEntry[] parseEntries(String content) {
		Vector<PuzzleEntry> list = new Vector<>();
		// Each line becomes a PuzzleEntry of its first field as title, its fourth field as status
		// and "-" as the third value; "Foo*a*b*2" gives ("Foo", "2", "-"). Blank lines and lines
		// with fewer than four fields throw on the index and are dropped without logging.
		for (String line : content.split("\n")) {

			try {
				String[] k = line.split("[*]");
				String title = k[0];
				list.add(new PuzzleEntry(title, k[3], "-"));
			} catch (Exception e) {
			}

		}
		return list.toArray(new PuzzleEntry[list.size()]);
	}

	/**
	 * Builds, but does not show, a dialog with the warning text and image; its OK button dismisses
	 * it. The caller must call show().
	 */
	public static Dialog warningDialog(Context context, String warning, int imageId) {
		final Dialog dialog = new Dialog(context, R.style.Custom_Dialog);

		dialog.setContentView(R.layout.custom_dialog_warning);
		((TextView) dialog.findViewById(R.id.textWrn)).setText(warning);
		((ImageView) dialog.findViewById(R.id.imageWrn)).setImageResource(imageId);

		Button btn = (Button) dialog.findViewById(R.id.dialogButtonOKWrn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);

		// The window is anchored top-left, so x and y are offsets from that corner. On a 1080x1920
		// screen the width is 1080 - 67 = 1013, x is 67 / 2 = 33, and the height is 960 + 480 =
		// 1440.
		int width = ScreenSize.screenWidth - ScreenSize.screenWidth / 16;
		int offsetX = ScreenSize.screenWidth - width;
		int height = ScreenSize.screenHeight / 2 + ScreenSize.screenHeight / 4;

		wlp.x = offsetX / 2;
		wlp.y = 150;
		wlp.width = width;
		wlp.height = height;
		wlp.alpha = 0.95f;

		return dialog;
	}

	/**
	 * Builds an unshown titled message dialog that can be closed with its button or by cancelling.
	 */
	public static Dialog wikiDialog(Context context, String title, String body) {
		final Dialog dialog = new Dialog(context, R.style.Custom_Dialog);

		dialog.setContentView(R.layout.custom_dialog_wiki);
		((TextView) dialog.findViewById(R.id.titleTxt)).setText(title);
		((TextView) dialog.findViewById(R.id.messageTxt)).setText(body);

		Button btn = (Button) dialog.findViewById(R.id.dialogButtonOKWrn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);

		// The side margin is one eighth here: on a 1080-wide screen the width is 945 and x is 135
		// / 2 = 67.
		int width = ScreenSize.screenWidth - ScreenSize.screenWidth / 8;
		int offsetX = ScreenSize.screenWidth - width;
		int height = ScreenSize.screenHeight / 2 + ScreenSize.screenHeight / 4;

		wlp.x = offsetX / 2;
		wlp.y = 150;
		wlp.width = width;
		wlp.height = height;
		wlp.alpha = 0.97f;

		return dialog;
	}

	/**
	 * Asks the package manager for the package's info. NameNotFoundException means not installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Unlike isOnline, only a fully connected Wi-Fi network counts; a connecting one or mobile
		// data does not.
		return wifi != null && wifi.isConnected();
	}

	/**
	 * Builds an unshown dialog whose send button opens a mail composer with the typed text plus a
	 * device and version header. debug is appended to the subject.
	 */
	public static Dialog feedbackDialog(final Context context, final String title, final String debug, final String body) {
		final Dialog dialog = new Dialog(context, R.style.Custom_Dialog);

		dialog.setContentView(R.layout.custom_dialog_feedback);
		final EditText editText = (EditText) dialog.findViewById(R.id.editText);
		((TextView) dialog.findViewById(R.id.textWrn)).setText(title);

		Button sendButton = (Button) dialog.findViewById(R.id.dialogButtonOKWrn);
		sendButton.setText(R.string.invia);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Editable s = editText.getText();
				// Text under five characters only shows a hint toast, with body appended when
				// given, and leaves the dialog open.
				if (editText.getText().length() < 5) {
					String toast = context.getString(R.string.sdd_comment);
					if (body != null) {
						toast += body;
					}
					Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
				} else {
					String sub = "Feedback:" + context.getPackageName();
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, sub + "\n" + debug);
					try {
						String head = title + "\n";
						int sdkVersion = Build.VERSION.SDK_INT;
						head += "\nDEVICE:" + DeviceName.deviceName() + ",";
						head += "AND. VER:" + sdkVersion + ",";
						head += "App. Version:" + context.getResources().getString(R.string.app_version) + "\n=====\n";
						if (body != null) {
							head += body + " \n";
						}
						dialog.setTitle(sub);
						// s is the EditText's own text, so the header is inserted into the field
						// itself and then sent as EXTRA_TEXT. If building the header throws, the
						// mail is still sent without it.
						s.insert(0, head);

					} catch (Exception e) {
						e.printStackTrace();
					}
					intent.putExtra(Intent.EXTRA_TEXT, s);
					intent.setData(Uri.parse("mailto:feedback@mail.example"));
					// Needed because context may not be an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					dialog.dismiss();

				}
			}
		});

		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);

		// Three quarters of the screen wide and half as tall: on 1080x1920 this is 810 by 960,
		// with x = 270 / 2 = 135.
		int width = ScreenSize.screenWidth - ScreenSize.screenWidth / 4;
		int offsetX = ScreenSize.screenWidth - width;
		int height = ScreenSize.screenHeight / 2;

		wlp.x = offsetX / 2;
		wlp.y = 130;
		wlp.width = width;
		wlp.height = height;
		wlp.alpha = 0.95f;
		// The keyboard is requested 50 ms after this method returns the dialog, by which point the
		// caller has had the chance to show it.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 50);

		return dialog;
	}

	/**
	 * Returns the key/value map read from the enciclopedia.txt asset by FileStore.loadAssetMap.
	 */
	public static HashMap<String, String> loadEncyclopedia(Context context) {
		return FileStore.loadAssetMap("enciclopedia.txt", context);
	}
}
