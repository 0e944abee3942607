/*
 * Lists a set of titles as RecyclerView rows, inflating the common_form_item_edittext layout for
 * each row. Only the title view is filled from the key list at bind time; nothing else in the row
 * is set or read here. The RecyclerView drives the calls: create, then bind per position, bounded
 * by getItemCount.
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

import java.util.List;

public class CommonListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<String> mKeyList;

    public CommonListNewAdapter(Activity context, List<String> keyList) {
        mContext = context;
        mKeyList = keyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_form_item_edittext, parent, false);
        return new CommonFormNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonFormNewViewHolder commonFormViewHolder = (CommonFormNewViewHolder) holder;
        commonFormViewHolder.mCommonTitle.setText(mKeyList.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty key list gives zero rows; a null list throws here.
        return mKeyList.size();
    }

    class CommonFormNewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_title)
        TextView mCommonTitle;

        public CommonFormNewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
