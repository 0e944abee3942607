/*
 * Sets up process-wide services when the app starts: the XFrame library, the keep-alive daemon for
 * SendOnLineService, Baidu location updates sent to a BDLocal listener, an optional server
 * address, and the call SDK with its voip, voice-meeting and video-meeting plug-ins. It then
 * listens for the SDK's incoming-call broadcasts and hands each one to the plug-in that matches
 * the meeting type in the call's data. The static position and call sid are shared by the whole
 * process.
 */
package com.taltetec.safetycontrol.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.location.LocationClient;
import com.taltetec.safetycontrol.api.Constants;
import com.taltetec.safetycontrol.service.BDLocal;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.video.VideoMeetingImpl;
import com.taltetec.safetycontrol.video.VoiceMeetingImpl;
import com.taltetec.safetycontrol.video.VoipImpl;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.youth.xframe.XFrame;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.call.CallMeetingService;
import com.yuntongxun.ecsdk.core.call.CallService;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingParams;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingService;
import com.yuntongxun.plugin.voicemeeting.VoiceMeetingParams;
import com.yuntongxun.plugin.voicemeeting.VoiceMeetingService;
import com.yuntongxun.plugin.voip.Voip;

public class App extends Application {

    /**
     * Both stay 0.0 until assigned, so SendOnLineService reports 0.0, 0.0 until a position
     * arrives.
     */
    public static double latitude;
    public static double longitude;
    private static String mCallSid;

    @Override
    public void onCreate() {
        super.onCreate();
        XFrame.init(this);
        DaemonEnv.initialize(this, SendOnLineService.class, null);
        LocationClient locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocal());
        // The client is started once and never stopped in this class, so updates run for the life
        // of the process.
        locationClient.start();
        // A run on this machine names the supervision server it uses; Constants keeps its address.
        String serverUrl = System.getProperty("supervision.url");
        // Only a set property replaces the address; otherwise Constants keeps its default.
        if (serverUrl != null) {
            Constants.TestUrl = serverUrl;
        }
        SDKCoreHelper.setContext(this);
        Voip.initVoIPPlugin(new Voip.VoIPPluginParams.Builder().setVoipCallback(VoipImpl.getInstance()).build());
        // One singleton is both the meeting callback and the create listener; the video plug-in
        // below is set up the same way.
        VoiceMeetingService.initVoicePlugin(new VoiceMeetingParams.Builder()
                .setVoiceMeetingCallback(VoiceMeetingImpl.getInstance())
                .setVoiceMeetingCreateListener(VoiceMeetingImpl.getInstance()).create());
        VideoMeetingService.initVideoPlugin(new VideoMeetingParams.Builder()
                .setVideoMeetingCallback(VideoMeetingImpl.getInstance())
                .setVideoMeetingCreateListener(VideoMeetingImpl.getInstance()).create());
        // The SDK announces an incoming call by a broadcast to holders of its permission, and only
        // their broadcasts are taken. A meeting's invitation names the meeting's type in the call's
        // data (conftype): the meeting plug-ins show those, the voip plug-in the other calls.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields null here, so the call falls through to voip.
                String meetingType = meetingType(intent.getStringArrayExtra("com.ccp.phone.remote"));
                // The known code is the receiver of equals, so a null meetingType never throws and
                // matches neither meeting type.
                if (meetingType(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE).equals(meetingType)) {
                    VoiceMeetingService.setInComingVoiceMeeting(intent);
                } else if (meetingType(ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO).equals(meetingType)) {
                    VideoMeetingService.setInComingVideoMeeting(intent);
                } else {
                    Voip.getCallService().startCall(intent);
                }
            }
        }, new IntentFilter(getPackageName() + ".action.INCOMING_CALL"), CallService.INCOMING_CALL_PERMISSION, null);
    }

    /** The conftype that an incoming call's data names, or null for a call that is no invitation. */
    private static String meetingType(String[] remote) {
        // Returns the text after the first conftype= item, e.g. {"a=1","conftype=7"} gives "7"; a
        // null array or no such item gives null.
        if (remote != null) {
            for (String item : remote) {
                if (item.startsWith("conftype=")) {
                    return item.substring("conftype=".length());
                }
            }
        }
        return null;
    }

    /**
     * The SDK's numeric code for the type, turned into a string so it can be compared with the
     * text taken from the call data.
     */
    private static String meetingType(ECMeetingManager.ECMeetingType type) {
        return String.valueOf(CallMeetingService.getMeetingTypeCode(type));
    }

    public static String getmCallSid() {
        return mCallSid;
    }

    public static void setmCallSid(String callSid) {
        mCallSid = callSid;
    }
}
