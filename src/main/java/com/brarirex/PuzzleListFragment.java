/*
 * Shows the puzzles of the "special" category in a grid and starts MainActivity with a loaded
 * Puzzle when one is tapped. onCreateView reads the puzzle index from config.txt and builds a
 * PuzzleListAdapter from it and the stored completed flag. It also wires three listeners that
 * share the fields it sets: the completed checkbox, an optional resume button and the grid item
 * click. The item click saves the chosen asset path and puzzle id in StatsStore under the category
 * key, and the resume button reads them back the next time the view is created. onStart and
 * onResume only rebind the existing adapter, so they depend on onCreateView having run first.
 */
package com.brarirex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarirex.adapter.PuzzleListAdapter;
import com.brarirex.files.FileStore;
import com.brarirex.files.PuzzleLoader;
import com.brarirex.model.ClueLists;
import com.brarirex.model.Puzzle;

public class PuzzleListFragment extends Fragment {

    GridView gridView;
    PuzzleListAdapter adapter;
    Button playButton;
    CheckBox checkBox;
    String[] puzzles;
    /**
     * Used as the StatsStore key for the last opened puzzle and passed to the adapter; the asset
     * path is saved under "special" and the puzzle id under "special_name".
     */
    final String category = "special";
    private boolean checked;
    /**
     * Captured in onCreateView and used by the listeners below, which run only after it.
     */
    Context context = null;

    @Override
    public void onResume(){
        super.onResume();
        // If gridView was never set, the NullPointerException is caught and printed instead of
        // crashing the lifecycle call.
        try {
            //reload adapter
            gridView.invalidate();
            gridView.setAdapter(adapter);
            gridView.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same rebind as in onResume().
        try {
            //reload adapter
            gridView.invalidate();
            gridView.setAdapter(adapter);
            gridView.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        context = getContext();
        View view = layoutInflater.inflate(R.layout.list_super, viewGroup, false);
        //load config.txt
        FileStore fileStore = new FileStore(view.getContext(),"config.txt", true);
        ClueLists index;
        // If reading the index throws, config.txt is rebuilt for the current app version and read
        // once more; that retry is not inside a try, so a second exception leaves onCreateView.
        try {
            index = fileStore.loadPuzzleIndex();
        }catch(Exception ex){
            //rebuild config and retry
            fileStore.rebuildConfig(getResources().getString(R.string.app_version), true);
            index = fileStore.loadPuzzleIndex();
        }

        //load config into puzzle list
        checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
        gridView = (GridView) view.findViewById(R.id.gridView9x9);

        puzzles = index.getSpecial();

        try {
            // If reading the flag fails, checked keeps its previous value (false on a new
            // fragment) and the checkbox is left as it is.
            checked = StatsStore.isCompleted(context);
            checkBox.setChecked(checked);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        adapter = new PuzzleListAdapter(getContext(), puzzles, checked, category);
        gridView.setAdapter(adapter);
        gridView.refreshDrawableState();

        //completed checkbox
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                checked = checkBox.isChecked();
                StatsStore.setCompleted(context, checked);
                gridView.invalidate();
                // The flag is a constructor argument of PuzzleListAdapter, so a new adapter is
                // built and bound on every toggle, after the new value has been persisted.
                adapter = new PuzzleListAdapter(context, puzzles, checked, category);
                gridView.setAdapter(adapter);
            }
        });

        String puzzleId = StatsStore.getSavedName(context, category);

        // getSavedName returns "" when no puzzle of this category has been opened, so the resume
        // row appears only after an item click has saved one.
        if (!puzzleId.equals("")) {
            //get resume button
            playButton = (Button) view.findViewById(R.id.playBtn);
            playButton.setText("Riprendi: " + puzzleId);
            // The click reloads the asset whose path was stored under the category key, not the id
            // shown on the button label.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //load puzzle
                    Puzzle puzzle = new PuzzleLoader(context).loadPuzzleAsset(StatsStore.getStringValue(context, category));

                    //start main activity
                    Intent gameIntent = new Intent(Intent.ACTION_MAIN);
                    gameIntent.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));
                    gameIntent.putExtra("codewordObj", puzzle);
                    startActivity(gameIntent);
                }
            });
        } else {
            //make resume layout 0px height
            LinearLayout resumeLayout = (LinearLayout) view.findViewById(R.id.layout1);
            ViewGroup.LayoutParams params = resumeLayout.getLayoutParams();
            // Setting the height to 0 on the row's own LayoutParams collapses it so that it takes
            // no space.
            params.height = 0;
        }


        //create OnItemClickListener
        AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //get puzzle path
                String path = adapter.getEntryKey(position);

                //start main activity
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.brarirex", "com.brarirex.MainActivity"));

                //load puzzle
                try {
                    // Any failure while loading or saving is printed, and MainActivity is then not
                    // started.
                    Puzzle puzzle = new PuzzleLoader(parent.getContext()).loadPuzzleAsset(path);

                    intent.putExtra("codewordObj", puzzle);
                    FileStore store = new FileStore(parent.getContext(), "config.txt", true);
                    // Marks the puzzle's title with status "1" in config.txt before the game is
                    // launched.
                    store.updateStatus(puzzle.getTitle(), "1");
                    StatsStore.saveNamedString(context, category, path, puzzle.getPuzzleId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        gridView.setOnItemClickListener(mMessageClickedHandler);
        return view;
    }
}
