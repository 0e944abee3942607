/*
 * Single shared callback handler for the voice and video meeting plugins. It fills in member
 * names, opens the invite screen to add members, and posts meeting recording and history requests
 * to the backend. Bind-view and message callbacks set isVoice or isVideo. onCreateSuccess stores
 * the meeting number and reads these flags to choose the voice or video branch, and a request's
 * success clears the flag. DELETE messages send the end-recording request with the stored
 * meetingNO, so onCreateSuccess must have run first. Every request's subscription goes into one
 * CompositeSubscription that is created lazily.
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
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.videomeeting.conf.IVideoMeetingCallBack;
import com.yuntongxun.plugin.videomeeting.conf.IVideoMeetingCreateListener;
import com.yuntongxun.plugin.videomeeting.conf.Video;
import com.yuntongxun.plugin.voicemeeting.IVoiceMeetingCallBack;
import com.yuntongxun.plugin.voicemeeting.IVoiceMeetingCreateListener;
import com.yuntongxun.plugin.voicemeeting.Voice;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MeetingImpl implements IVoiceMeetingCallBack, IVideoMeetingCallBack, IVoiceMeetingCreateListener, IVideoMeetingCreateListener {
    private static final String TAG = "MeetingImpl";


    /**
     * Creates the instance on the first call and returns the same object on every later call, so
     * the flags, meetingNO and subscriptions below are shared by all meetings.
     */
    public static MeetingImpl getInstance() {
        if (instance == null) {
            instance = new MeetingImpl();
        }
        return instance;
    }

    private static MeetingImpl instance = null;

    /**
     * Returns null for every user and only logs the arguments; names are set by
     * onVideoMeetingBindView.
     */
    @Override
    public String getVideoName(Context context, String extData, String userId) {
        LogUtil.d(TAG, "onVideoMeetingBindView userId=" + userId + "  + extData=" + extData);
        return null;
    }

    /**
     * Created once when the class loads and used by the recording and history requests.
     */
    protected static final HttpApi mHttpApi = HttpFactory.getHttpApi();

    @Override
    public void onVideoMeetingBindView(Context context, String userId, final ImageView avater, final TextView name, String extData) {
        // Marks the session as video, so a later onCreateSuccess takes the video branch unless
        // isVoice is also set.
        isVideo = true;
        LogUtil.d(TAG, "onVideoMeetingBindView userId=" + userId + " avater=" + avater + " name=" + name + " extData=" + extData);

        // With an empty userId no lookup is made and the name view is left as it is.
        if (!TextUtil.isEmpty(userId)) {
            // Show the member's real name looked up by its SIP account
            NovateInit init = new NovateInit(context);
            if (name != null) {

                // Looks up the real name for userId. On result "200" the first entry's real name
                // goes into the name view, while errors, "500" and any other result leave it
                // unchanged. The avatar is never touched.
                init.getNovate()
                        .call(init.getmHttpApi().sipTOname(userId), new MyBaseSubscriber<UserNameEntity>(context) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {

                            }

                            @Override
                            public void onNext(UserNameEntity userNameEntity) {
                                if (userNameEntity != null) {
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

    @Override
    public List<Video> onAddVideoMeetingMemberClick(Activity activity, int requestCode, List<Video> oldUsers, String extData) {
        // Opens the invite screen with meetingType 2 and the current video members, and returns
        // null here; the chosen members come back through the activity's result for requestCode.
        // oldUsers must be an ArrayList, or the cast throws ClassCastException.
        Intent i = new Intent(activity, MeetingInviteActivity.class);
        i.putExtra("meetingType", 2);
        i.putParcelableArrayListExtra("oldVideoUsers", (ArrayList<? extends Parcelable>) oldUsers);
        activity.startActivityForResult(i, requestCode);
        return null;
    }

    /**
     * Meeting number saved by onCreateSuccess and sent with the end-recording requests; it stays
     * null until a meeting has been created.
     */
    String meetingNO;

    @Override
    public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg meetingMsg) {

        isVideo = true;
        LogUtil.d(TAG, "[onReceiveVideoMeetingMsg] " + meetingMsg);
        // Only a DELETE message sends the end-recording request, with the arguments meetingNO, "2"
        // as in the video branch of onCreateSuccess, "2", and "2" where creation sends "1". Errors
        // go to an empty handler, so a failed request is silent, and isVideo is not cleared here.
        if (meetingMsg.getMsgType().equals(ECVideoMeetingMsg.ECVideoMeetingMsgType.DELETE)) {
            Subscription subscription1 = mHttpApi.meeetingluyiluxiang(meetingNO, "2", "2", "2")
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity luyinluxiangEntity) {
                            XLog.e("结束会议录音:" + luyinluxiangEntity.getMsg());
                        }
                    }, throwable -> {
                    });

            // Created on first use; each request adds its subscription to it so that all of them
            // can be unsubscribed together.
            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription1);


        }
    }

    /**
     * Read from preferences when the singleton is built, and read again in onCreateSuccess before
     * the history request uses it.
     */
    String username = (String) XPreferencesUtils.get("USERNAME", "");

    @Override
    public String getVoiceName(Context context, String extData, String userId) {
        // Returns null for every user; names are set by onVoiceMeetingBindView.
        return null;
    }

    @Override
    public void onVoiceMeetingBindView(Context context, String userId, final ImageView avater, final TextView name, String extData) {
        isVoice = true;
        LogUtil.d(TAG, "onVoiceMeetingBindView userId=" + userId + " avater=" + avater + " name=" + name + " extData=" + extData);

        // Show the member's real name looked up by its SIP account
        NovateInit init = new NovateInit(context);
        if (name != null) {

            init.getNovate()
                    .call(init.getmHttpApi().sipTOname(userId), new MyBaseSubscriber<UserNameEntity>(context) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {

                        }

                        @Override
                        public void onNext(UserNameEntity userNameEntity) {
                            if (userNameEntity != null) {
                                if ("200".equals(userNameEntity.getResult())) {
                                    name.setText(userNameEntity.getData().get(0).getRealname());
                                } else if ("500".equals(userNameEntity.getResult())) {
                                }
                            }

                        }
                    });

        }
    }

    @Override
    public List<Voice> onAddVoiceMeetingMemberClick(Activity activity, int requestCode, List<Voice> oldUsers, String extData) {
        Intent i = new Intent(activity, MeetingInviteActivity.class);
        // Same as the video case, but with meetingType 1 and the key oldVoiceUsers.
        i.putExtra("meetingType", 1);
        i.putParcelableArrayListExtra("oldVoiceUsers", (ArrayList<? extends Parcelable>) oldUsers);
        activity.startActivityForResult(i, requestCode);
        return null;
    }

    @Override
    public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg meetingMsg) {
        isVoice = true;
        LogUtil.d(TAG, "onReceiveVoiceMeetingMsg:" + meetingMsg);
        // On DELETE, sends the end-recording request with voice type "1"; isVoice is cleared only
        // if that request succeeds.
        if (meetingMsg.getMsgType() == ECVoiceMeetingMsg.ECVoiceMeetingMsgType.DELETE) {
            Subscription subscription1 = mHttpApi.meeetingluyiluxiang(meetingNO, "1", "2", "2")
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity luyinluxiangEntity) {
                            XLog.e("结束会议录音:" + luyinluxiangEntity.getMsg());
                            isVoice = false;
                        }
                    }, throwable -> {
                    });

            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription1);

        }
    }

    /**
     * Set by the bind-view and message callbacks and read by onCreateSuccess. isVoice is checked
     * first, so if both are set the voice branch runs and isVideo stays true.
     */
    boolean isVoice = false;
    boolean isVideo = false;


    @Override
    public boolean onCreateSuccess(String meetingNO, List<String> list) {
        // Stored before any request, so the later DELETE handlers send this meeting's number.
        this.meetingNO = meetingNO;
        username = (String) XPreferencesUtils.get("USERNAME", "");
        XLog.e("会议ID:" + meetingNO);
        // Example: after onVoiceMeetingBindView sets isVoice, this sends the recording request
        // (meetingNO, "1", "2", "1") and history type "3". The video branch sends "2", "2", "1"
        // and history type "4". If neither flag is set, no request is sent.
        if (isVoice) {
            Subscription subscription1 = mHttpApi.meeetingluyiluxiang(meetingNO, "1", "2", "1")
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity luyinluxiangEntity) {
                            XLog.e("开始会议录音:" + luyinluxiangEntity.getMsg());

                            // Either success callback in this branch clears the flag so the next
                            // meeting picks its type again; if both requests fail, the flag stays
                            // set.
                            isVoice = false;
                        }
                    }, throwable -> {
                    });

            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription1);
            Subscription subscription = mHttpApi.postHistory("3", username)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(
                            new Action1<VOIPandMeetingHistorysEntity>() {
                                @Override
                                public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                                    if (mHistoryEntity != null && mHistoryEntity.isSuccess()) {
                                        Log.e("Meeting", username + "发起语音会议" + mHistoryEntity.getMsg());
                                        isVoice = false;
                                    }
                                }
                            }, throwable -> {
                            }
                    );

            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        } else if (isVideo) {
            Subscription subscription1 = mHttpApi.meeetingluyiluxiang(meetingNO, "2", "2", "1")
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity luyinluxiangEntity) {
                            XLog.e("开始会议录像:" + luyinluxiangEntity.getMsg());
                            isVideo = false;
                        }
                    }, throwable -> {
                    });

            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription1);
            Subscription subscription = mHttpApi.postHistory("4", username)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(
                            new Action1<VOIPandMeetingHistorysEntity>() {
                                @Override
                                public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                                    if (mHistoryEntity != null && mHistoryEntity.isSuccess()) {
                                        Log.e("Meeting", username + "发起视频会议" + mHistoryEntity.getMsg());


                                        isVideo = false;
                                    }


                                }
                            }, throwable -> {
                            }
                    );

            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        }
        // Returns true in every case, including when no request was sent.
        return true;
    }

    /**
     * Shared by all requests of the singleton; null until the first request adds to it.
     */
    protected CompositeSubscription mCompositeSubscription;
}
