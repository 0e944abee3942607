package com.taltetec.safetycontrol.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * The adapter of the contacts as an expandable list (companies and their people); the contacts tab
 * keeps a field of this type.
 */
public abstract class ExpandableListViewAdapter extends BaseExpandableListAdapter {
}
