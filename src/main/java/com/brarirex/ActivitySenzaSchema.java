package com.brarirex;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Objects;

/**
 * Hosts one tab of special puzzles in a ViewPager and refreshes the pager adapter on restart, on
 * resume and from the page listener.
 */
public class ActivitySenzaSchema extends AppCompatActivity {
    private ViewPager viewPager;
    private SchemaPagerAdapter pagerAdapter;


    @Override
    protected void onRestart(){
        super.onRestart();
        viewPager.refreshDrawableState();
        // Pages are recreated on each refresh because getItemPosition returns POSITION_NONE, so
        // returning to this screen rebuilds the list.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume(){
        super.onResume();
        viewPager.refreshDrawableState();
        // onResume also follows onRestart, so coming back from another activity refreshes twice.
        viewPager.getAdapter().notifyDataSetChanged();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senza_schema);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed here and again inside the try below.
        setSupportActionBar(toolbar);

        // Create the adapter that returns the fragment of the single section.
        pagerAdapter = new SchemaPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes whenever this callback receives a position, although the adapter has
                // only one page.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // java.util.Objects exists only from API 19, hence the guard; requireNonNull throws if no
        // adapter is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Styling errors are printed and ignored so the screen still opens.
        try {
            //Set the ToolBar
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            // A missing action bar throws here, the catch swallows it, and the remaining toolbar
            // setup is skipped.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_action_overflow));


        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle("Cruciverba Speciali");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.menu_activity_senza_schema, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow behaves like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SchemaPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the most recently created page; each getItem(0) call replaces it.
         */
        PuzzleListFragment page;

        public SchemaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0: {
                    page = new PuzzleListFragment();
                    return page;
                }
            }
            // Only position 0 builds a page, and getCount() reports exactly one page.
            return null;
        }

        @Override
        public int getItemPosition(Object item) {
            // no fixed position, so the pages are recreated on every refresh
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Senza Schema";
            }

            // Positions other than 0 have no title.
            return null;
        }
    }
}
