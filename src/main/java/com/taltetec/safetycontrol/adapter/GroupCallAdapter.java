/*
 * Shows group names from a list of GroupCallEntity objects as RecyclerView rows and reports clicks
 * by position. onBindViewHolder sets each row's text from getGroupName and, once a listener is
 * registered, attaches a click handler. The handler reads the row's layout position when it fires,
 * so the caller can look the group up in the same list it passed in.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.entity.GroupCallEntity;

import java.util.List;

public class GroupCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    /**
     * Held by reference and indexed directly by adapter position, so changes to this list must be
     * followed by a notify call on the adapter before rows match it.
     */
    private List<GroupCallEntity> groupCallEntities;

    /**
     * Rows bound before this call get no handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public GroupCallAdapter(Activity context, List<GroupCallEntity> groupCallEntities) {
        mContext = context;
        this.groupCallEntities = groupCallEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groupcall, parent, false);
        return new GroupCalltViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        GroupCalltViewHolder groupCallViewHolder = (GroupCalltViewHolder) holder;
        // The entity at this position must be non-null; a null group name is passed straight to
        // setText.
        groupCallViewHolder.textView.setText(groupCallEntities.get(position).getGroupName());
        // Each bind creates a new click handler that replaces the one left on a reused row.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a row first bound at position 3 that later moved to 1 without a rebind,
                    // the listener receives 1.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return groupCallEntities.size();
    }


    /**
     * Holds the one text view per row so binds avoid repeated lookups.
     */
    class GroupCalltViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_groupcall)
        TextView textView;

        public GroupCalltViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
