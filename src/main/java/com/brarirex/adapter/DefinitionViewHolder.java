package com.brarirex.adapter;

import android.widget.TextView;

/**
 * Viewholder class for efficient list views.
 * 
 *
 */
class DefinitionViewHolder{
	/**
	 * Cached in the view's tag, so recycled rows skip findViewById.
	 */
	TextView textView;
}
