/*
 * Central entry point of the VoIP plugin, kept as one singleton that holds the CallService, the
 * floating mini-window manager and the parameters passed to initVoIPPlugin. An outgoing call goes
 * through startCallAction: it checks for an active network and lets CallService validate the call.
 * It then packs the arguments into an Intent with buildCallIntent and starts the call at once on
 * Wi-Fi, or only after the user confirms a warning dialog on other networks. Package-private
 * helpers read the stored parameters to reach the host's IVoipCallBack and the
 * microphone-recording flag, and onCallRelease tears down the mini window.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;

public class Voip {

	static final String TAG = "Voip";

	public static final String ACTION_CALL = "com.yuntongxun.rongxin.intent.ACTION_VOICE_CALL";
	/**
	 * Keys of the extras that buildCallIntent writes into the call Intent handed to
	 * CallService.startCall.
	 */
	static final String EXTRA_CALL_NUMBER = "com.yuntongxun.rongxin.CALL_NUMBER";
	static final String EXTRA_CALL_SOURCE = "com.yuntongxun.rongxin.CALL_SOURCE";
	static final String EXTRA_USERNAME = "com.yuntongxun.rongxin.CALL_USERNAME";
	static final String EXTRA_PHONE_NUMBER = "com.yuntongxun.rongxin.CALL_PHONE_NUMBER";
	static final String EXTRA_OUT_CALL = "com.yuntongxun.rongxin.CALL_OUT";
	static final String EXTRA_CALL_BACK = "com.yuntongxun.rongxin.CALL_BACK";


	/**
	 * Created on first use by getCallService and then reused by every later call.
	 */
	private CallService mHelper;

	/**
	 * Built when the class loads; the null checks in the static accessors recreate it if it is
	 * ever null.
	 */
	private static Voip ourInstance = new Voip();

	/**悬窗管理封装对象*/
	private VoipVoiceMiniManager mVoipVoiceMiniManager;

    /**
     * Set by initVoIPPlugin; while null, getVoIPCallback returns null and isOpenRecordMicrophone
     * returns false.
     */
    private VoIPPluginParams mVoIPPluginParams;

	public static Voip getVoipMgr() {
        if(ourInstance == null) {
            ourInstance = new Voip();
        }
		return ourInstance;
	}

	/**
	 * Lazily creates the CallService on first request and logs an error whenever it has to, so
	 * such a log entry shows the service did not exist yet at that point.
	 */
	public static CallService getCallService() {
        if(ourInstance == null) {
            LogUtil.e(TAG, " VoipMgr nil");
            Voip.getVoipMgr();
        }
		if (Voip.getVoipMgr().mHelper == null) {
            LogUtil.e(TAG, " CallService nil");
			Voip.getVoipMgr().mHelper = new CallService();
		}

		return Voip.getVoipMgr().mHelper;
	}

    public static void initVoIPPlugin (VoIPPluginParams voIPPluginParams) {
        if(ourInstance == null) {
            getVoipMgr();
        }

        // Replaces any earlier parameters, so a later call overwrites the callback and microphone
        // flag used by the rest of the plugin.
        getVoipMgr().mVoIPPluginParams = voIPPluginParams;
    }
	/**
	 * 获取VoIP 插件回调对象.
	 */
	static IVoipCallBack getVoIPCallback() {
        if(ourInstance == null) {
            getVoipMgr();
        }

        return getVoipMgr().mVoIPPluginParams == null ? null : getVoipMgr().mVoIPPluginParams.mVoIPCallback;
	}

    /**
     * VoIP 通话界面头像显示回调方法.
     * @param context
     * @param bottomRightAvatar
     */
	static void onBindViewHolder(final Context context, final ImageView bottomRightAvatar) {
		IVoipCallBack callBack = getVoIPCallback();
        LogUtil.d(TAG, "[onBindViewHolder] context:" + context + ",avatar:" + bottomRightAvatar + ",callBack:" + callBack);
		// Nothing is bound when no callback was registered through initVoIPPlugin; otherwise the
		// host gets the current call number to choose the avatar.
		if(callBack != null) {
			callBack.onVoipBindView(context, getCallService().getCallNumber(), bottomRightAvatar);
		}
	}

    /**
     * 是否开启录音麦克风.
     *
     * @return
     */
	static boolean isOpenRecordMicrophone() {
        // Reads the fields directly instead of through getVoipMgr, so a missing singleton or
        // missing parameters both give false without creating anything.
        if(ourInstance == null || ourInstance.mVoIPPluginParams == null) {
            LogUtil.d(TAG, "isOpenRecordMicrophone ourInstance or VoIPPluginParams is null...");
            return false;
        }
		return getVoipMgr().mVoIPPluginParams.mOpenRecordMicrophone;
	}

    /**
     * 获取VoIP 画中画对象.
     * @return
     */
    static VoipVoiceMiniManager getMiniWindow() {
        if(ourInstance == null) {
            getVoipMgr();
        }

		// Created on demand, and again after onCallRelease has cleared it, so the next call gets a
		// fresh manager.
		if(getVoipMgr().mVoipVoiceMiniManager == null) {
			getVoipMgr().mVoipVoiceMiniManager = new VoipVoiceMiniManager();
		}
        return getVoipMgr().mVoipVoiceMiniManager;
    }

	public static class VoIPPluginParams {
        private boolean mOpenRecordMicrophone;
        private IVoipCallBack mVoIPCallback;
        /**
         * Unset options keep their defaults: microphone recording off and no callback.
         */
        public static class Builder {
            private boolean mOpenRecordMicrophone = false;
            private IVoipCallBack mVoipCallback;
            public Builder setOpenRecordMicrophone(boolean openRecordMicrophone) {
                this.mOpenRecordMicrophone = openRecordMicrophone;
                return this;
            }

            public Builder setVoipCallback (IVoipCallBack voipCallBack) {
                this.mVoipCallback = voipCallBack;
                return this;
            }

            public VoIPPluginParams build() {
                VoIPPluginParams voIPPluginParams = new VoIPPluginParams();
                voIPPluginParams.mVoIPCallback = this.mVoipCallback;
                voIPPluginParams.mOpenRecordMicrophone = this.mOpenRecordMicrophone;
                return voIPPluginParams;
            }
        }

	}


	/**
	 * The dismissal is posted to the UI thread because it touches the floating window. The field
	 * is set to null there, so getMiniWindow builds a new one next time.
	 */
	public void onCallRelease() {
		if(mVoipVoiceMiniManager != null) {
			ECHandlerHelper.postRunnOnUI(new Runnable() {
				@Override
				public void run() {
					mVoipVoiceMiniManager.dismiss();
					mVoipVoiceMiniManager = null;
				}
			});
		}
	}

	private Voip() {
	}

	public static void startCallAction(Context context, ECVoIPCallManager.CallType callType, String username, String callNumber,
			String phoneNumber, boolean isCallBack) {
		// Same as the overload below with a null source, so no source extra is put in the Intent.
		Voip.startCallAction(context, callType, username, callNumber,
				phoneNumber, null, isCallBack);
	}

	/**
	 * The network check and CallService.checkCallOperation both run before the Intent is built,
	 * and a failing step returns without starting a call. On a non-Wi-Fi network the call starts
	 * only if the user taps OK.
	 */
	public static void startCallAction(Context context, ECVoIPCallManager.CallType callType, String username, String callNumber,
			String phoneNumber, String source, boolean isCallBack) {
		if (!isConnected(context)) {
			showNetworkUnavailable(context);
			return;
		}

		//检查Call Voip 通话 事务是否合法
		if (!getCallService().checkCallOperation(callNumber, phoneNumber, callType)) {
			return;
		}

		final Intent intent = buildCallIntent(callType, username, callNumber,
				phoneNumber, source, isCallBack);
		if (!isWifi(context)) {
			showVoIPWifiWarnning(context, intent,
					callType == ECVoIPCallManager.CallType.VIDEO);
			return;
		}

		getCallService().startCall(intent);
	}

	private static Intent buildCallIntent(ECVoIPCallManager.CallType callType, String username, String callNumber,
			String phoneNumber, String source, boolean isCallBack) {
		Intent intent = new Intent();
		intent.putExtra("com.ccp.phone.call_type", callType);
		intent.putExtra(EXTRA_CALL_NUMBER, callNumber);

		// The source and phone number extras are added only when present, so whoever reads the
		// Intent must treat them as optional.
		if (source != null) {
			intent.putExtra(EXTRA_CALL_SOURCE, source);
		}
		// An empty username falls back to the phone number; for example, username "" with
		// phoneNumber "1001" gives the display name "1001".
		String name = username;
		if (TextUtil.isEmpty(username)) {
			name = phoneNumber;
		}
		intent.putExtra(EXTRA_USERNAME, name);
		if (!BackwardSupportUtil.isNullOrNil(phoneNumber)) {
			intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
		}
		intent.putExtra(EXTRA_CALL_NUMBER, callNumber);
		// Always marks the call as outgoing, since this Intent is built only from startCallAction.
		intent.putExtra(EXTRA_OUT_CALL, true);
		intent.putExtra(EXTRA_CALL_BACK, isCallBack);
		return intent;
	}

	private static void showVoIPWifiWarnning(Context context,
			final Intent intent, boolean isVideo) {
		CCPAlertBuilder builder = new CCPAlertBuilder(context);
		builder.setTitle(R.string.app_tip);
		// Video and voice calls get different warning texts. Only the positive button starts the
		// call, with the Intent already built, and cancel just closes the dialog.
		if (isVideo) {
			builder.setMessage(R.string.voip_not_wifi_warnning_message);
		} else {
			builder.setMessage(R.string.voip_not_wifi_voice_warnning_message);
		}
		builder.setPositiveButton(R.string.app_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getCallService().startCall(intent);

					}
				}).setNegativeButton(R.string.app_cancel, null);
		CCPAlertDialog alert = builder.create();
		alert.show();
	}

	private static void showNetworkUnavailable(Context context) {
		CCPAlertBuilder builder = new CCPAlertBuilder(context);
		builder.setTitle(R.string.app_tip);
		builder.setMessage(R.string.voip_load_failed_network).setPositiveButton(
				R.string.app_ok, null);
		CCPAlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, and the resulting exception is
	 * caught. So having no network, like any other failure, reads as not connected.
	 */
	private static boolean isConnected(Context context) {
		try {
			NetworkInfo info = getNetworkInfo(context);
			return info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static ConnectivityManager getConnectivityManager(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity;
	}

	private static NetworkInfo getNetworkInfo(Context context) {
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		return info;
	}

	public static boolean isWifi(Context context) {
		// A null context, no connectivity service or no active network each give false. Only an
		// active network of type Wi-Fi gives true, so any other network type leads to the warning
		// dialog.
		if (context == null || context.getSystemService(Context.CONNECTIVITY_SERVICE) == null) {
			return false;
		}
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

}
