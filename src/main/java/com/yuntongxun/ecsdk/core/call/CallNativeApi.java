/*
 * Static facade over the VoIP call layer: most methods pass their arguments straight to
 * IVoIPNative, log the call and return its status code. Audio-channel setup and audio readiness
 * are delegated to HeadpieceController, and ringtone routing goes to the player from FileUtil. The
 * class keeps no state beyond its log tag. Call ids are often normalized with StringUtil.nullAsNil
 * before reaching IVoIPNative, and enums are sent as their ordinal or mapped to small ints. The
 * two statistics getters turn the JSON string from IVoIPNative into NetworkStatistic or
 * CallStatisticsInfo objects, returning null when the string is empty or cannot be parsed.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.audio.ringtone.RingtonePlayer;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * voip呼叫相关接口
 */
public class CallNativeApi {
	
	/**
	 * Tag shared by every log line in this class.
	 */
	private static final String logTag = ECLogger.getLogTag(CallNativeApi.class); 
	
	/**
	 * 设置流媒体加密开关
	 * @param transmitterFlag
	 * @param receiverFlag
	 */
	public static void setSrtpEnable(int transmitterFlag , int receiverFlag) {
		IVoIPNative.setSrtpEnable(transmitterFlag, receiverFlag);
	}
	
	/**
	 * 配置音频通道参数
	 *
	 * @param type       语音类型
	 * @param agc        是否开启自增益
	 * @param audioParam 语音播放参数
	 */
	public static int configureAudio(ECVoIPSetupManager.AudioType type, boolean agc, ECVoIPSetupManager.AudioMode audioParam) {
		// The return code comes from HeadpieceController unchanged; this class adds no checks of
		// its own.
		return HeadpieceController.configureAudio(type, agc, audioParam);
	}

	/**
	 * 设置audioCodec传输数据包的时间长度
	 *
	 * @param pacsizeScale 数据包时间长度的倍数
	 */
	public static void setAudioCodecPacsizeScale(float pacsizeScale) {
		ECLogger.d(logTag, "setAudioCodecPacsizeScale is ="+pacsizeScale);
		IVoIPNative.setAudioCodecPacsizeScale(pacsizeScale);
	}

	/**
	 * 设置音频编解码器是否支持
	 *
	 * @param codec  音频编解码器
	 * @param enable 是否支持
	 * @return -1 编解码器为空
	 */
	public static int setCodecEnabled(ECVoIPSetupManager.Codec codec, boolean enable) {
		int ret = -1;
		// A null codec is rejected here with -1 and never reaches IVoIPNative.
		if (codec == null) {
			ECLogger.error(logTag, "set codec error Codec null");
			return -1;
		}
		// The codec is identified only by its enum ordinal, so reordering the
		// ECVoIPSetupManager.Codec constants changes which codec this call targets.
		ret = IVoIPNative.setCodecEnabled(codec.ordinal(), enable);
		ECLogger.d(logTag, "set codec %s , enabled %b ret %d", codec, enable, ret);
		return ret;
	}

	/**
	 * 获取音频类型对应的音频使用模式
	 *
	 * @param type 音频类型
	 * @return 音频属性
	 * @see ECVoIPSetupManager.AudioMode
	 */
	public static ECVoIPSetupManager.AudioMode getAudioMode(ECVoIPSetupManager.AudioType type) {
		return HeadpieceController.getAudioMode(type);
	}

	/**
	 * 判断音频编解码器是否支持
	 *
	 * @param codec 音频编解码器
	 * @return true 支持
	 */
	public static boolean isCodecEnabled(ECVoIPSetupManager.Codec codec) {
		boolean ret = false;
		// A null codec yields false without querying IVoIPNative, so callers cannot tell a null
		// argument from a disabled codec.
		if (codec != null) {
			ret = IVoIPNative.getCodecEnabled(codec.ordinal());
			ECLogger.d(logTag, "is codec support %b", ret);
		}
		return ret;
	}

	/**
	 * 设置音频播放增益比(扬声器音量调节)
	 * @param mCurrentCallId
	 * @param playoutGain
	 */
	public static int setPlayoutGain(String mCurrentCallId, float playoutGain) {
		ECLogger.d(logTag, "setPlayoutGain");
		return IVoIPNative.setPlayoutGain(mCurrentCallId, playoutGain);
	}

	/**
	 * 设置音频采集增益比(麦克风音量调节)
	 * @param mCurrentCallId
	 * @param microphoneGain
	 */
	public static int setMicrophoneGain(String mCurrentCallId, float microphoneGain) {
		ECLogger.d(logTag, "setAudioMicrophoneGain");
		return IVoIPNative.setAudioMicrophoneGain(mCurrentCallId, microphoneGain);
	}
	
	/**
	 * 设置音频加强模式
	 */
	public static int setEasyMagicSound(String callId , boolean magicSoundEnable , int magicSoundEnhanced) {
		ECLogger.d(logTag, "setEasyMagicSound");
		return IVoIPNative.setEasyMagicSound(callId, magicSoundEnable, magicSoundEnhanced);
	}
	
