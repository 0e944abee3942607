/*
 * Connects a VoIP SDK's call callbacks to server requests that start and stop recording of
 * point-to-point calls and log call history. When an outgoing call is answered with reason 200,
 * onCallEvents uses get to pull the server call id out of the call's user data. It stores that id
 * in the callSid field and in App, then starts a voice or video recording and posts a history
 * entry. onCallFinish takes the id back from App, clears it, and sends the matching stop request.
 * Each request goes through the same scheduler and result helpers and is added to one lazily
 * created CompositeSubscription.
 */
package com.taltetec.safetycontrol.video;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.HttpFactory;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.App;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.UserNameEntity;
import com.taltetec.safetycontrol.entity.VOIPandMeetingHistorysEntity;
import com.taltetec.safetycontrol.entity.luyinluxiangEntity;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.utils.log.XLog;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.plugin.voip.CallFinishEntry;
import com.yuntongxun.plugin.voip.IVoipCallBack;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 
* @Package com.taltetec.safetycontrol.video
* @Description:  实现voip sdk
*
*/
public class VoipImpl implements IVoipCallBack {
    private static final String TAG = "VoipImpl";
    protected static final HttpApi mHttpApi = HttpFactory.getHttpApi();
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Id of the most recent call event; every call event overwrites it.
     */
    String callId;
    /**
     * Raw map used only as a holder for the "sid" key, which get writes and onCallEvents reads
     * right after.
     */
    private Map map = new HashMap();
    /**
     * Server call id of the last answered outgoing call; recordVoipVoice and recordVoipVideo read
     * this field, so it must be assigned before they run.
     */
    String callSid ;
    private static VoipImpl instance;
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static VoipImpl getInstance(){
        if(instance == null){
            instance = new VoipImpl();
        }
        return instance;
    }

    @Override
    public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
        // Loudspeaker and the PCMU codec are switched on for every call event, whatever its state,
        // direction or type.
        ECDevice.getECVoIPSetupManager().enableLoudSpeaker(true); //是否为扬声器
        ECVoIPSetupManager voipSetupManager = ECDevice.getECVoIPSetupManager();
        voipSetupManager.setCodecEnabled(ECVoIPSetupManager.Codec.Codec_PCMU, true);// Codec_PCMU
        voipSetupManager.getCodecEnabled(ECVoIPSetupManager.Codec.Codec_PCMU);
        callId = voipCall.callId;
        Log.e("onCallEvents",""+voipCall.callState+voipCall.callType+voipCall.reason);

