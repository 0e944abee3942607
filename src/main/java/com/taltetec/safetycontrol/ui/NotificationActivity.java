/*
 * Shows the list of announcements. Loading and refreshing go through the presenter, which calls
 * back with updateRecyclerView on success or getListFailed on failure. Each successful load
 * replaces the stored entity and rebuilds the adapter. A pull-to-refresh calls the presenter from
 * a worker thread and then posts message 1 to a main-thread handler, which stops the spinner and
 * shows a toast. Tapping an item opens NotificationXQActivity with the item's id, title, content
 * and formatted send time.
 */
package com.taltetec.safetycontrol.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.adapter.NotificationAdapter;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.entity.NotificationListEntity;
import com.taltetec.safetycontrol.persenter.notification.NotificationContract;
import com.taltetec.safetycontrol.persenter.notification.NotificationPersenter;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationActivity extends BaseActivity<NotificationContract.Persenter> implements NotificationContract.View{

    @BindView(R.id.tv_main_title)
    TextView mTitle;

    @BindView(R.id.rv_notification)
   RecyclerView mRecyclerView;

    @BindView(R.id.swipe_notification)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NotificationAdapter mNotificationAdapter;

    /**
     * Starts empty and is replaced on every successful load; item clicks index into whichever list
     * is stored at the moment of the tap.
     */
    private NotificationListEntity entity = new NotificationListEntity();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_notification;
    }

    @Override
    protected NotificationContract.Persenter getPersenter() {
        return new NotificationPersenter(mContext,this);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        mTitle.setText("公告通知");
        initSwipeRefreshLayout();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initDataAndLoadData() {
        // The spinner started in initSwipeRefreshLayout stays on until the presenter calls
        // updateRecyclerView or getListFailed.
        mPersenter.getAllNotification();
    }

    private void initSwipeRefreshLayout(){
        // 刷新动画的颜色可以多个
        mSwipeRefreshLayout.setColorSchemeResources(R.color.white,R.color.orange);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setProgressBackgroundColor(R.color.colorPrimary);
        // 设置刷新动画弹出的最终位置
        mSwipeRefreshLayout.setProgressViewEndTarget(true, 150);

        // Posting to the view defers the call until the view can process it, so the spinner is
        // visible during the first load.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The worker thread sends message 1 as soon as the presenter call returns. Whether
                // the data has arrived by then depends on how the presenter completes its request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 重新获取通知列表
                        mPersenter.getAllNotification();
                        mHandler.sendEmptyMessage(1);

                    }
                }).start();
            }
        });

    }
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // 如果当前的activity销毁了
                    if(mContext.isDestroyed()){
                        return;
                    }
                    // 结束刷新动画
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext,"刷新完成",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is built around the current entity on every load, rather than updating an
        // existing adapter.
        mRecyclerView.setAdapter(mNotificationAdapter = new NotificationAdapter(mContext, entity));
        mNotificationAdapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();

                bundle.putInt("id", entity.getData().get(position).getId());
                bundle.putString("title", entity.getData().get(position).getTitle());
                bundle.putString("content", entity.getData().get(position).getContent());
                // sendTime is read as milliseconds since the epoch and formatted in the device's
                // default time zone; 0 becomes "1970-01-01 00:00:00" in UTC.
                long time = entity.getData().get(position).getSendTime();
                Date date = new Date(time);
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               String date1 =sd.format(date);
                bundle.putString("time",date1);
                AppUtils.jump(mContext, NotificationXQActivity.class,bundle);
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                // Stops the spinner before leaving so a pending refresh does not leave it running.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void updateRecyclerView(NotificationListEntity mNotificationListEntity) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Stored before initRecyclerView so the new adapter and its click handler read the fresh
        // list.
        entity = mNotificationListEntity;
        initRecyclerView();
    }

    @Override
    public void getListFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShort(mContext,"获取数据失败！");
    }
}
