/*
 * Parses puzzle entries once, in the constructor, into parallel arrays of titles, keys, status
 * icons and type icons, then serves them to a list view. Each entry is a '*'-separated string
 * whose fields 0, 2 and 3 are the key, the title and a state code. The number of entries in state
 * "2" is stored in StatsStore under sizeLabel, and those entries can be left out of the list.
 * Position j in the arrays therefore counts only the kept entries.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.StatsStore;

import java.util.Vector;

/**
 * Adapter for managing the puzzle list view.
 */
public class PuzzleListAdapter extends BaseAdapter {
	
	private static int rowSpacing = 20;
	private static int rowHeight = 85;
	PuzzleViewHolder viewHolder;
	
	

	/**
	 * To optimize building list
	 */
	
	private int[] typeIcons;
	private int[] statusIcons;
	private String[] titles;
	private String[] entries;
	private String[] keys;

	private Context context;
	/**
	 * For example, the entry "k1*x*Title*1" gives key k1, title Title and the edit icon. An entry
	 * with fewer than four fields throws at ele[3], and is printed and skipped without adding to
	 * any list.
	 */
	public PuzzleListAdapter(Context context_, String[] puzzles, boolean hideCompleted, String sizeLabel){
		context = context_;
		int length_ = puzzles.length;
		Vector<Integer> vstatusIcons = new Vector<Integer>();
		Vector<Integer> vtypeIcons = new Vector<Integer>();
		Vector<String> vtitles = new Vector<String>();
		Vector<String> vkeys = new Vector<String>();

		int completed = 0;
		int j = 0;
		entries = new String[length_];
		for(int i = 0; i < length_; i++){
			try{
				entries[i] = puzzles[i];
				String[] ele = entries[i].split("[*]");
				
				String state = ele[3];
				
				
				// Completed entries are counted before the hideCompleted check, so the stored
				// count includes the hidden ones.
				if (state.equals("2")){
					completed += 1;
					if(hideCompleted)
						continue;
				}
				
				vtitles.add(j, ele[2]);	
				vkeys.add(j, ele[0]);
				
				// State "0" maps to the download icon, "1" to the edit icon, and any other value
				// to the done icon.
				if (state.equals("0")){
					//icona finestrina (da scaricare)
					vstatusIcons.add(j, R.drawable.ic_action_get_app);
					
				}else if(state.equals("1")){
					//icona cancelletto (in processing)
					vstatusIcons.add(j, R.drawable.ic_editor_mode_edit);
					
				}else{
				
					//icona ok (completato)
					vstatusIcons.add(j,R.drawable.ic_action_done);

				}
				// Every kept entry gets the same type icon.
				vtypeIcons.add(R.drawable.ic_easy);
				j +=1;
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		//setto il numero di parole completate
		StatsStore.setCompletedCount(context, sizeLabel, completed);
		
		// All four arrays are sized from the kept entries, so getCount, titles and keys agree at
		// every position.
		int total = vstatusIcons.size();
		titles = vtitles.toArray(new String[vtitles.size()]);
		keys = vkeys.toArray(new String[vkeys.size()]);
		statusIcons = new int[total];
		typeIcons = new int[total];
		
		for(int i = 0; i < total; i++){
			statusIcons[i] = vstatusIcons.get(i).intValue();
			try{
				typeIcons[i] = vtypeIcons.get(i).intValue();				
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}

	@Override
	public int getCount() {
		return statusIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null){
			viewHolder = new PuzzleViewHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.puzzle_grid, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.puzzle_title);
			viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.puzzle_status_image);
			viewHolder.typeImage = (ImageView) convertView.findViewById(R.id.puzzle_type_image);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.mainLinearLayout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PuzzleViewHolder) convertView.getTag();
		}
		
		// Rows alternate between two background colors by position parity, and the color is reset
		// on every bind because views are recycled.
		if (position % 2 == 0){
			viewHolder.layout.setBackgroundColor(Color.rgb(246, 242, 242));
		}else{
			viewHolder.layout.setBackgroundColor(Color.rgb(0, 255, 255));
		}
		
		viewHolder.typeImage.setImageResource(typeIcons[position]);
		viewHolder.title.setText(titles[position]);
		viewHolder.statusImage.setImageResource(statusIcons[position]);
		// The status image carries the entry key as its tag.
		viewHolder.statusImage.setTag(keys[position]);
		return convertView;

	}
	
	/**
	 * Maps a list position to its entry key. Positions count only the entries kept after
	 * filtering, not the raw input array.
	 */
	public String getEntryKey(int position){
		
		return keys[position];
		
	}
	
	
	/**
	 * Holds the four views of a puzzle row so getView can rebind a recycled row without looking
	 * them up again.
	 */
	public static class PuzzleViewHolder{
		TextView title;
		ImageView statusImage;
		ImageView typeImage;
		LinearLayout layout;
	}



}