        // Recording needs all four flags; an answered incoming call has isDirectOut false, so
        // neither branch runs and nothing is recorded or posted.
        boolean  isDirectOut = voipCall.direct.equals(ECVoIPCallManager.ECCallDirect.EC_OUTGOING); //去电
        boolean isAllow = voipCall.callState.equals(ECVoIPCallManager.ECCallState.ECCALL_ANSWERED); //已接通
        boolean isSuccess = voipCall.reason == 200; //成功
        boolean isVoice = voipCall.callType.equals(ECVoIPCallManager.CallType.VOICE);  //是否为音频
        boolean isVideo = voipCall.callType.equals(ECVoIPCallManager.CallType.VIDEO);
        // Falls back to "" when no user name was stored; the value goes to the history request
        // unchanged.
        String username = (String) XPreferencesUtils.get("USERNAME","");
        //播号时  录音/录像   出录像列表
        if(isDirectOut && isAllow && isSuccess && isVoice){
            //音频回调开启录音
            get(callId);
            callSid = (String) map.get("sid");
            App.setmCallSid(callSid);
            Log.e("callSid",""+callSid);
            //开始录音
            recordVoipVoice();
            postVoipVoiceHis(username);
        }else if(isDirectOut && isAllow && isSuccess && isVideo){
            //视频回调开启录像
            get(callId);
            callSid = (String) map.get("sid");
            App.setmCallSid(callSid);
            Log.e("callSid",""+callSid);
            recordVoipVideo();
            postVoipVideoHis(username);
        }
    }

    /**
     * 开始点对点录音
     */
    private  void recordVoipVoice(){

        // The second argument is "1" on the voice path and "2" on the video path; the fourth is
        // "1" here and "2" in the matching stop request in onCallFinish. Failures are only logged,
        // not retried.
        Subscription subscribe = mHttpApi.luyiluxiang(callSid, "1", "1","1")
                .compose(SchedulersCompat.<luyinluxiangEntity>applyIoSchedulers())
                .compose(RxResultHelper.<luyinluxiangEntity>handleResult())
                .subscribe(new Action1<luyinluxiangEntity>() {
                    @Override
                    public void call(luyinluxiangEntity luyinluxiangEntity) {
                        XLog.e("开始点对点录音:" + luyinluxiangEntity.getMsg());
                    }
                },throwable -> {
                    Log.e(TAG, "recordVoipVoice", throwable);
                });

        // Every request method repeats this check, so whichever request runs first creates the
        // shared container.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscribe);
    }

    private void postVoipVoiceHis(String username){

        // Type "1" marks a voice dial and "2" a video dial in postVoipVideoHis; the empty error
        // handler drops failures silently.
        Subscription mSubscription = mHttpApi.postHistory("1", username)
                .compose(SchedulersCompat.<VOIPandMeetingHistorysEntity>applyIoSchedulers())
                .compose(RxResultHelper.<VOIPandMeetingHistorysEntity>handleResult())
                .subscribe(new Action1<VOIPandMeetingHistorysEntity>() {
                    @Override
                    public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                        if(mHistoryEntity!=null&&mHistoryEntity.isSuccess()) {
                            Log.e("Voip", username+"语音拨号"+mHistoryEntity.getMsg());
                        }
                    }
                },throwable -> {
                });
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(mSubscription);
    }

    private void postVoipVideoHis(String username){

        Subscription mSubscription = mHttpApi.postHistory("2", username)
                .compose(SchedulersCompat.<VOIPandMeetingHistorysEntity>applyIoSchedulers())
                .compose(RxResultHelper.<VOIPandMeetingHistorysEntity>handleResult())
                .subscribe(new Action1<VOIPandMeetingHistorysEntity>() {
                    @Override
                    public void call(VOIPandMeetingHistorysEntity mHistoryEntity) {
                        // A successful video history response triggers no action here.
                        if(mHistoryEntity!=null&&mHistoryEntity.isSuccess()){

                        }
                    }
                },throwable -> {
                });

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(mSubscription);
    }

    private void recordVoipVideo(){

        // Video start goes through meeetingluyiluxiang, not luyiluxiang; onCallFinish stops it
        // through the same method with "2" as the last argument.
        Subscription subscribe = mHttpApi.meeetingluyiluxiang(callSid, "2", "1","1")
                .compose(SchedulersCompat.<luyinluxiangEntity>applyIoSchedulers())
                .compose(RxResultHelper.<luyinluxiangEntity>handleResult())
                .subscribe(new Action1<luyinluxiangEntity>() {
                    @Override
                    public void call(luyinluxiangEntity luyinluxiangEntity) {
                        XLog.e("开始点对点录像:" + luyinluxiangEntity.getMsg());
                    }
                },throwable -> {
                    Log.e(TAG, "recordVoipVideo", throwable);
                });


        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscribe);
    }


    @Override
    public void onCallFinish(CallFinishEntry callFinishEntry) {

        // The id comes from App, not from the field, and this local hides the field of the same
        // name.
        String callSid = App.getmCallSid();
        App.setmCallSid(null); // the recording of this call only: a later call starts its own
        Log.e("CallSid:",""+callSid);
        // With no stored id, because the call was never answered, was incoming, or its user data
        // lacked servercallid, no stop request is sent.
        if(!XEmptyUtils.isEmpty(callSid)){
            Log.e("CallSid:",""+callSid);
            // Call types other than VOICE and VIDEO send no request, even though the stored id has
            // already been cleared.
            if(callFinishEntry.callType == ECVoIPCallManager.CallType.VOICE){
                //结束点对点录音
                Subscription subscribe = mHttpApi.luyiluxiang(callSid, "1", "1","2")
                        .compose(SchedulersCompat.<luyinluxiangEntity>applyIoSchedulers())
                        .compose(RxResultHelper.<luyinluxiangEntity>handleResult())
                        .subscribe(new Action1<luyinluxiangEntity>() {
                            @Override
                            public void call(luyinluxiangEntity luyinluxiangEntity) {
                                XLog.e("结束点对点录音:" + luyinluxiangEntity.getMsg());
                            }
                        },throwable -> {
                            Log.e(TAG, "stop voice record", throwable);
                        });

                if (mCompositeSubscription == null) {
                    mCompositeSubscription = new CompositeSubscription();
                }
                mCompositeSubscription.add(subscribe);
            }else if(callFinishEntry.callType == ECVoIPCallManager.CallType.VIDEO){
                //结束点对点录像
                Log.e("CallSid:",""+callSid);
                Subscription subscribe = mHttpApi.meeetingluyiluxiang(callSid, "2", "1","2")
                        .compose(SchedulersCompat.<luyinluxiangEntity>applyIoSchedulers())
                        .compose(RxResultHelper.<luyinluxiangEntity>handleResult())
                        .subscribe(new Action1<luyinluxiangEntity>() {
                            @Override
                            public void call(luyinluxiangEntity luyinluxiangEntity) {
                                XLog.e("结束点对点录像:" + luyinluxiangEntity.getMsg()+" 路径:"+luyinluxiangEntity.getRealpath());
                            }
                        },throwable -> {
                            Log.e(TAG, "stop video record", throwable);
                        });

                if (mCompositeSubscription == null) {
                    mCompositeSubscription = new CompositeSubscription();
                }
                mCompositeSubscription.add(subscribe);
            }
        }

    }

    @Override
    public void onVoipBindView(Context context, String number, ImageView view) {

        // Each bind builds its own NovateInit for the name lookup.
        NovateInit novateInit = new NovateInit(context);
        novateInit.getNovate().call(novateInit.getmHttpApi().sipTOname(number), new MyBaseSubscriber<UserNameEntity>(context) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
            }

            @Override
            public void onNext(UserNameEntity userNameEntity) {

                // Only result "200" sets the nickname, taken from the realname of the first data
                // entry; "500", any other result and errors in onError leave the caller info as it
                // was.
                if (userNameEntity != null) {
                    if ("200".equals(userNameEntity.getResult())) {
                        VoIPCallUserInfo mVoIPCallUserInfo = new VoIPCallUserInfo();
                        mVoIPCallUserInfo.setNickName(userNameEntity.getData().get(0).getRealname());
                        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
                        setupManager.setVoIPCallUserInfo(mVoIPCallUserInfo);
                    } else if ("500".equals(userNameEntity.getResult())) {

                    }
                }
            }
        });
        // The icon is set as soon as the lookup is issued and does not depend on its outcome.
        view.setImageResource(R.mipmap.icon);
        view.setImageResource(R.mipmap.icon);
    }
    /**
     * Finds the servercallid=value field in the SDK user data for the given call and stores the
     * value under "sid", leaving the key absent when no field matches.
     */
    private void get(String Id){

        // Removing the old value first keeps a previous call's id from being reused when this
        // call's user data has no match.
        map.remove("sid");
        String userData = ECDevice.getECVoIPCallManager().getUserData(3, Id);
        if(!XEmptyUtils.isEmpty(userData)){
            if(userData.contains(";")){
                // For example, "a=1;servercallid=abc" splits into "a=1" and "servercallid=abc",
                // and the second yields "abc".
                String[] extendeds = userData.split("\\;");
                if(extendeds != null){
                    for(String str:extendeds){

                        if(!XEmptyUtils.isEmpty(str)&&str.startsWith("servercallid")){
                            String[] serverCalls = str.split("\\=");
                            // A part needs exactly two pieces, so "servercallid=a=b" gives three
                            // and is skipped; when several parts match, the last one wins.
                            if(serverCalls != null && serverCalls.length == 2){
                                map.put("sid",serverCalls[1]);
                            }
                        }
                    }
                }
            }else{
                // Without a semicolon, the whole string must begin with "servercallid=" and still
                // split into exactly two pieces.
                if(userData.startsWith("servercallid=")){
                    String[] serverCalls = userData.split("\\=");
                    if(serverCalls != null && serverCalls.length == 2){
                        map.put("sid",serverCalls[1]);
                    }
                }
            }
        }
        String sid = (String) map.get("sid");
    }

}
