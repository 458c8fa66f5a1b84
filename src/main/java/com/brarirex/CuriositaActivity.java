/*
 * Shows a screen of random quotes. The activity styles its toolbar, adds a single fragment on
 * first creation, and sets a static flag when the installer package name contains a fixed
 * substring. The nested fragment inflates its layout, loads a banner ad and fills a ten-line
 * scrolling text view from QuoteBank. It replaces the text each time the button is pressed.
 */
package com.brarirex;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class CuriositaActivity extends AppCompatActivity {
	
	/**
	 * Static, so every instance shares it; once set to true it stays true for the life of the
	 * process, since nothing here sets it back to false.
	 */
	static boolean fromAmazon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games);
		
		// If the toolbar view or the support action bar is missing, the exception is only printed
		// and onCreate carries on.
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setTitle("Curiosità");
			
		    setSupportActionBar(toolbar);
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		    getSupportActionBar().setDisplayShowHomeEnabled(true);
		    
		    toolbar.setNavigationIcon(R.drawable.ic_action_back);
		    toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_action_overflow));
		} catch(Exception be) {
			be.printStackTrace();
		}

		// Creation normale
		if (savedInstanceState == null) {
			// After a restart the fragment manager restores the existing fragment itself, so the
			// fragment is added only when there is no saved state; otherwise a second copy would
			// stack in the container.
			getFragmentManager().beginTransaction()
					.add(R.id.container, new CuriosityFragment()).commit();
		}
		
		
		try {
			// getInstallerPackageName returns null when no installer is recorded, for example for
			// a sideloaded build; the null check covers that case and leaves the flag false.
			String installer = getPackageManager().getInstallerPackageName(getPackageName());
			if (installer != null && installer.contains("amazon")) {
				fromAmazon = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.games, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here; every selection, including the up arrow, is passed to the base
		// class.
		return super.onOptionsItemSelected(item);
	}

	// CLASSE FRAGMENT
	public static class CuriosityFragment extends Fragment {

		private Button nextButton;
		TextView clueView;
		private AdView adView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_curiosita,
					container, false);

			try {
				// Ads are initialized only on API 23 and later, and any failure is swallowed so
				// the fragment still shows.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
				}
			} catch (Exception e) {
			}

			adView = (AdView) rootView.findViewById(R.id.adView1);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("F305DB29B387D0ABB06CA36790A06EBC")
					.build();

			adView.loadAd(adRequest);

			clueView = (TextView) rootView.findViewById(R.id.forse);
			// Equal minimum and maximum line counts fix the view's height at ten lines, and the
			// scrolling movement method lets a longer quote scroll inside it.
			clueView.setMaxLines(10);
			clueView.setMinLines(10);
			clueView.setMovementMethod(new ScrollingMovementMethod());
			clueView.setText(QuoteBank.randomQuote());
			
			nextButton = (Button) rootView.findViewById(R.id.prossimoBtn);
			nextButton.setTextColor(Color.WHITE);

			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// click press
					nextButton.setTextColor(Color.GREEN);
					// The button turns green and back to white a moment later, after a redraw.
					clueView.setText(QuoteBank.randomQuote());
					clueView.setMaxLines(10);
					// The runnable is posted to the button's handler and runs on the UI thread
					// about 200 ms later; each tap queues its own reset.
					nextButton.postDelayed(new Runnable() {
						public void run() {
							nextButton.setTextColor(Color.WHITE);
						}
					}, 200);
				}
			});

			

			return rootView;
		}
	}


}
