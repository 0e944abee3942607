/*
 * Lists notifications from a NotificationListEntity, and each row shows an icon, title, content
 * and the send time as text. The entity is held by reference and read at every bind, and
 * getItemCount uses the size of its data list. An optional click listener, set through
 * setOnItemClickListener, receives the tapped row view and its current layout position.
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
import com.taltetec.safetycontrol.entity.NotificationListEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc :通知适配器
 */

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NotificationListEntity mNotificationListEntity;
    private Activity mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Takes effect only for rows bound afterwards, because onBindViewHolder attaches the click
     * handler only when a listener is present at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NotificationAdapter(Activity context, NotificationListEntity dates) {
        mContext = context;
        mNotificationListEntity = dates;
    }

    @Override  //加载item的布局
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification,parent,false);
        return new NotificationViewHolder(view);
    }

    @Override  //用于绑定数据
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder mNotificationViewHolder = (NotificationViewHolder)holder;
        mNotificationViewHolder.mNotificationIv.setImageResource(R.drawable.notification_icon);  //设置通知图片
        mNotificationViewHolder.mContent.setText(mNotificationListEntity.getData().get(position).getContent()); //设置content
        mNotificationViewHolder.mNoteTitle.setText(mNotificationListEntity.getData().get(position).getTitle());


        // sendTime goes to Date(long) as milliseconds since the epoch. Formatting uses the
        // device's default time zone, so a value of 0 prints 1970-01-01 00:00:00 only in a UTC
        // zone.
        long time = mNotificationListEntity.getData().get(position).getSendTime();  //设置时间
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date1 = sd.format(date);
        mNotificationViewHolder.mTime.setText(date1);

        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // reflects the row's current place after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // getData() must not be null, and its size bounds the positions passed to
        // onBindViewHolder.
        return mNotificationListEntity.getData().size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_notification)  //通知图片
        ImageView mNotificationIv;
        @BindView(R.id.tv_notification_content)  //通知内容
        TextView mContent;
        @BindView(R.id.tv_notification_time)  //通知时间
        TextView mTime;
        @BindView(R.id.tv_notification_title)
        TextView mNoteTitle;  //通知标题
        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
