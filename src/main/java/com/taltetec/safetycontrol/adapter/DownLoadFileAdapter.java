/*
 * Shows a list of file URLs as rows, each with an icon and caption chosen by the URL's ending.
 * onBindViewHolder sorts each entry into picture, video or other, and, when a listener is set,
 * gives the row a click handler that reports the row's current position. The caller reads that
 * position back into its own file list.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;

import java.util.List;

public class DownLoadFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<String> mFileList;

    /**
     * Takes effect only for rows bound after this call, since the click handler is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public DownLoadFileAdapter(Activity context, List<String> fileList) {
        mContext = context;
        mFileList = fileList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_downloadfile_rv, parent, false);
        return new CommonFormNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommonFormNewViewHolder commonFormViewHolder = (CommonFormNewViewHolder) holder;
        // Each entry must be non-null, or the endsWith checks throw NullPointerException.
        String url = mFileList.get(position);
        // The match is case-sensitive and checks only the ending: "a.jpg" gets the picture icon,
        // while "a.JPG" or "a.jpeg" falls to the last branch.
        if (url.endsWith("jpg")) {
            commonFormViewHolder.mImageView.setImageResource(R.drawable.item_showlist_pic);
            commonFormViewHolder.mCommonTitle.setText("点击查看图片");

        } else if (url.endsWith("mp4")) {
            commonFormViewHolder.mImageView.setImageResource(R.drawable.item_showlist_video);
            commonFormViewHolder.mCommonTitle.setText("点击查看视频");
        } else {
            commonFormViewHolder.mImageView.setImageDrawable(null);
            commonFormViewHolder.mCommonTitle.setText("");
        }
        // With no listener, no click handler is set, but a reused row keeps any handler given to
        // it by an earlier bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured from position, so the reported index
                    // follows rows that moved after this bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per URL; an empty list gives no rows.
        return mFileList.size();
    }

    class CommonFormNewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_title)
        TextView mCommonTitle;
        @BindView(R.id.iv_item_showlist)
        ImageView mImageView;

        public CommonFormNewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