	/**
	 * 设置变声模式
	 */
	public static int setMagicSound(String callId , boolean magicSoundEnable , int magicSoundRate , int magicSoundTempo ) {
		ECLogger.d(logTag, "setMagicSound callId %s ,pitch %d ,temp %d", callId , magicSoundRate , magicSoundTempo);
		return IVoIPNative.setMagicSound(callId, magicSoundEnable, magicSoundRate, magicSoundTempo);
	}
	
	public static void	setVideoBitRates(int bitRates) {
		IVoIPNative.setVideoBitRates(bitRates);
		ECLogger.d(logTag, "set video bit rates %d", bitRates);
	}

	public static void requestSwitchCallMediaType(String callId, ECVoIPCallManager.CallType kind) {
		// Only CallType.VIDEO maps to 1; every other kind, including null, is sent as 0.
		int type = 0;
		if(kind == ECVoIPCallManager.CallType.VIDEO){
			type = 1;	
		}
		// nullAsNil keeps a null call id from being passed on; the result code is only logged, not
		// returned.
		int ret = IVoIPNative.requestSwitchCallMediaType(StringUtil.nullAsNil(callId), type);
		ECLogger.d(logTag, "switch call media type request callid %s callType %s ret %d", callId, kind, ret);
	}

	public static void responseSwitchCallMediaType(String callId, ECVoIPCallManager.SwitchMediaTypeAction action) {
		// The action is sent by ordinal, so the order of SwitchMediaTypeAction constants is part
		// of the contract; a null action throws NullPointerException here.
		int ret = IVoIPNative.responseSwitchCallMediaType(StringUtil.nullAsNil(callId), action.ordinal());
		ECLogger.d(logTag, "response switch call media type callid %s action %s ret %d", callId, action, ret);
	}

	/**
	 * 扬声器开关
	 * @param enable 开启标识
	 */
	public static int setLoudspeakerEnabled(boolean enable) {
		// The ringtone player's speaker state is switched first so a tone that is playing follows
		// the same route; when no player exists only IVoIPNative is updated.
		RingtonePlayer player = FileUtil.getRingtonePlayer();
		if (player != null) {
			player.setSpeakerOn(enable);
		}
		int ret = IVoIPNative.enableLoudsSpeaker(enable);
		ECLogger.d(logTag, "set call speaker on %B  , ret %d ", enable, ret);
		return ret;
	}

	/**
	 * 当前扬声器的打开状态
	 * @return true 已打开
	 */
	public static boolean isLoudspeakerOn() {
		boolean on = IVoIPNative.getLoudsSpeakerStatus();
		ECLogger.d(logTag, "get call speaker on %B", on);
		return on;
	}
	
	/**
	 * 设置是否开启静音
	 * @param on 开启标识
	 */
	public static int setMute(boolean on) {
		int ret = IVoIPNative.setMute(on);
		ECLogger.d(logTag, "set call mute %B  , ret %d ", on, ret);
		return ret;
	}

	/**
	 * 当前是否已静音
	 */
	public static boolean isMuted() {
		boolean on = IVoIPNative.getMuteStatus();
		ECLogger.d(logTag, "get call mute %B", on);
		return on;
	}
	
	/**
	 * 发送DTMF音
	 * @param callId
	 * @param digit
	 */
	public static int sendDtmf(String callId , char digit){
		// The parameter is replaced with its normalized form so the log line shows exactly what
		// was sent.
		callId = StringUtil.nullAsNil(callId);
		int ret = IVoIPNative.sendDTMF(callId, digit);
		ECLogger.d(logTag, "send dtmf callId %s  dtmf %s , ret %d ", callId, digit, ret);
		return ret;
	}

	/**
	 * 获取当前通话信息
	 */
	public static String getStatsReports(){
		ECLogger.d(logTag, "getStatsReports");
		return IVoIPNative.getStatsReports();
	}
	
	/**
	 * @param callId
	 * @param method 
	 * @param action 
	 */
	public static String sendCmdToRest(int callId, String method, String action) {
		return IVoIPNative.sendCmdToRest(callId, method, action);
	}

	/**
	 * 获取网络流量信息
	 * @param callId
	 */
	public static NetworkStatistic getNetworkStatistic(String callId){
		NetworkStatistic networkSt = null;
		// A null or empty result skips parsing and falls through to the error log and the null
		// return.
		String statistic = IVoIPNative.getNetworkStatistic(StringUtil.nullAsNil(callId));
		if( !StringUtil.isNullOrNil(statistic)){
			try {
				networkSt = new NetworkStatistic();
				JSONObject object = new JSONObject(statistic);
				// Each key is optional: a missing key leaves that field at the NetworkStatistic
				// default, so {"duration":12,"wifiTx":300} yields duration 12 and wifiTx 300 with
				// the other three fields untouched.
				if(object.has("duration")){
					networkSt.setDuration(object.getInt("duration"));
				}
				if(object.has("mobileTx")){
					networkSt.setMobileTxBytes(object.getInt("mobileTx"));
				}
				if(object.has("mobileRx")){
					networkSt.setMobileRxBytes(object.getInt("mobileRx"));
				}
				if(object.has("wifiTx")){
					networkSt.setWifiTxBytes(object.getInt("wifiTx"));
				}
				if(object.has("wifiRx")){
					networkSt.setWifiRxBytes(object.getInt("wifiRx"));
				}
				// Returned from inside the try so only fully parsed objects escape; a
				// JSONException from the parse or from any getInt discards the partial object.
				return networkSt;
			} catch (JSONException e) {
				ECLogger.printErrStackTrace(logTag, e, "get JSONException");
			}
		}
		// Reached both for an empty string and after a JSONException, so the logged string tells
		// the two cases apart.
		ECLogger.error(logTag, "get network statistic error %s ", statistic);
		return null;
	}

