/*
 * Shows two parallel string lists as RecyclerView rows, one title and content pair per row. The
 * RecyclerView calls onCreateViewHolder to inflate a row and bind its views, then onBindViewHolder
 * to fill the row at a position. getItemCount, taken from the key list alone, bounds the positions
 * that are requested.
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

public class CommonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<String> mKeyList;
    /**
     * Read at the same index as mKeyList, so it must hold at least as many entries, or
     * onBindViewHolder throws IndexOutOfBoundsException.
     */
    private List<String> mValueList;

    public CommonListAdapter(Activity context, List<String> keyList, List<String> valueList) {
        mContext = context;
        mKeyList = keyList;
        mValueList = valueList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_form_item_textview, parent, false);
        return new CommonFormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonFormViewHolder commonFormViewHolder = (CommonFormViewHolder) holder;
        // For position 2, the title gets mKeyList.get(2) and the content gets mValueList.get(2).
        commonFormViewHolder.mCommonTitle.setText(mKeyList.get(position));
        commonFormViewHolder.mCommonContent.setText(mValueList.get(position));
    }


    @Override
    public int getItemCount() {
        // The key list alone sets the row count, so values past its end are never shown.
        return mKeyList.size();
    }

    class CommonFormViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_title)
        TextView mCommonTitle;
        @BindView(R.id.common_content)
        TextView mCommonContent;

        public CommonFormViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row once, so every later bind sets text without
            // a view lookup.
            ButterKnife.bind(this, itemView);
        }
    }

}
