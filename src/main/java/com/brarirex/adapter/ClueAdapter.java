/*
 * Renders each clue string of a list as a row, applying HTML markup and a font size read from
 * StatsStore. The clues and keys lists are parallel by position: the key at a position looks up an
 * explanation in the details map. When that explanation is longer than ten characters and
 * clickableDetails is set, the row turns blue and opens a Utils.wikiDialog with it on tap. Clues
 * containing "Orizzontali" or "Verticali" are drawn bold as section titles.
 */
package com.brarirex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.StatsStore;
import com.brarirex.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Class for list management
 *
 */
public class ClueAdapter extends ArrayAdapter<String> {
    private Context context;
    private int layoutId;
    private List<String> clues;
    private HashMap<String, String> explanations;
    private List<String> keys;
    private boolean clickableDetails;

    /**
     * clueKeys needs at least as many entries as clues, since getView reads both at the same
     * position; details may lack a key, and that row then gets no dialog.
     */
    public ClueAdapter(Context context, int layoutId, List<String> clues, List<String> clueKeys, HashMap<String, String> details, boolean clickableDetails) {
        super(context, layoutId, clues);
        this.context = context;
        this.layoutId = layoutId;
        this.clues = clues;
        this.explanations = details;
        this.clickableDetails = clickableDetails;
        this.keys = clueKeys;
    }
 

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	
    	LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so listeners and
        // styles set below never carry over from another row.
        View rowView = inflater.inflate(layoutId, null); 
        
        
        final TextView textView = (TextView) rowView.findViewById(R.id.rowTextView);
     


        

        
    	if (clues.get(position) != null){
    		try{
    			//se ho del dettaglio per l'elemento cliccato nella lista lo prendo, altrimenti no
    			final String key = keys.get(position);
    			
    			// Only rows whose key has an explanation can become clickable. A key with no
    			// explanation gets black text, while a key with a short explanation (ten
    			// characters or fewer), or with clickableDetails off, keeps the layout's default
    			// color.
    			if (this.explanations.containsKey(key)){
	        		final String explanation = this.explanations.get(key);
					if (explanation.length() > 10){
		        		if(clickableDetails){
	    	        		textView.setTextColor(Color.BLUE);
	    	        		textView.setOnClickListener(new View.OnClickListener(){  
	    	        			@Override
	    	                    public void onClick(View v){ 
	    	                		// key and explanation are final so the listener can capture
	    	                		// them; the dialog title shows the key in brackets.
	    	                		Dialog dialog = Utils.wikiDialog(v.getContext(),"Approfondimento\n("+key+")",explanation);
	    	                    	dialog.show();
	    	                    }  
	    	        		});
		        		}
            		}
	        	}else{
	        		textView.setTextColor(Color.BLACK);
	        	}
    			
    			
    			String clue = clues.get(position);
    	        
    			textView.setText(Html.fromHtml(clues.get(position)));
    			long fontSize = StatsStore.getClueSize(this.getContext());
    			if(clue.contains("Orizzontali") || clue.contains("Verticali")){
    				//imposto "bold" per i titoli di orizzontali e verticali
    				textView.setTypeface(null,Typeface.BOLD);
    		        textView.setGravity(4);
    				
    			}
    	        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    	        

    		}catch (Exception e){
        		e.printStackTrace();
        	}
    	}  	

        return rowView;
        
    }

}
