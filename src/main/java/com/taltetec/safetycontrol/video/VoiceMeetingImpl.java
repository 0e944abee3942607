/*
 * Handles the voice meeting plugin's callbacks in the same way as the video handler. Creating a
 * meeting stores its number, sends the start-recording request and posts a history entry for the
 * signed-in user. A DELETE message sends the stop request for the stored number. Requests run on
 * IO schedulers, pass through RxResultHelper and are gathered in a lazily created
 * CompositeSubscription. The meetingNO field is the only link between creation and the later stop,
 * so the stop always targets the number written last.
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
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.voicemeeting.IVoiceMeetingCallBack;
import com.yuntongxun.plugin.voicemeeting.IVoiceMeetingCreateListener;
import com.yuntongxun.plugin.voicemeeting.Voice;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * getInstance returns one shared object, so the meeting number, username and subscriptions persist
 * across every voice meeting handled.
 */
public class VoiceMeetingImpl implements IVoiceMeetingCallBack, IVoiceMeetingCreateListener {

    protected static final HttpApi mHttpApi = HttpFactory.getHttpApi();
    /**
     * Rx管理类
     */
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Set when the instance is built and read again at each creation; an empty string when no
     * username is stored.
     */
    String username = (String) XPreferencesUtils.get("USERNAME", "");
    private static final String TAG = "语音会议";
    private static VoiceMeetingImpl instance;

    /**
     * Builds the instance on the first call only; later calls return the same object.
     */
    public static VoiceMeetingImpl getInstance() {
        if (instance == null) {
            instance = new VoiceMeetingImpl();
        }
        return instance;
    }

    /**
     * Written by onCreateSuccess and read by the DELETE branch; null before any meeting has been
     * created here.
     */
    String meetingNO;

    /**
     * Fires two independent requests and returns without waiting for their answers.
     */
    @Override
    public boolean onCreateSuccess(String meetingNO, List<String> members) {
        this.meetingNO = meetingNO;
        username = (String) XPreferencesUtils.get("USERNAME", ""); // the user signed in now
        Log.e("meetingNO:", meetingNO + "");
        // Start request; the DELETE handler sends the same first three arguments with "2" instead
        // of "1" as the last one.
        Subscription subscription = mHttpApi.meeetingluyiluxiang(meetingNO, "1", "2", "1").compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<luyinluxiangEntity>() {
                    @Override
                    public void call(luyinluxiangEntity voipBook) {
                        XLog.e("开始会议录音:" + voipBook.getMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure to start recording is only logged; creation still reports
                        // success.
                        Log.e(TAG, "meeting recording start failed", throwable);
                    }
                });
        // Container created on first use; every request's subscription is added so they can be
        // cancelled together.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
        // History post with first argument "3" for the username just read; the video handler sends
        // "4".
        Subscription mSubscription = mHttpApi.postHistory("3", username).compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<VOIPandMeetingHistorysEntity>() {
                    @Override
                    public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                        // Only a non-null, successful answer is logged; others are discarded.
                        if (mHistoryEntity != null) {
                            if (mHistoryEntity.isSuccess()) {
                                Log.e("Meeting", username + "发起语音会议" + mHistoryEntity.getMsg());
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    // History errors are swallowed with no log.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(mSubscription);
        // Always true, whatever happens to the two requests still in flight.
        return true;
    }

    /**
     * Gives null for every account; names shown in the list come from onVoiceMeetingBindView.
     */
    @Override
    public String getVoiceName(Context context, String account, String tag) {
        return null;
    }

    /**
     * Each bind builds its own Novate client; the lookup is sent for any account, empty ones
     * included, as long as a name view exists.
     */
    @Override
    public void onVoiceMeetingBindView(Context context, String userAccount, ImageView imgHead, final TextView name, String tag) {
        NovateInit initnoname = new NovateInit(context);
        if (name != null) {
            initnoname.getNovate().call(initnoname.getmHttpApi().sipTOname(userAccount), new MyBaseSubscriber<UserNameEntity>(context) {
                // A failed lookup leaves the name view with whatever text it had.
                @Override
                public void onError(com.tamic.novate.Throwable e) {

                }

                @Override
                public void onNext(UserNameEntity userNameEntity) {
                    if (userNameEntity != null) {
                        // Only "200" sets the text, from the first entry of the data list; "500"
                        // and other codes change nothing.
                        if ("200".equals(userNameEntity.getResult())) {
                            name.setText(userNameEntity.getData().get(0).getRealname());
                        } else if ("500".equals(userNameEntity.getResult())) {

                        }
                    }
                }

            });
        }
    }

    /**
     * Launches the invite screen with meetingType 1 and the current members under oldVoiceUsers,
     * then returns null; selections arrive in the activity's result for requestCode.
     */
    @Override
    public List<Voice> onAddVoiceMeetingMemberClick(Activity activity, int requestCode, List<Voice> existedUsers, String tag) {

        Intent intent = new Intent(activity, MeetingInviteActivity.class);
        intent.putExtra("meetingType", 1);
        // existedUsers must be an ArrayList of Parcelable elements for this cast to succeed.
        intent.putParcelableArrayListExtra("oldVoiceUsers", (ArrayList<? extends Parcelable>) existedUsers);
        activity.startActivityForResult(intent, requestCode);
        return null;
    }

    @Override
    public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg ecVoiceMeetingMsg) {
        // Every incoming message is logged at debug level before its type is checked.
        LogUtil.d(TAG, "onReceiveVoiceMeetingMsg:" + ecVoiceMeetingMsg);
        // Enum constants compare by identity, so == matches DELETE exactly; other types do
        // nothing.
        if (ecVoiceMeetingMsg.getMsgType() == ECVoiceMeetingMsg.ECVoiceMeetingMsgType.DELETE) {
            Log.e("meetingNO:", meetingNO + "");
            // Stops recording for the number from the last onCreateSuccess on this shared
            // instance.
            Subscription subscription = mHttpApi.meeetingluyiluxiang(meetingNO, "1", "2", "2").compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<luyinluxiangEntity>() {
                        @Override
                        public void call(luyinluxiangEntity voipBook) {
                            XLog.e("结束会议录音:" + voipBook.getMsg());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "meeting recording stop failed", throwable);
                        }
                    });
            // Lazy creation repeated here because a DELETE may arrive before any creation on this
            // instance.
            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        }
    }
}
