/*
 * The overflow menu of a screen: a pop-up list of OverflowItems shown under a view; a tap on an
 * item goes to the screen's listener.
 */
package com.yuntongxun.plugin.common.common.overflow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.yuntongxun.plugin.common.R;

public class OverflowHelper {

    private final OverflowAdapter mAdapter;
    private final ListView mList;
    private final PopupWindow mPopupWindow;

    public OverflowHelper(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.comm_popup_menu, null);
        mList = (ListView) content.findViewById(R.id.comm_popup_list);
        mAdapter = new OverflowAdapter(context);
        mList.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOverflowItems(OverflowAdapter.OverflowItem[] items) {
        mAdapter.setItems(items);
    }

    public void setOnOverflowItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public boolean isOverflowShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
