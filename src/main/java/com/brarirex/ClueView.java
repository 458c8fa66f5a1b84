/*
 * Shows a list of clues with their solutions. It reads both arrays and a help flag from the
 * launching intent and passes them, with the encyclopedia loaded by Utils, to a ClueAdapter.
 */
package com.brarirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarirex.adapter.ClueAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ClueView extends Activity {

    private ListView clueListView;
    private ArrayAdapter<String> clueAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue);


        clueListView = (ListView) findViewById(R.id.clueListView);

        Intent intent = getIntent();

        // Both arrays must be present, since Arrays.asList is applied to each below.
        String[] clues = (String[]) intent.getSerializableExtra("clueLists");
        String[] finalClueSolutions = (String[]) intent.getSerializableExtra("clueSol");

        // The intent must carry this extra: a missing value unboxes null and throws.
        boolean extraHelpOn = (Boolean) intent.getSerializableExtra("extraHelpOn");



        HashMap<String, String> enciclopedia = Utils.loadEncyclopedia(this);

       clueAdapter =
                new ClueAdapter(this,
                        R.layout.simple_row,
                        new ArrayList<String>(Arrays.asList(clues)),
                        new ArrayList<String>(Arrays.asList(finalClueSolutions)),
                        enciclopedia,
                        extraHelpOn);

        clueListView.setAdapter(clueAdapter);



    }


}