	/**
	 * 获取当前实时的网络流量统计
	 * @param callId 通话ID
	 * @param isAll  是否统计所有通道
	 */
	public static CallStatisticsInfo getCallStatistics(String callId , boolean isAll){
		{
			CallStatisticsInfo instStatistic = null;
			// isAll is forwarded as given; the same empty check and parse pattern as
			// getNetworkStatistic applies.
			String statistic = IVoIPNative.getCallStatistics(StringUtil.nullAsNil(callId) , isAll);
			if( !StringUtil.isNullOrNil(statistic)){
				try {
					instStatistic = new CallStatisticsInfo();
					JSONObject object = new JSONObject(statistic);
					// Only keys present in the JSON are copied, so {"rttMs":40} sets rttMs to 40
					// and leaves every other counter at the CallStatisticsInfo default.
					if(object.has("fractionLost")){
						instStatistic.setFractionLost(object.getInt("fractionLost"));
					}
					if(object.has("cumulativeLost")){
						instStatistic.setCumulativeLost(object.getInt("cumulativeLost"));
					}
					if(object.has("extendedMax")){
						instStatistic.setExtendedMax(object.getInt("extendedMax"));
					}
					if(object.has("jitterSamples")){
						instStatistic.setJitterSamples(object.getInt("jitterSamples"));
					}
					if(object.has("rttMs")){
						instStatistic.setRttMs(object.getInt("rttMs"));
					}
					if(object.has("bytesSent")){
						instStatistic.setBytesSent(object.getInt("bytesSent"));
					}
					if(object.has("packetsSent")){
						instStatistic.setPacketsSent(object.getInt("packetsSent"));
					}
					if(object.has("bytesReceived")){
						instStatistic.setBytesReceived(object.getInt("bytesReceived"));
					}
					if(object.has("packetsReceived")){
						instStatistic.setPacketsReceived(object.getInt("packetsReceived"));
					}
					
					return instStatistic;
				} catch (JSONException e) {
					ECLogger.printErrStackTrace(logTag, e, "get JSONException");
				}
			}
			// Logged for both an empty string and a parse failure; either way the method ends at
			// the null return below.
			ECLogger.error(logTag, "get call statistic error %s ", statistic);
		}
		return null;
	}

	/**
	 * 抓拍本地视频快照
	 * @param callId
	 * @param filePath
	 */
	public static int getLocalVideoSnapshot(String callId, String filePath) {
		return IVoIPNative.getLocalVideoSnapshot(callId, filePath);
	}

	/**
	 * 抓拍远程视频快照
	 * @param callId
	 * @param filePath
	 */
	public static int getRemoteVideoSnapshot(String callId, String filePath) {
		return IVoIPNative.getRemoteVideoSnapshot(callId, filePath);
	}
	
	/**
	 * @param callId
	 * @param receiver
	 * @param serviceId
	 */
	public static String inviteJoinThreePartConf(String callId,
			String receiver, String serviceId){
		return IVoIPNative.inviteJoinThreePartConf(callId, receiver, serviceId);
	}
	
	public static boolean isAudioReady(){
		return  HeadpieceController.isAudioReady();
	}
	
	/**
	 * 默认返回
	 */
	public static int getDefaultValue() {
		// Always 0; IVoIPNative is not consulted.
		return 0;
	}

	/**
	 * 设置是否开启NAT穿透
	 */
	public static void setNatTraversal(boolean natTraversal) {
		ECLogger.d(logTag, "setNatTraversal = " + natTraversal);
		IVoIPNative.setNatTraversal(natTraversal);
	}
	
	public static void dispatchCallEventAlt(boolean remote, String event, String tones){
		// The player is dereferenced directly, so FileUtil.getRingtonePlayer() must return a
		// player before this is called.
		RingtonePlayer player = FileUtil.getRingtonePlayer();
		player.play(remote,event, tones);
	}

	public static void dispatchCallEvent(boolean remote, String event, String tones){
		// Same body as dispatchCallEventAlt, with the same requirement that a ringtone player
		// exists.
		RingtonePlayer player = FileUtil.getRingtonePlayer();
		player.play(remote,event, tones);
	}

	public static String queryCall() {
		ECLogger.d(logTag, "queryCall");
		return IVoIPNative.queryCall();
	}
}
