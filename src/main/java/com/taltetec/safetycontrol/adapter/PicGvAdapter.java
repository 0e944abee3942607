/*
 * Shows a grid of pictures loaded from file paths, each with a delete button. A tap on delete
 * removes the file from storage and then reports the row position to the listener set with
 * setOnPicGvOnClickListener. The adapter itself leaves bitmapList unchanged.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PicGvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<String> bitmapList;

    private FileOutputStream out;

    public interface PicGvOnClickListener {
        void onClick(int position);
    }

    public PicGvAdapter(Activity context, List<String> bitmapList) {
        mContext = context;
        this.bitmapList = bitmapList;
    }

    /**
     * Must be set before any delete tap, because the delete handler calls it without a null check.
     */
    private PicGvAdapter.PicGvOnClickListener listener;

    public void setOnPicGvOnClickListener(PicGvAdapter.PicGvOnClickListener listener) {
        this.listener = listener;
    }

    @Override  //加载item的布局
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic_gv, parent, false);
        return new PicGViewHolder(view);
    }


    @Override  //用于绑定数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PicGViewHolder picGViewHolder = (PicGViewHolder) holder;

        // decodeFile reads the whole image at full size on every bind. It returns null when the
        // path cannot be decoded, and that null leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapList.get(position));
        picGViewHolder.mContentPic.setImageBitmap(bitmap);

        /*删除图片*/
        picGViewHolder.mDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the path and the reported index
                // are those of the row as it was bound. The listener runs whether or not delete
                // succeeds.
                File file = new File(bitmapList.get(position));
                file.delete();
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return bitmapList.size();
    }

    class PicGViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_content_gv)
        ImageView mContentPic;
        @BindView(R.id.iv_delete_gv)
        ImageView mDeletePic;

        public PicGViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
