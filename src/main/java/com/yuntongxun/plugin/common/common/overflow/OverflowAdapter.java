/*
 * The rows of the overflow menu: each item's icon and title.
 */
package com.yuntongxun.plugin.common.common.overflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

public class OverflowAdapter extends BaseAdapter {

    /** An entry of the menu: its title and, when set, its icon. */
    public static class OverflowItem {
        private final String mTitle;
        /**
         * Stays zero until setIcon; getView hides the icon for any value not above zero.
         */
        private int mIcon;

        public OverflowItem(String title) {
            mTitle = title;
        }

        public void setIcon(int icon) {
            mIcon = icon;
        }
    }

    private final Context mContext;
    /**
     * Starts as an empty array, so getCount gives 0 before setItems is called.
     */
    private OverflowItem[] mItems = new OverflowItem[0];

    /**
     * Package-private, so classes of this package such as OverflowHelper create and fill it.
     */
    OverflowAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given array itself and tells the list to redraw its rows.
     */
    void setItems(OverflowItem[] items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public OverflowItem getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names the same item only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row or inflates a new one; both get their title and icon set below, so
        // a reused row never keeps the icon of an earlier item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.comm_popup_menu_item, parent, false);
        OverflowItem item = getItem(position);
        ((TextView) row.findViewById(R.id.popup_menu_item_name)).setText(item.mTitle);
        ImageView icon = (ImageView) row.findViewById(R.id.popup_menu_item_left_image);
        if (item.mIcon > 0) {
            icon.setImageResource(item.mIcon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return row;
    }
}
