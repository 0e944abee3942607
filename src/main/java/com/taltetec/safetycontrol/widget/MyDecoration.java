package com.taltetec.safetycontrol.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of a list, in the given orientation (1: vertical).
 */
public class MyDecoration extends DividerItemDecoration {

    public MyDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
