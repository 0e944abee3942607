package com.yuntongxun.ecsdk;

import android.content.Context;

import com.yuntongxun.ecsdk.core.ChatManagerImpl;
import com.yuntongxun.ecsdk.core.VideoEngine;
import com.yuntongxun.ecsdk.core.call.CallMeetingService;
import com.yuntongxun.ecsdk.core.call.CallNativeApi;
import com.yuntongxun.ecsdk.core.call.CallService;
import com.yuntongxun.ecsdk.core.call.MeetingManagerImpl;
import com.yuntongxun.ecsdk.core.call.VoIPCallManagerImpl;
import com.yuntongxun.ecsdk.core.call.VoIPServiceImpl;
import com.yuntongxun.ecsdk.core.call.VoIPSetupServiceImpl;
import com.yuntongxun.ecsdk.core.ipc.CallEventListener;
import com.yuntongxun.ecsdk.core.jni.IClientNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

/**
 * The SDK's entry point. initial builds the call stack (CallService over the native engine, the
 * VoIP services over it, and VoIPCallManagerImpl, which is both the call and the setup manager),
 * the meeting stack (CallMeetingService over the native meeting engine and CallService, and
 * MeetingManagerImpl over it) and the chat manager; login signs the user in to the cloud; logout and unInitial undo them.
 * Results reach the listeners on the main thread.
 */
public class ECDevice {

    private static final String TAG = ECLogger.getLogTag(ECDevice.class);

    public enum ECConnectState {
        CONNECTING,
        CONNECT_SUCCESS,
        CONNECT_FAILED
    }

    public enum NotifyMode {
        NOT_NOTIFY
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        /** error is 200 on CONNECT_SUCCESS, otherwise the failure code. */
        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnSetPersonInfoListener {
        /** version counts the changes of the user's details. */
        void onSetPersonInfoComplete(ECError error, int version);
    }

    private static boolean initialized;
    private static CallService callService;
    private static VoIPCallManagerImpl voipManager;
    private static CallMeetingService meetingService;
    private static ECMeetingManager meetingManager;
    private static ECChatManager chatManager;
    private static OnECDeviceConnectListener connectListener;
    private static OnChatReceiveListener chatReceiveListener;

    /**
     * Builds the SDK on the application context and then calls listener.onInitialized, or
     * onError when that fails. Calling it again while initialised only calls onInitialized.
     */
    public static synchronized void initial(Context context, final InitListener listener) {
        if (!initialized) {
            try {
                Context appContext = context.getApplicationContext();
                FileUtil.init(appContext);
                CallEventListener events = new CallEventListener();
                FileUtil.setEventListener(events);
                callService = CallService.create(appContext, events);
                callService.setAudioFocusHelper(new CallNativeApi());
                voipManager = VoIPCallManagerImpl.getInstance(new VoIPServiceImpl(callService, events),
                        new VoIPSetupServiceImpl(callService));
                voipManager.setVideoEngine(new VideoEngine());
                meetingService = CallMeetingService.create(appContext);
                meetingService.setCallService(callService);
                meetingManager = new MeetingManagerImpl(meetingService, voipManager);
                chatManager = new ChatManagerImpl();
                initialized = true;
            } catch (final RuntimeException e) {
                ECLogger.printErrStackTrace(TAG, e, "initial failed");
                release();
                ECHandlerHelper.postRunnOnUI(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
                return;
            }
        }
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Hands the cloud's server configuration (the text of the app's config file) to the connection. */
    public static boolean initServer(Context context, String config) {
        return !StringUtil.isNullOrNil(config) && IClientNative.setServerConfig(config) == 200;
    }

    /** Goes back to the default server. */
    public static void resetServer(Context context) {
        IClientNative.setServerConfig(null);
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatReceiveListener = listener;
    }

    /**
     * Signs the user of the params in and tells the connect listener CONNECT_SUCCESS, or
     * CONNECT_FAILED with the cloud's code.
     */
    public static void login(ECInitParams params) {
        String userId = (String) params.getInitParams().get(ECInitParams.KEY_USERID);
        String appKey = (String) params.getInitParams().get(ECInitParams.KEY_APPKEY);
        ECInitParams.LoginAuthType authType = (ECInitParams.LoginAuthType) params.getInitParams().get(ECInitParams.KEY_AUTH_TYPE);
        int code = IClientNative.login(userId, appKey,
                (String) params.getInitParams().get(ECInitParams.KEY_TOKEN),
                (String) params.getInitParams().get(ECInitParams.KEY_PWD),
                (authType == null ? ECInitParams.LoginAuthType.NORMAL_AUTH : authType).getAuthTypeValue());
        if (code == 200) {
            AccountConfig.setAccount(userId, appKey);
        }
        final ECConnectState state = code == 200 ? ECConnectState.CONNECT_SUCCESS : ECConnectState.CONNECT_FAILED;
        final ECError error = StringUtil.createError(code);
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                OnECDeviceConnectListener listener = connectListener;
                if (listener != null) {
                    listener.onConnectState(state, error);
                }
            }
        });
    }

    public static void logout(NotifyMode mode, final OnLogoutListener listener) {
        IClientNative.logout();
        AccountConfig.clear();
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLogout();
                }
            }
        });
    }

    /** Sends the user's details to the cloud; the listener gets its code and the details' version. */
    public static void setPersonInfo(PersonInfo info, final OnSetPersonInfoListener listener) {
        final ECError error = StringUtil.createError(IClientNative.setPersonInfo(info.getUserId(), info.getNickName()));
        final int version = IClientNative.getPersonInfoVersion();
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSetPersonInfoComplete(error, version);
                }
            }
        });
    }

    /** Ends the calls and signs out, and frees the SDK; initial builds it again. */
    public static synchronized void unInitial() {
        if (!initialized) {
            return;
        }
        if (callService != null) {
            callService.releaseCurrentCall();
        }
        IClientNative.logout();
        AccountConfig.clear();
        release();
    }

    private static void release() {
        if (voipManager != null) {
            voipManager.release();
        }
        if (meetingService != null) {
            meetingService.release();
        }
        if (callService != null) {
            callService.reset();
        }
        FileUtil.release();
        voipManager = null;
        meetingService = null;
        meetingManager = null;
        callService = null;
        chatManager = null;
        connectListener = null;
        chatReceiveListener = null;
        initialized = false;
    }

    /** The call manager, null until initialised. */
    public static synchronized ECVoIPCallManager getECVoIPCallManager() {
        return voipManager;
    }

    /** The setup manager (the same object as the call manager), null until initialised. */
    public static synchronized ECVoIPSetupManager getECVoIPSetupManager() {
        return voipManager;
    }

    /** The meeting manager, null until initialised. */
    public static synchronized ECMeetingManager getECMeetingManager() {
        return meetingManager;
    }

    public static synchronized ECChatManager getECChatManager() {
        return chatManager;
    }
}
