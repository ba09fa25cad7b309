/*
 * Groups one image view and two text views, title and count, as public fields for a single list
 * item.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView image;
    public TextView title;
    public TextView count;
}
