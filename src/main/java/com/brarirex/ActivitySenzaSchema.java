package com.brarirex;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.j;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.o;
import android.support.v4.app.r;
import android.support.v4.view.ViewPager;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Objects;

/**
 * Hosts one tab of special puzzles in a ViewPager and refreshes the pager adapter on restart, on
 * resume and from the page listener.
 */
public class ActivitySenzaSchema extends c {
    private ViewPager viewPager;
    private SchemaPagerAdapter pagerAdapter;


    @Override
    protected void onRestart(){
        super.onRestart();
        viewPager.refreshDrawableState();
        // Pages are recreated on each refresh because a(Object) returns -2, so returning to this
        // screen rebuilds the list.
        viewPager.getAdapter().c();
    }

    @Override
    protected void onResume(){
        super.onResume();
        viewPager.refreshDrawableState();
        // onResume also follows onRestart, so coming back from another activity refreshes twice.
        viewPager.getAdapter().c();
    }


    @Override
    @TargetApi(19)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senza_schema);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed here and again inside the try below.
        a(toolbar);

        // Create the adapter that returns the fragment of the single section.
        pagerAdapter = new SchemaPagerAdapter(g());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        viewPager.a(new ViewPager.f() {
            @Override
            public void b(int position) {
                // Refreshes whenever this callback receives a position, although the adapter has
                // only one page.
                pagerAdapter.c();
            }

            @Override
            public void a(int state) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // java.util.Objects exists only from API 19, hence the guard; requireNonNull throws if no
        // adapter is set.
        if (Build.VERSION.SDK_INT >= 19) {
            Objects.requireNonNull(viewPager.getAdapter()).c();
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Styling errors are printed and ignored so the screen still opens.
        try {
            //Set the ToolBar
            toolbar.setTitleTextColor(Color.WHITE);
            a(toolbar);
            // A missing action bar throws here, the catch swallows it, and the remaining toolbar
            // setup is skipped.
            i().b(true);
            i().c(true);
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
            toolbar.setOverflowIcon(ContextCompat.a(getApplicationContext(), R.drawable.ic_action_overflow));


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
     * A {@link r} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SchemaPagerAdapter extends r {
        /**
         * Holds the most recently created page; each a(0) call replaces it.
         */
        PuzzleListFragment page;

        public SchemaPagerAdapter(o fm) {
            super(fm);
        }

        @Override
        public j a(int position) {

            switch (position) {
                case 0: {
                    page = new PuzzleListFragment();
                    return page;
                }
            }
            // Only position 0 builds a page, and b() reports exactly one page.
            return null;
        }

        @Override
        public int a(Object item) {
            // no fixed position, so the pages are recreated on every refresh
            return -2;
        }

        @Override
        public int b() {
            return 1;
        }

        @Override
        public CharSequence c(int position) {
            switch (position) {
                case 0:
                    return "Senza Schema";
            }

            // Positions other than 0 have no title.
            return null;
        }
    }
}
