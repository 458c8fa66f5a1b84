/*
 * Shows a list of definition strings, either rendered from HTML at a fixed 13 dip or as plain text
 * at the clue size stored in StatsStore. Rows are recycled through a DefinitionViewHolder kept as
 * the view's tag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.StatsStore;

import java.util.List;

/**
 * Class for list management 
 *
 */
public class DefinitionAdapter extends ArrayAdapter<String> {
	private Context context;
	private int layoutId;
	private List<String> items;
	private boolean html;
	DefinitionViewHolder holder;

	/**
	 * Constructor
	 * @param context :Context
	 * @param layoutId :int
	 * @param items :List<String>
	 * @param html :boolean
	 */
	public DefinitionAdapter(Context context, int layoutId, List<String> items, boolean html) {
		super(context, layoutId, items);
		this.context = context;
		this.html = html;
		this.layoutId = layoutId;
		this.items = items;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a holder, so a recycled row must already carry one in
		// its tag.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutId, null);
			holder = new DefinitionViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.rowTextViewDef);
			convertView.setTag(holder);
		}else{
			holder = (DefinitionViewHolder) convertView.getTag();
		}
		// The scrolling movement method and the selected flag are reapplied on every bind, whether
		// the row is recycled or not.
		holder.textView.setMovementMethod(new ScrollingMovementMethod());
		holder.textView.setSelected(true);
		
		// A null item skips the text update, so a recycled row keeps its previous text.
		if (items.get(position) != null){
			try{
				// HTML rows keep 13, while plain rows replace it with the stored clue size.
				long fontSize = 13;
				if (this.html){
					Spanned textToView = Html.fromHtml(items.get(position));
					holder.textView.setText(textToView);

				}else{

					holder.textView.setText(items.get(position));
					fontSize = StatsStore.getClueSize(this.getContext());

				}

				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);


			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return convertView;
	}

	

}
