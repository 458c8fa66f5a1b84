/*
 * Builds navigation drawer rows from an array of MenuItem2, picking a layout by item type: a menu
 * layout, a divider layout, or the default item layout. Every row shows the item description, and
 * non-divider rows also get their image. A LINK row is hidden when Utils.isPackageInstalled
 * reports the item's link as installed.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.Utils;
import com.brarirex.model.MenuItem2;
import com.brarirex.model.MenuType;

/**
 * Class for managing the drawer list
 *
 */
public class DrawerAdapter extends ArrayAdapter<MenuItem2> {

    private MenuItem2[] items;
    Context context;

    public DrawerAdapter (Context context_, MenuItem2[] items_) {
        super(context_, R.layout.drawer_list_item, items_);
        this.items = items_;
        context = context_;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // context must be an Activity for this cast. A new row is inflated on every call, and the
        // recycled view passed in is not reused.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        
        if (items[position].getType() == MenuType.MENU) {
           
            view = inflater.inflate(R.layout.drawer_list_item_menu, null, true);
        } else {
            if (items[position].getType() == MenuType.DIVIDER)
                view = inflater.inflate(R.layout.drawer_list_item_divider, null, true);
            else
                view = inflater.inflate(R.layout.drawer_list_item, null, true);
            
        }

        TextView txtTitle = (TextView) view.findViewById(R.id.txt);
        txtTitle.setText(items[position].getDescription());
        
        if (items[position].getType() != MenuType.DIVIDER) {
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            if (imageView != null) {
                imageView.setImageResource(items[position].getImageId());
            }
            // For a LINK item whose package check succeeds, both the icon and the title are set to
            // GONE, leaving an empty row.
            if(items[position].getType() == MenuType.LINK){
            	if(Utils.isPackageInstalled(view.getContext(), items[position].getLink())){
            		imageView.setVisibility(View.GONE);
            		txtTitle.setVisibility(View.GONE);
            	}
	        }
        }
        return view;
    }
}
