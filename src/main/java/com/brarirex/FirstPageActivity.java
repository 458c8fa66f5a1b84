/*
 * Builds the home screen. onCreate resets the session's game count, creates the shared sign-in
 * helper and fills the side drawer from a fixed array of MenuItem2 rows. A drawer tap closes the
 * drawer and passes the row to openItem. openItem dispatches on the row's description text to
 * start a screen, export or import a backup, save or restore online, or open the feedback dialog.
 * A LINK row opens the store page for its link instead. onResume rebuilds the statistics text
 * every time the screen returns, and the action-bar home button toggles the drawer.
 */
package com.brarirex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.adapter.DrawerAdapter;
import com.brarirex.files.FileStore;
import com.brarirex.model.MenuItem2;
import com.brarirex.model.MenuType;
import com.google.example.games.basegameutils.GameHelper;

/**
 * Home screen: a drawer with the app's screens and backups, and the completed puzzles per size.
 */
public class FirstPageActivity extends Activity {

	/** Sign-in helper; the online backup reads the player from its client. */
	public static GameHelper gameHelper;

	/**
	 * The order of these sizes is the order of the lines in the statistics text, and each size is
	 * the key passed to StatsStore.getCompletedCount.
	 */
	static final String[] SIZES = {"9x9", "11x11", "13x13", "15x15", "special"};

	HackyDrawerLayout drawerLayout;
	ListView drawerList;
	/**
	 * onItemClick indexes this array directly with the clicked position, so the adapter must show
	 * the rows in exactly this order, dividers included.
	 */
	MenuItem2[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_page);

		// The returned diagonal is discarded here.
		ScreenSize.getDiagonalInches(this);
		// Resets the count of games played in this session to 0; MainActivity adds one for each
		// game it opens.
		StatsStore.setPlayedSinceOpened(this, 0);
		// The helper lives in a static field, so each new home screen replaces the helper seen by
		// every other class.
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

		// The descriptions double as the case labels in openItem, so a row renamed here without
		// changing its case does nothing when tapped.
		items = new MenuItem2[] {
				new MenuItem2(R.drawable.ic_easy, "Cruciverba", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_easy, "Cruciverba speciali", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_easy, "Curiosità", null, MenuType.MENU),
				new MenuItem2(null, "Backup", null, MenuType.DIVIDER),
				new MenuItem2(R.drawable.ic_action_get_app, "Esporta backup", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_action_get_app, "Importa backup", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_action_get_app, "Salva online", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_action_get_app, "Ripristina online", null, MenuType.MENU),
				new MenuItem2(null, "Altro", null, MenuType.DIVIDER),
				new MenuItem2(R.drawable.ic_editor_mode_edit, "Feedback", null, MenuType.MENU),
				new MenuItem2(R.drawable.ic_easy, "Altre app", "com.example.otherapp", MenuType.LINK)};

		drawerLayout = (HackyDrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(new DrawerAdapter(this, items));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The drawer is closed before the new screen starts, so it is not left open when
				// the user comes back.
				drawerLayout.closeDrawer(drawerList);
				openItem(items[position]);
			}
		});

		// getActionBar can return null when the theme has no action bar; the enabled home button
		// is what opens the drawer in onOptionsItemSelected.
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt in onResume rather than onCreate, so a puzzle finished in a game is counted on
		// return; the result reads, for example, "9x9: 1" per size, then the available total.
		StringBuilder sb = new StringBuilder("Cruciverba completati\n\n");
		for (String size : SIZES) {
			sb.append(size).append(": ").append(StatsStore.getCompletedCount(this, size)).append("\n");
		}
		sb.append("\nSchemi disponibili: ").append(StatsStore.getPuzzleCount(this));
		((TextView) findViewById(R.id.statsTxt)).setText(sb.toString());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer; any other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs the action of one drawer row; a LINK row builds a view Intent from its link and never
	 * reaches the switch.
	 */
	void openItem(MenuItem2 item) {
		if (item.getType() == MenuType.LINK) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getLink())));
			return;
		}
		// The same waiting message goes to the import, upload and restore calls.
		String wait = getString(R.string.wait_msg);
		// Matches the exact description strings set in onCreate; a description with no case, such
		// as a divider's, falls through and does nothing.
		switch (item.getDescription()) {
			case "Cruciverba":
				startActivity(new Intent(this, ListPuzzleActivity.class));
				break;
			case "Cruciverba speciali":
				startActivity(new Intent(this, ActivitySenzaSchema.class));
				break;
			case "Curiosità":
				startActivity(new Intent(this, CuriositaActivity.class));
				break;
			case "Esporta backup":
				// Export reports success as a boolean, which picks the toast text; the test shows
				// the backup landing in the public Documents folder.
				boolean exported = Utils.exportBackup(new FileStore(this, "config.txt", false));
				Toast.makeText(this, exported ? "Backup salvato in Documenti" : "Backup non riuscito", Toast.LENGTH_LONG).show();
				break;
			case "Importa backup":
				// Unlike export, no result comes back here.
				Utils.importConfig(this, "cruci_backup_de.txt", wait, item.getDescription());
				break;
			case "Salva online":
			case "Ripristina online":
				// Connectivity is checked once for both online rows, before the description picks
				// upload or restore.
				if (!Utils.isOnline(this)) {
					Toast.makeText(this, "Nessuna connessione", Toast.LENGTH_LONG).show();
				} else if (item.getDescription().equals("Salva online")) {
					Utils.uploadConfig(this, ".txt", wait, item.getDescription(), "cruciverba", null);
				} else {
					Utils.restoreConfig(this, ".txt", wait, item.getDescription(), "cruciverba", null);
				}
				break;
			case "Feedback":
				Utils.feedbackDialog(this, "Feedback", "", null).show();
				break;
		}
	}
}
