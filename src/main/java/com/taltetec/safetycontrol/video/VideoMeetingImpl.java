/*
 * Connects the app to the video meeting plugin's callbacks. When a meeting is created, it stores
 * the meeting number, asks the backend to start recording and posts a history entry for the
 * signed-in user. When a DELETE message arrives, it asks the backend to stop recording for the
 * stored number. All three requests run on IO schedulers through RxResultHelper and are collected
 * in one lazily created CompositeSubscription. Member views get real names looked up by account,
 * and adding members opens MeetingInviteActivity.
 */
package com.taltetec.safetycontrol.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.HttpFactory;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.UserNameEntity;
import com.taltetec.safetycontrol.entity.VOIPandMeetingHistorysEntity;
import com.taltetec.safetycontrol.entity.luyinluxiangEntity;
import com.taltetec.safetycontrol.ui.MeetingInviteActivity;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.utils.log.XLog;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.videomeeting.conf.IVideoMeetingCallBack;
import com.yuntongxun.plugin.videomeeting.conf.IVideoMeetingCreateListener;
import com.yuntongxun.plugin.videomeeting.conf.Video;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * getInstance hands out one shared object, so meetingNO, username and the subscription container
 * carry over from one meeting to the next.
 */
public class VideoMeetingImpl implements IVideoMeetingCallBack, IVideoMeetingCreateListener {

    /**
     * Read once when the instance is built and read again in onCreateSuccess; an absent key gives
     * an empty string.
     */
    String username = (String) XPreferencesUtils.get("USERNAME", "");
    protected static final HttpApi mHttpApi = HttpFactory.getHttpApi();
    /**
     * Rx管理类
     */
    protected CompositeSubscription mCompositeSubscription;
    private static final String TAG = "视频会议";
    private static VideoMeetingImpl instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static VideoMeetingImpl getInstance() {
        if (instance == null) {
            instance = new VideoMeetingImpl();
        }
        return instance;
    }


    /**
     * Meeting number from the latest onCreateSuccess, which the DELETE handler reads to stop
     * recording; null until a meeting has been created on this instance.
     */
    String meetingNO;

    /**
     * Stores the number, then fires the start-recording request and the history post without
     * waiting for either of them.
     */
    @Override
    public boolean onCreateSuccess(String meetingNO, List<String> members) {
        this.meetingNO = meetingNO;
        username = (String) XPreferencesUtils.get("USERNAME", ""); // the user signed in now
        Log.e("meetingNO:",meetingNO+"");
        // The stop request in onReceiveVideoMeetingMsg passes the same first three arguments; only
        // the last one differs, "1" here and "2" there.
        Subscription subscription = mHttpApi.meeetingluyiluxiang(meetingNO,"2","2","1").compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<luyinluxiangEntity>() {
                    @Override
                    public void call(luyinluxiangEntity voipBook) {
                        // Runs on whatever thread applyIoSchedulers delivers to, and only for
                        // responses that handleResult passes through.
                        XLog.e("开始会议录像:"+voipBook.getMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "start recording failed", throwable);
                    }
                });
        // Created on first use; each request's subscription is added so they can be unsubscribed
        // as a group.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
        // Posts history with first argument "4" for the username read just above; the voice
        // counterpart sends "3".
        Subscription mSubscription = mHttpApi.postHistory("4",username).compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<VOIPandMeetingHistorysEntity>() {
                    @Override
                    public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                        // Logs only a non-null, successful response; any other response is dropped
                        // without a trace.
                        if (mHistoryEntity!=null) {
                            if (mHistoryEntity.isSuccess()) {
                                Log.e("Meeting", username + "发起视频会议" + mHistoryEntity.getMsg());
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    // Errors from the history post are ignored, so a failed post leaves no log
                    // entry.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(mSubscription);
        // Returns true before either request has answered, so the outcome of recording and history
        // never affects the result.
        return true;
    }

    /**
     * Returns null for every account and tag; the names shown come from onVideoMeetingBindView.
     */
    @Override
    public String getVideoName(Context context, String account, String tag) {
        return null;
    }

    @Override
    public void onVideoMeetingBindView(Context context, final String userAccount, ImageView imgHead, final TextView name, String tag) {
        // Empty accounts skip the lookup and leave the name view as it was.
        if (!TextUtil.isEmpty(userAccount)) {
            // A new Novate client is built from the given context on every bind.
            NovateInit initnoname = new NovateInit(context);
            // Without a name view there is nothing to fill, so no request is sent.
            if (name != null) {
                initnoname.getNovate().call(initnoname.getmHttpApi().sipTOname(userAccount), new MyBaseSubscriber<UserNameEntity>(context) {
                    // Lookup failures are ignored, so the view keeps its earlier text.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onNext(UserNameEntity userNameEntity) {
                        if (userNameEntity != null) {
                            // On result "200" only the first entry of the data list supplies the
                            // real name; "500" and any other code leave the text unchanged.
                            if ("200".equals(userNameEntity.getResult())) {
                                name.setText(userNameEntity.getData().get(0).getRealname());
                            } else if ("500".equals(userNameEntity.getResult())) {

                            }
                        }
                    }

                });
            }

        }
    }

    /**
     * Opens the invite screen and returns null; the chosen members reach the activity's result
     * callback under requestCode rather than this return value.
     */
    @Override
    public List<Video> onAddVideoMeetingMemberClick(Activity activity, int requestCode, List<Video> existedUsers, String tag) {

        Intent intent = new Intent(activity, MeetingInviteActivity.class);
        // meetingType 2 marks this screen as opened from a video meeting; the voice callback sends
        // 1.
        intent.putExtra("meetingType", 2);
        // The cast needs existedUsers to really be an ArrayList of Parcelable elements, or it
        // throws here.
        intent.putParcelableArrayListExtra("oldVideoUsers", (ArrayList<? extends Parcelable>) existedUsers);
        activity.startActivityForResult(intent, requestCode);
        return null;
    }

    @Override
    public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg ecVoiceMeetingMsg) {
        // Only DELETE messages act; every other message type falls through and does nothing.
        if (ecVoiceMeetingMsg.getMsgType().equals(ECVideoMeetingMsg.ECVideoMeetingMsgType.DELETE)) {
            Log.e("meetingNO:",meetingNO+"");
            // Uses the number stored by the most recent onCreateSuccess, so it reaches whichever
            // meeting was created last on this shared instance.
            Subscription subscription = mHttpApi.meeetingluyiluxiang(meetingNO,"2","2","2").compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity voipBook) {
                            XLog.e("结束会议视频:"+voipBook.getMsg());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "stop recording failed", throwable);
                        }
                    });
            // Same lazy creation as in onCreateSuccess, in case a DELETE is the first event this
            // instance sees.
            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        }
    }
}
