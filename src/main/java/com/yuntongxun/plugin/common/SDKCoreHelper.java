/*
 * Drives the SDK lifecycle through one shared instance. login stores the ClientUser in AppMgr and
 * calls init, which starts ECDevice.initial or, if already initialised, goes straight to
 * onInitialized. onInitialized builds ECInitParams from that user and calls ECDevice.login, and
 * the SDK answers through onConnectState, onError and onLogout. Each outcome is sent as a
 * broadcast from the stored application Context. The instance keeps the connect state, login mode,
 * kick-off flag, chat listener and current params, which the static accessors read.
 */
package com.yuntongxun.plugin.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;

public class SDKCoreHelper implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener,
        ECDevice.OnLogoutListener {

    /**
     * Starts as CONNECT_FAILED, becomes CONNECTING when initial() is started, is replaced by every
     * onConnectState, and goes back to CONNECT_FAILED on logout.
     */
    private ECDevice.ECConnectState mConnect = ECDevice.ECConnectState.CONNECT_FAILED;

    /**
     * Put in the "error" extra when SDK initialisation fails, distinct from the -1 sent for
     * invalid login params.
     */
    private static final int ERROR_CODE_INIT = -3;

    private static SDKCoreHelper sInstance;

    private SDKCoreHelper() {}

    /**
     * Created on first call; every static method reads and writes state on this single object.
     */
    public static SDKCoreHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SDKCoreHelper();
        }
        return sInstance;
    }

    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";

    public static final String ACTION_LOGOUT = "com.yuntongxun.RongXin_logout";

    public static final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";

    public static final String EXTRA_KICK_TEXT = "kickoffText";

    public static final String EXTRA_PACKAGE_NAME = "ytx_packageName";

    private OnChatReceiveListener mOnChatReceiveListener;

    /**
     * Must be set before onInitialized runs, because the listener is handed to ECDevice only
     * there.
     */
    public static void setOnChatReceiveListener(OnChatReceiveListener l) {
        getInstance().mOnChatReceiveListener = l;
    }

    public static void init(Context context) {
        init(context, ECInitParams.LoginMode.AUTO);
    }

    /**
     * Requires an Application Context because it is stored in mContext and used for all later
     * broadcasts. Clears mKickOff so a new attempt starts unflagged. If ECDevice is already
     * initialised, onInitialized is called directly and login proceeds without initialising again.
     */
    public static void init(Context context, ECInitParams.LoginMode loginMode) {
        if (!(context instanceof Application)) {
            throw new IllegalStateException("AppMgr.Login() must is applicaiton's Context.");
        }
        getInstance().mMode = loginMode;
        getInstance().mKickOff = false;
        getInstance().mContext = context;
        RongXinApplicationContext.setPackageName(context.getPackageName());
        LogUtil.i(TAG, "[init] start regist.. isInitialized:"
                + ECDevice.isInitialized() + ",app Context:" + context);
        if (!ECDevice.isInitialized()) {
            // Marked CONNECTING before initial() so getConnectState shows the pending attempt
            // until a callback arrives.
            getInstance().mConnect = ECDevice.ECConnectState.CONNECTING;
            ECDevice.initial(context, getInstance());
        } else {
            LogUtil.d(TAG, " SDK has inited , then regist..");
            getInstance().onInitialized();
        }
    }

    public static final String TAG = "SDKCoreHelper";

    private Context mContext;

    /**
     * This default is overwritten on every init call: init(Context) passes AUTO and login passes
     * FORCE_LOGIN.
     */
    private ECInitParams.LoginMode mMode = ECInitParams.LoginMode.FORCE_LOGIN;

    @Override
    public void onInitialized() {
        LogUtil.d(TAG, "ECSDK is ready");
        // Sets the ring tones from asset files and turns off the three OPUS codecs every time
        // initialisation completes; all of this is skipped when no VoIP manager is returned.
        ECVoIPSetupManager voipSetupManager = ECDevice.getECVoIPSetupManager();
        if (voipSetupManager != null) {
            voipSetupManager.setInComingRingUrl(true, "assets://phonering.mp3");
            voipSetupManager.setOutGoingRingUrl(true, "assets://phonering.mp3");
            voipSetupManager.setBusyRingTone(true, "assets://busy.ogg");
            voipSetupManager.setHangUpRingUrl(true, "assets://playend.mp3");

            voipSetupManager.setCodecEnabled(ECVoIPSetupManager.Codec.Codec_OPUS8, false);
            voipSetupManager.setCodecEnabled(ECVoIPSetupManager.Codec.Codec_OPUS16, false);
            voipSetupManager.setCodecEnabled(ECVoIPSetupManager.Codec.Codec_OPUS48, false);
        }
        // With no user in AppMgr, nothing further happens: no login and no broadcast.
        ClientUser app = AppMgr.getClientUser();
        if (app != null) {
            LogUtil.i(TAG, "connect SDK userId is " + app.getUserId());
            // Existing params are reused only when their map is non-empty; either way they are
            // reset and refilled from the current user.
            if (mInitParams == null || mInitParams.getInitParams() == null || mInitParams.getInitParams().isEmpty()) {
                mInitParams = ECInitParams.createParams();
            }
            mInitParams.reset();
            mInitParams.setUserid(app.getUserId());
            mInitParams.setAppKey(app.getAppKey());
            mInitParams.setToken(app.getAppToken());
            mInitParams.setMode(getInstance().mMode);
            // Password and auth type are passed only when present, so a builder user with a
            // password logs in with PASSWORD_AUTH.
            if (!TextUtils.isEmpty(app.getPassword())) {
                mInitParams.setPwd(app.getPassword());
            }
            if (app.getLoginAuthType() != null) {
                mInitParams.setAuthType(app.getLoginAuthType());
            }

            // On failed validation, a toast is shown and ACTION_SDK_CONNECT is broadcast with
            // error -1. The method returns before listeners are registered or login starts.
            if (!mInitParams.validate()) {
                ToastUtil.showMessage(mContext.getString(R.string.regist_params_error));
                Intent intent = new Intent(ACTION_SDK_CONNECT);
                intent.putExtra("error", -1);
                mContext.sendBroadcast(intent);
                return;
            }

            // Listeners are registered before login so the connect callbacks of this attempt reach
            // this object.
            ECDevice.setOnChatReceiveListener(mOnChatReceiveListener);
            ECDevice.setOnDeviceConnectListener(this);
            ECDevice.login(mInitParams);

            if (mContext != null) {
                // This broadcast goes out as soon as login has been started, not after it
                // succeeds.
                Intent intent = new Intent("com.yuntongxun.rx.ACTION_SDK_Initial");
                intent.putExtra(EXTRA_PACKAGE_NAME, mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        }
    }

    private ECInitParams mInitParams;

    @Override
    public void onError(Exception exception) {
        LogUtil.e(TAG, "ECSDK couldn't start: " + exception.getLocalizedMessage());
        // ECDevice 提供初始化失败的回调通知
        Intent intent = new Intent(ACTION_SDK_CONNECT);
        intent.putExtra("error", ERROR_CODE_INIT);
        mContext.sendBroadcast(intent);

        ECDevice.unInitial();
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect(ECError error) {
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        getInstance().mConnect = state;
        LogUtil.i(TAG, "onConnectState " + state.toString() + " " + error.errorCode + " " + error.errorMsg);
        if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
            if (error.errorCode == 175004) {
                mKickOff = true;
                if (mContext != null) {
                    Intent kickIntent = new Intent(ACTION_KICK_OFF);
                    kickIntent.putExtra(EXTRA_KICK_TEXT, error.errorMsg);
                    kickIntent.putExtra(EXTRA_PACKAGE_NAME, mContext.getPackageName());
                    mContext.sendBroadcast(kickIntent);
                }
            }
        } else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            initCallSettings(AppMgr.getClientUser());
        }
        if (mContext != null) {
            Intent intent = new Intent(ACTION_SDK_CONNECT);
            intent.putExtra("error", error.errorCode);
            intent.putExtra("state", state.ordinal());
            intent.putExtra(EXTRA_PACKAGE_NAME, mContext.getPackageName());
            intent.putExtra("time", System.currentTimeMillis());
            LogUtil.i(TAG, "onConnectState sendBroadcast " + getInstance().mContext + " - " + state + " " + error.errorCode);
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onLogout() {
        // SDK已经登出，会走到这个回调，在这可以写相应的页面跳转
        // 如：到登陆，到闪屏页
        LogUtil.e(TAG, "onLogout notify ");
        getInstance().mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
        if (mInitParams != null && mInitParams.getInitParams() != null) {
            mInitParams.getInitParams().clear();
        }
        mInitParams = null;
        AppMgr.setClientUser(null);
        ECDevice.unInitial();
        Intent intent = new Intent(ACTION_LOGOUT);
        getInstance().mContext.sendBroadcast(intent);
    }

    /**
     * Called only on CONNECT_SUCCESS with AppMgr's current user. The user id serves as both the
     * person id and the VoIP phone number, and the user name as the nickname in both.
     */
    private void initCallSettings(ClientUser clientUser) {
        LogUtil.d(TAG, "initCallSettings clientUser is "
                + (clientUser != null ? clientUser.getUserId() : null));
        PersonInfo info = new PersonInfo();
        info.setUserId(clientUser.getUserId());
        info.setNickName(clientUser.getUserName());
        ECDevice.setPersonInfo(info, new ECDevice.OnSetPersonInfoListener() {

            @Override
            public void onSetPersonInfoComplete(ECError error, int arg1) {
                LogUtil.d(TAG, "onSetPersonInfoComplete error:" + error + ",arg1:" + arg1);
            }
        });
        ECVoIPSetupManager voipsdk = ECDevice.getECVoIPSetupManager();
        VoIPCallUserInfo mUserInfo = new VoIPCallUserInfo();
        mUserInfo.setNickName(clientUser.getUserName());
        mUserInfo.setPhoneNumber(clientUser.getUserId());
        if (voipsdk != null) {
            voipsdk.setVoIPCallUserInfo(mUserInfo);
        }
    }

    public static ECDevice.ECConnectState getConnectState() {
        return getInstance().mConnect;
    }

    /**
     * Only reports whether ECDevice is initialised.
     */
    public static boolean isUIShowing() {
        return ECDevice.isInitialized();
    }

    /**
     * 表示SDK是不是被踢出
     */
    public boolean mKickOff = false;

    /**
     * True after a 175004 connect failure until the next init or logout clears it.
     */
    public static boolean isKickOff() {
        return getInstance().mKickOff;
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    /**
     * Applies the same Application check as init, since this Context is used for broadcasts.
     */
    public static void setContext(Context ctx) {
        if (!(ctx instanceof Application)) {
            throw new IllegalStateException("Yuntx Context must is application context.");
        }
        getInstance().mContext = ctx;
    }

    public static void login(ClientUser clientUser) {
        login(clientUser, null);
    }

    /**
     * An empty address resets the SDK to its default server before AppMgr.initServerConfig runs.
     * It then stores the user and calls init with FORCE_LOGIN. mContext must already be set by an
     * earlier init or setContext, because it is read here.
     */
    public static void login(ClientUser clientUser, String address) {
        LogUtil.d(TAG, "login user:" + (clientUser != null ? clientUser.getUserId() : null)
                + ",privateAddress:" + address + ",CustomerType:"
                + AppMgr.getCustomerType());
        if (TextUtil.isEmpty(address)) {
            ECDevice.resetServer(getInstance().mContext);
        }
        AppMgr.initServerConfig(getInstance().mContext, address);
        AppMgr.setClientUser(clientUser);
        init(getInstance().mContext, ECInitParams.LoginMode.FORCE_LOGIN);
    }

    /**
     * 判断SDK是否登陆成功
     */
    public static boolean isLoginSuccess(Intent intent) {
        // Example: an intent with error 200 counts as success only while getConnectState is
        // CONNECT_SUCCESS; a null intent or a missing "error" extra gives false.
        boolean isSuccess = false;
        if (intent == null || !intent.hasExtra("error")) {
            LogUtil.e(TAG, " isLoginSuccess intent is null or error not exits...");
        } else {
            if (SDKCoreHelper
                    .getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS
                    && intent
                    .getIntExtra("error", 0) == 200) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public static void logout() {
        // NOT_NOTIFY is passed with this instance as listener, so cleanup happens in onLogout; the
        // kick-off flag is cleared right away.
        ECDevice.logout(ECDevice.NotifyMode.NOT_NOTIFY, getInstance());
        getInstance().mKickOff = false;
    }
}
