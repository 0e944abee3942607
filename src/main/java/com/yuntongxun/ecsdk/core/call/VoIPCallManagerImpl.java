/*
 * Adapts the public call and setup API onto two remote interfaces: a call-control service
 * (voipService) and a media/setup service (callService). Most methods forward their arguments,
 * catch RemoteException, log it and return a fixed fallback such as -1, null, false or an error
 * code. Video setters first record views in shared maps and fields, then updateVideoView hands
 * them to the VideoEngine and tells the setup service whether a remote view exists. The engine
 * sends preview frames back through onPreviewFrame, which routes them to a frame listener or the
 * local OpenGL renderer. setVideoEngine must run before any video call has an effect, and release
 * ends the shared instance.
 */
package com.yuntongxun.ecsdk.core.call;

import android.app.Activity;
import android.app.PendingIntent;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.CallBridge;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.VideoEngine;
import com.yuntongxun.ecsdk.core.callback.CallbackDispatcher;
import com.yuntongxun.ecsdk.core.ipc.VoIPListener;
import com.yuntongxun.ecsdk.core.ipc.VoIPService;
import com.yuntongxun.ecsdk.core.ipc.VoIPSetupService;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.core.video.CaptureCallback;
import com.yuntongxun.ecsdk.core.video.CaptureRender;
import com.yuntongxun.ecsdk.core.video.VideoCallback;
import com.yuntongxun.ecsdk.core.video.VideoCaptureRender;
import com.yuntongxun.ecsdk.voip.video.CallSetupAware;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlRender;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;

import java.util.HashMap;

public class VoIPCallManagerImpl implements ECVoIPCallManager, ECVoIPSetupManager, VideoCallback, VideoCaptureRender.VideoCaptureListener {

	static final String TAG = ECLogger.getTag(VoIPCallManagerImpl.class);
	
	/**
	 * Receives the failure VoIPCall events that makeCall builds; set by setOnVoIPCallListener and
	 * cleared by release.
	 */
	ECVoIPCallManager.OnVoIPListener voIPListener;

    /**
     * When non-null, onPreviewFrame passes each accepted frame here and skips local OpenGL
     * rendering entirely.
     */
    ECVoIPCallManager.OnFrameChangeListener frameChangeListener;
    /**
     * Stored by setCaptureDataCallbackEnabled before the remote flag change, so it is in place
     * whether or not that remote call succeeds.
     */
    ECVoIPSetupManager.OnMediaDataCallBackListener mediaDataCallBackListener;
    /**
     * Stored by setProcessDataEnabled ahead of its remote call and cleared by release.
     */
    ECVoIPCallManager.OnCallProcessDataListener callProcessDataListener;
	
	/**
	 * Last view passed to setInnerRemoteView; makeCall binds it under each called number, and
	 * updateVideoView reports whether it is set.
	 */
	SurfaceView remoteView;
	/**
	 * Holds a non-OpenGL local view from bindCaptureView, or any SurfaceView given to
	 * setCaptureView; updateVideoView branches on its concrete type.
	 */
	SurfaceView captureView;

	/**
	 * Renderers keyed by display id: the remote user id, the fixed share id, a called number, a
	 * view tag, or the self key for the local OpenGL preview. Removing one through
	 * delCaptureRender or clearCaptureRenders also calls delete on it.
	 */
	HashMap<String, CaptureRender> captureRenders = new HashMap<String, CaptureRender>();
	/**
	 * Views under the same keys as captureRenders; removing an entry here never touches the
	 * renderer.
	 */
	HashMap<String, SurfaceView> captureViews = new HashMap<String, SurfaceView>();
	private TextureView textureView;
	/**
	 * Cleared and set to null by release.
	 */
	private HashMap<String, Integer> statusCodes = new HashMap<String, Integer>();
	/**
	 * Call-control remote interface; set to null in release once its listener is removed.
	 */
	private VoIPService voipService; 
	private VoIPSetupService callService;
	/**
	 * Shared instance built by getInstance; release sets it back to null so the next getInstance
	 * builds a new one.
	 */
	private static VoIPCallManagerImpl instance = null;
	/**
	 * 回调
	 */
	protected CallBridge bridge;
	/**
	 * 视频引擎
	 */
	VideoEngine videoEngine;

    boolean streamingFlag = false;
	
	/**
	 * Turned off by setGlDisplayWindow while views are rebound, so onPreviewFrame drops frames
	 * during that window.
	 */
	boolean previewEnabled = true;
	
	boolean showRemoteView = true;

    /**
     * Set by controlRemoteVideoEnable; when false, onPreviewFrame drops every frame.
     */
    private boolean remoteVideoEnabled = true;
	
	/**
	 * Registered with voipService in the constructor and removed in release; VoIPListenerImpl
	 * receives this manager so service events reach it.
	 */
	private final VoIPListener serviceCallback = new VoIPListenerImpl(this);
	
	/**
	 * Only RemoteException is caught, so a null service raises IllegalArgumentException to the
	 * getInstance caller. The listener is added before callService is stored, so a RemoteException
	 * from addListener leaves callService null.
	 */
	private VoIPCallManagerImpl(VoIPService service, VoIPSetupService setupService) {
		try {
			this.voipService = service;
			if(this.voipService == null) {
				throw new IllegalArgumentException("IVoIPService null");
			}
			this.voipService.addListener(serviceCallback);
			this.callService = setupService;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The service arguments are used only when no instance exists; later calls return the existing
	 * one and ignore them until release. Synchronization stops two threads from each building an
	 * instance.
	 */
	public static synchronized VoIPCallManagerImpl getInstance(VoIPService service, VoIPSetupService setupService) {
		if(instance == null) {
			instance = new VoIPCallManagerImpl(service, setupService);
		}
		
		return instance;
	}

	private SurfaceView remoteShareView;

	/**
	 * An OpenGL view is filed under the self key, with its renderer stored only if one exists, and
	 * captureView is left untouched. Any other view, null included, replaces captureView.
	 */
	private void bindCaptureView(SurfaceView capture) {
		if(capture != null && capture instanceof ECOpenGlView) {
			ECOpenGlRender iRender = ((ECOpenGlView) capture).getRenderer();
			if(iRender != null) {
				captureRenders.put("com.yuntongxun.glRender_self", iRender);
			}
			captureViews.put("com.yuntongxun.glRender_self", capture);
		}else{
			captureView = capture;
		}
	}

	/**
	 * Returns false for an empty key, an empty map or a key with no entry; true only when a view
	 * was actually removed.
	 */
	final boolean delCaptureView(String key) {
		if(StringUtil.isEmpty(key) || captureViews == null || captureViews.isEmpty()) {
			return false;
		}
		if(captureViews.remove(key) == null) {
			ECLogger.e(TAG, "del capture view error , view null by %s", new Object[]{key});
			return false;
		}
		ECLogger.d(TAG, "del capture view by %s", key);
		return true;
	}

	/**
	 * A 32-character id gives the 16 characters at indexes 14 to 29; a 25-character id gives the 8
	 * at indexes 14 to 21. Ids shorter than 22 are returned unchanged.
	 */
	private static String extractIncallId(String callId){
		return callId.length() >= 30 ? callId.substring(14, 30) : callId.length() >= 22 ? callId.substring
                (14, 22) : callId;
	}
	
	/**
	 * The view is stored first, then bound under the id the call service reports; if that id is
	 * null or empty, the view is stored but not entered in the display maps.
	 */
	private void setInnerRemoteView(SurfaceView view) {
	    ECLogger.d(TAG, "setInnerRemoteView--");
		this.remoteView = view;
        String remoterId = getRemoteCallUser();
        ECLogger.d(TAG, "setInnerRemoteView user %s ", remoterId);
        if(!StringUtil.isEmpty(remoterId)) {
		    this.setDisplayView(remoterId, view);
        }
	}

	/**
	 * The renderer is removed and then deleted; the same false cases as delCaptureView apply when
	 * nothing is found.
	 */
	final boolean delCaptureRender(String key) {
		if(StringUtil.isEmpty(key) || captureRenders == null || captureRenders.isEmpty()) {
			return false;
		}
		CaptureRender iRender = captureRenders.remove(key);
		if(iRender == null) {
			ECLogger.e(TAG, "del capture render error , iRender null by %s", new Object[]{key});
			return false;
		}
		iRender.delete();
		ECLogger.d(TAG, "del capture render by %s", key);
		return true;
	}

	/**
	 * Returns an empty string when the remote call throws, so callers test emptiness rather than
	 * catch.
	 */
	private String getConfigValue(String key) {
		String value = "";
		try {
			value = voipService.fetchInfo(key);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on getConfigValue");
		}
		return value;
	}

	/**
	 * The share view is bound through setDisplayView, replacing any view or renderer already filed
	 * under that id.
	 */
	private void setRemoteShareView(SurfaceView view) {
	    ECLogger.d(TAG, "setRemoteShareView--");
        this.remoteShareView = view;
        // 远端共享画面使用固定标识
        String remoterId = "99887766";
        ECLogger.d(TAG, "setInnerRemoteView remoterShare %s ", remoterId);
        if(!StringUtil.isEmpty(remoterId)) {
            this.setDisplayView(remoterId, view);
        }
	}
	
	/**
	 * Returns null when the remote call throws, which makes setInnerRemoteView skip binding.
	 */
	private String getRemoteCallUser() {
        String user = null;
        try {
            user = this.voipService.getVersion();
        } catch (RemoteException e) {
            ECLogger.e(TAG, e, "get RemoteException on getCallRemoter");
        }
        return user;
    }
	
	/**
	 * The display branch runs only when an engine is set. An OpenGL captureView is given to the
	 * engine alone with this manager as callback; otherwise the capture and texture views are
	 * given to the engine together.
	 */
	private String updateVideoView() {
	    String callId = null;
	    if(isVideoSupported()) {
	        if(captureView instanceof ECOpenGlView) {
	            this.videoEngine.setDisplay(this.captureView, null);
	            this.videoEngine.setCallback(this);
            } else {
                // captureView is checked before textureView, so only one of them receives this
                // manager as its setup service.
                if(captureView instanceof CallSetupAware) {
                    ((CallSetupAware)this.captureView).setCallSetupService(this);
                } else if(textureView instanceof  CallSetupAware) {
                    ((CallSetupAware)this.textureView).setCallSetupService(this);
                }
                this.videoEngine.setDisplay(this.captureView, this.textureView);
            }
	    }
		// A stored OpenGL self renderer also makes the engine call back into onPreviewFrame, which
		// renders into it.
		CaptureRender iRender = captureRenders.get("com.yuntongxun.glRender_self");
		if(iRender == null) {
			ECLogger.d(TAG, "onPreviewFrame error , iRender null by %s", "com.yuntongxun.glRender_self");
		}else if(iRender instanceof ECOpenGlRender){
			videoEngine.setCallback(this);
		}
		try {
		   // The setup service is told whether a remote view exists and whether it is OpenGL; its
		   // string reply is returned, or null on RemoteException.
		   callId = this.callService.getStatus(this.remoteView != null, ECOpenGlView.UseOpenGL2(remoteView));
		} catch (RemoteException e) {
		    ECLogger.e(TAG, e, "get RemoteException on setVideoView");
		} 
		return callId;
	}

	final void clearCaptureViews(){
		if(captureViews != null && !captureViews.isEmpty()){
			captureViews.clear();
		}
	}

	/**
	 * Deletes each non-null renderer before emptying the map, so no renderer stays alive after the
	 * map forgets it.
	 */
	final void clearCaptureRenders(){
		if(captureRenders != null && !captureRenders.isEmpty()){
			for(CaptureRender render : captureRenders.values()) {
				if(render != null) {
					render.delete();
				}
			}
			captureRenders.clear();
			int size = captureRenders.size();
			ECLogger.d(TAG, "delAllCaptureRender size %d ", size);
		}
	}

	/**
	 * For a VideoCaptureRender under the key, attaches the view stored under the same key together
	 * with captureCallback. Returns the map size, or 0 when the map is null.
	 */
	public final int updateCaptureRender(String key){
		if (captureRenders == null)
			return 0;
		if(captureRenders.containsKey(key)){
			CaptureRender render = captureRenders.get(key);
			if(render instanceof VideoCaptureRender) {
				((VideoCaptureRender) render).attachCaptureView(captureViews.get(key), captureCallback);
			}

			captureRenders.put(key, render);
		}
		return captureRenders.size();
	}
	
	/**
	 * Does nothing without a video engine. A null rotate becomes ROTATE_AUTO. When suport is false
	 * and captureView is an ECCaptureView, the parameters also go straight to that view before the
	 * engine is reset and the setup service receives them with the rotate's enum name.
	 */
	public final void selectCameraInternal(int capIndex, int offsetLeft, int offsetTop, Rotate rotate, boolean mirror, boolean suport, float scaleFrameRate) {
		boolean isVideoSupport = isVideoSupported();
		if(!isVideoSupport) {
			ECLogger.e(TAG, "selectCamera fail, not support video");
			return;
		}
		Rotate tmpRotate = rotate;
		if(tmpRotate == null){
			tmpRotate = Rotate.ROTATE_AUTO;
		}
		try {
			if(!suport && captureView instanceof ECCaptureView){
				((ECCaptureView) captureView).setCaptureParams(capIndex, offsetLeft, offsetTop, tmpRotate);
			}
			if(videoEngine != null) {
				// The engine is reset before the new parameters are sent to the setup service.
				videoEngine.reset();
			}
			this.callService.setVideoParams(capIndex, offsetLeft, offsetTop, tmpRotate.name(), mirror, scaleFrameRate);
        } catch (RemoteException e) {
        	ECLogger.e(TAG, e, "get RemoteException on selectCamera");
        }
	}
	
	
	/**
	 * Passes the intent to the call service; a RemoteException is only logged.
	 */
	public final void rejectCallIntent(PendingIntent intent) {
		try {
	    	this.voipService.setPendingIntent(intent);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on rejectCall");
		}
	}
	
	
	public final void setBridge(CallBridge bridge) {
        ECLogger.d(TAG, "setbridge-----");
		this.bridge = bridge;
	}
	
	/**
	 * Setting an engine is what makes isVideoSupported true and unlocks every video setter.
	 */
	public final void setVideoEngine(VideoEngine engine) {
		this.videoEngine = engine;
	}
	
	/**
	 * Forwards the display id and rectangle to the call service; a RemoteException is only logged.
	 */
	@Override
	public final void changeDestRect(String displayid, Rect rect) {
	    try {
		    this.voipService.setArea(displayid, rect);
		} catch (RemoteException e) {
		    ECLogger.e(TAG, e, "get RemoteException on changeDestRect");
		}
	}


    /**
     * Frames are dropped while remote video or preview is disabled, and when the data is null.
     */
    @Override
	public final void onPreviewFrame(byte[] yuv, int width, int height, int rotation) {
	    if(!remoteVideoEnabled) {
            return ;
        }
        if(!previewEnabled) {
            return ;
        }

	    if(yuv == null) {
	    	ECLogger.e(TAG, "onPreviewFrame error , data null");
	    	return ;
	    }

		// A frame listener takes each frame exclusively; the local renderer is used only when no
		// listener is set.
		if(frameChangeListener != null) {
			frameChangeListener.onRemoteVideoFrameEvent(null, yuv, width, height, rotation);
			return;
		}

        // Renders with the full array length as the data size; if no OpenGL self renderer is
        // stored, the frame is dropped.
        CaptureRender iRender = captureRenders.get("com.yuntongxun.glRender_self");
        if(iRender != null && iRender instanceof ECOpenGlRender) {
            ((ECOpenGlRender) iRender).renderCapture(yuv,width, height, yuv.length, rotation);
            return ;
        }
	}
	
	/**
	 * True exactly when setVideoEngine has supplied a non-null engine; logs on every call.
	 */
	public final boolean isVideoSupported() {
	    boolean support = (videoEngine != null); 
	    ECLogger.d(TAG, " isSupport video %b ", support);
		return support;
	}
	
    /**
     * Any existing view for the id is dropped first. A renderer is stored only when the view uses
     * OpenGL 2 and has one, so an older renderer under that id stays if the new view has none.
     */
    public final boolean setDisplayView(String callId, View iRender) {
        if (captureViews.containsKey(callId)) {
            captureViews.remove(callId);
        }

        if (ECOpenGlView.UseOpenGL2(iRender)) {
            ECOpenGlRender gRender = ((ECOpenGlView) iRender).getRenderer();
            if (gRender != null) {
                captureRenders.put(callId, gRender);
                ECLogger.d(TAG, "setDisplayView init glRender %s , size %d ", gRender, captureRenders.size());
            }
        }
        // The view must be a SurfaceView or null, otherwise the cast throws ClassCastException.
        // Always returns true.
        captureViews.put(callId, (SurfaceView)iRender);

        return true;
    }

    /**
     * Same binding as setDisplayView, but typed to ECOpenGlView, so no cast is needed and nothing
     * is logged.
     */
    public final boolean setDisplayViewOpenGl(String callId, ECOpenGlView iRender) {
        if (captureViews.containsKey(callId)) {
            captureViews.remove(callId);
        }

        if (ECOpenGlView.UseOpenGL2(iRender)) {
            ECOpenGlRender gRender = iRender.getRenderer();
            if (gRender != null) {
                captureRenders.put(callId, gRender);
            }
        }
        captureViews.put(callId, iRender);

        return true;
    }

	
	/**
	 * 电话接听接口
	 * 
	 * @param callId 通话ID
	 */
	@Override
	public void acceptCall(String callId) {
		// The accept is sent through deleteItem; a RemoteException is only logged and the caller
		// gets no signal.
		try {
			this.voipService.deleteItem(callId);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on acceptCall");
		}
	}
	
	/**
	 * Always returns -1 without contacting any service.
	 */
	@Override
	public int acceptCallForResult(String callId){
		return -1;
	}
	
	/**
	 * Renderers are deleted and the maps cleared before the service listener is removed;
	 * voipService is nulled only if removeListener returns without throwing.
	 */
	public final void release() {
		clearCaptureRenders();

		clearCaptureViews();


		if(voipService != null) {
			try {
				this.voipService.removeListener(serviceCallback);
				this.voipService = null;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		// statusCodes ends up null, so any later use of this object after release must not touch
		// it.
		if(this.statusCodes != null) {
	    	 this.statusCodes.clear();
	     }
		this.statusCodes = null;
		// The visibility flags go back to their defaults, so a new instance starts with remote
		// video shown.
		this.remoteVideoEnabled = true;
		this.showRemoteView = true;
		this.voIPListener = null;
		this.callProcessDataListener = null;
        this.callService = null;
        this.remoteView = null;
		// Dropping the shared reference forces the next getInstance call to construct and register
		// again.
		instance = null;
	}

	/**
	 * Reads the room and member from call configuration, rewrites them, and asks the bridge to
	 * cancel; nothing happens when no bridge is set.
	 */
	@Override
	public void cancelCurrentThreePartMemberVideo(ECVoIPCallManager.OnThirdMemberVideoListener onThirdMemberVideoListener) {
		String roomId = getConfigValue("roomid");
		String rtspServer = getConfigValue("port");
		String personId = getConfigValue("member");
		String videoSource = getConfigValue("videoSource");
        String accountId = getConfigValue("receiverprefix");
        // The member keeps its value only if it starts with "8", has 14 or 16 characters and
        // starts with the account id. Otherwise the prefix is added, e.g. member "12345" with
        // prefix "abc" becomes "abc$12345".
        if(!(personId.startsWith("8") && (personId.length() == 14 || personId.length() == 16)) ||
                !personId.startsWith(AccountConfig.getAccountId())) {
            personId = accountId + "$" + personId;
        }

		// Room ids of 22 or more characters are shortened by extractIncallId, and the
		// short-to-full mapping is recorded before the short form replaces the room id.
		if(roomId.length() >= 30) {
			String _roomId = extractIncallId(roomId);
			CallRecordUtil.record(_roomId, roomId);
			roomId = _roomId;
		} else if(roomId.length() >= 22) {
            String _roomId = extractIncallId(roomId);
            CallRecordUtil.record(_roomId, roomId);
            roomId = _roomId;
        }
		// Integer.parseInt throws NumberFormatException if the configured port is not numeric.
		int port = StringUtil.isEmpty(rtspServer) ? 0 : Integer.parseInt(rtspServer);
		if(bridge != null) {
			this.bridge.cancelThreePartMemberVideo(roomId, personId, onThirdMemberVideoListener);
		}
	}

    /**
     * The flag is stored even without an engine, so onPreviewFrame obeys it immediately; the
     * engine is told only when one is set.
     */
    @Override
    public void controlRemoteVideoEnable(boolean enable) {
	    this.remoteVideoEnabled = enable;
	    if(isVideoSupported() && videoEngine != null) {
	        videoEngine.controlRemoteVideo(enable);
        }
    }

	/**
	 * Returns the setup service's result, or -1 on RemoteException.
	 */
	@Override
	public int enableLoudSpeaker(boolean enable) {
		int ret = -1;
		try {
			ret = this.callService.setVideoEnabled(enable);
		} catch (RemoteException e) {
	        ECLogger.e(TAG, e, "get RemoteException on enableLoudSpeaker");
	        ret = -1;
		}
		return ret;
	}

	
	/**
	 * Returns false for a null type or a RemoteException, and logs the failure only on those
	 * paths.
	 */
	@Override
	public boolean getAudioConfig(AudioType type) {
		boolean enbale = false;
		
		if(type != null) {
			try {
				return this.callService.hasParam(type.name());
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getAudioConfig");
			}
		}
		ECLogger.e(TAG, "get audio config mode fail type %s ", type);
		return enbale;
	}
	
	
	/**
	 * A null type, an empty reply or a RemoteException gives null.
	 */
	@Override
	public AudioMode getAudioConfigMode(AudioType type) {
		AudioMode mode = null;
		
		if(type != null) {
			try {
				String userData = this.callService.getStringParam(type.name());
				if(!StringUtil.isEmpty(userData)) {
					// Enum.valueOf throws IllegalArgumentException when the stored string matches
					// no AudioMode constant.
					return AudioMode.valueOf(userData);
				}else{
					return mode;
				}
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getAudioConfigMode");
			}
		}
		ECLogger.e(TAG, "get audio config mode fail type %s ", type);
		return mode;
	}
	
	
	/**
	 * Reads user data in mode 3 through the device-wide manager, not directly through this object,
	 * and returns null when that manager is missing or the id is empty.
	 */
	@Override
	public String getCallSid(String mCallId) {
      if (ECDevice.getECVoIPCallManager() == null || TextUtils.isEmpty(mCallId)) {
        ECLogger.e(TAG, "getCallSid error ,paras is null or sdk do not inited");
        return null;
      }
      String userData = ECDevice.getECVoIPCallManager().getUserData(3, mCallId);
      String callsid = null;

      if (!TextUtils.isEmpty(userData)) {
        // With ";" present, each segment starting with "servercallid" is split on "=", and a later
        // match overwrites an earlier one. For example, "a=1;servercallid=xyz" gives "xyz".
        if (userData.contains(";")) {
          String[] split = userData.split("\\;");
          if(split != null){
            for (String string : split) {
              if (TextUtils.isEmpty(string)) {
              } else {
                if (string.startsWith("servercallid")) {
                  String[] split2 = string.split("\\=");
                  if (split2 != null) {
                    // A segment must split into exactly two parts. "servercallid=" gives one part,
                    // because split drops trailing empty strings, and "servercallid=a=b" gives
                    // three; both are skipped.
                    if (split2.length == 2) {
                      callsid = split2[1];
                    }
                  }
                }
              }
            }
          }
        } else {
          // Without ";" the whole string must start with "servercallid=" including the equals
          // sign, and the same two-part rule applies.
          if (userData.startsWith("servercallid=")) {
            String[] split2 = userData.split("\\=");
            if (split2 != null) {
              if (split2.length == 2) {
                callsid = split2[1];
              }
            }
          }
        }
      }
      return callsid;  
    }
	
	
	/**
	 * Returns null for an empty id or a RemoteException.
	 */
	@Override
	public CallStatisticsInfo getCallStatistics(String callid, boolean isVideo) {
		if(!StringUtil.isEmpty(callid)) {
			try {
				return this.callService.getCallStatistics(callid, isVideo);
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getCallStatistics");
			}
		}
		ECLogger.e(TAG, "get call statistics fail callid %s isVideo %b", callid, isVideo);
		return null;
	}
	
	
	/**
	 * Returns null when the stored string is empty or the call throws; an unmatched string makes
	 * valueOf throw IllegalArgumentException.
	 */
	@Override
	public CallType getCallType(String callid) {
		CallType type = null;
		try {
			String userData = this.callService.getParam(callid);
			if(!StringUtil.isEmpty(userData)) {
				type = CallType.valueOf(userData);
			}
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on getCallType");
		}
		return type;
	}
	
	
	/**
	 * Returns an empty array, not null, when there is no engine or the call throws.
	 */
	@Override
	public CameraInfo[] getCameraInfos() {
	    if(isVideoSupported()) {
		try {
			return this.callService.getCameraList();
		} catch (RemoteException e) {
	    		ECLogger.e(TAG, e, "get RemoteException on getCameraInfos");
		}
	    }
		return new CameraInfo[] {};
	}
	
	
	/**
	 * Returns false for a null codec or a RemoteException.
	 */
	@Override
	public boolean getCodecEnabled(Codec codec) {
		boolean enable = false;
		if(codec != null) {
			try {
				return this.callService.isFeatureEnabled(codec.name());
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getCodecEnabled");
			}
		}
		ECLogger.e(TAG, "get codec enable fail codec %s ", codec);
		return enable;
	}
	
	
	/**
	 * Returns null when the remote call throws.
	 */
	@Override
	public String getCurrentCall() {
		String sessionId = null;
		try {
			sessionId = this.callService.getSessionId();
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on getCurrentCall");
		}
		return sessionId;
	}
	
	
	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int getLocalVideoSnapshot(String filepath, String callid) {
	    int res = -1;
	    try {
		res = this.callService.setStringSetting(filepath, callid);
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on getLocalVideoSnapshot");
	    }
	    return res;
	}

	
	/**
	 * Returns false when the remote call throws.
	 */
	@Override
	public boolean getLoudSpeakerStatus() {
	    boolean loudSpeaker = false;
	    try {
	        loudSpeaker = this.callService.isRunning();
	    } catch(RemoteException e) {
	    	ECLogger.e(TAG, e, "get RemoteException on getLoudSpeakerStatus");
	    }
		return loudSpeaker;
	}
	
	
	/**
	 * <p>
	 * 麦克风静音状态
	 * 
	 * @return <ul>
	 *         <li>true 静音</li>
	 *         <li>false 无静音</li>
	 *         </ul>
	 */
	@Override
	public boolean getMuteStatus() {
	    // Returns false when the remote call throws.
	    boolean conn = false;
	    try {
	        conn = this.callService.isConnected();
	    } catch(RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on getMuteStatus");
	    }
		return conn;
	}
	
	
	/**
	 * Returns null for an empty id or a RemoteException.
	 */
	@Override
	public NetworkStatistic getNetworkStatistic(String callid) {
		if(!StringUtil.isEmpty(callid)) {
			try {
				return this.callService.getNetworkStatistic(callid);
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getNetworkStatistic");
			}
		}
		ECLogger.e(TAG, "get network statistics fail callid %s ", callid);
		return null;
	}
	
	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int getRemoteVideoSnapshot(String filepath, String callid) {
	    int res = -1;
	    try {
	       res = this.callService.checkConfig(filepath, callid);
	    } catch (RemoteException e) {
	        ECLogger.e(TAG, e, "get RemoteException on getRemoteVideoSnapshot");
	    }
	    return res;
	}
	
	
	/**
	 * Returns null when the remote call throws.
	 */
	@Override
	public String getStatsReports() {
	    String str = null;
	    try {
		str = this.callService.getVersion();
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on getStatsReports");
	    }
		return str;
	}
	
	
	/**
	 * 当前最新码流类型
	 * 
	 * @return 当前最新码流
	 */
	@Override
	public int getStreamType() {
	    // Returns 0 when the remote call throws.
	    int res = 0;
	    try {
		res = this.callService.getQuality();
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on getStreamType");
	    }
		return res;
	}
	
	
	/**
	 * An empty key returns null, while a RemoteException returns an empty string, so callers can
	 * tell the two cases apart.
	 */
	@Override
	public String getUserData(int mode, String key) {
	    String value = null;
	    if(StringUtil.isEmpty(key)) {
	      ECLogger.e(TAG, "found callId is null ,then return");
	      return value;
	    }
	    try {
		value = this.voipService.resolveName(mode, key);
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on getUserData");
		value = "";
	    }
		return value;
	}
	
	
	
	/**
	 * Missing room or receiver reports 170002 at once. Otherwise the setup service's JSON reply is
	 * parsed.
	 */
	@Override
	public void inviteJoinThreePartConf(String roomId, String receiver, String userData, OnThreeInviteListener mListener) {
		if(StringUtil.isEmpty(roomId) || StringUtil.isEmpty(receiver)) {
			ECLogger.e(TAG, "inviteJoinThreePartConf fail [param null ]");
			if(mListener != null) {
				mListener.onResult(StringUtil.createError(170002));
			}
			return;
		}
		
		// Stays at 170013 only when the remote call throws; any parsed reply replaces it with the
		// reply's own code.
		int errno = 170013;

		try {
			String json = this.callService.queryParam(roomId, receiver, userData);
			CallResponse response = CallResponse.parse(json);
			// A successful reply is dispatched and then also reported through onResult with the
			// reply's code, so the listener is called on both paths.
			if(response.isSuccess()) {
				CallbackDispatcher.dispatch(response, new CallbackDispatcher.CallbackEntry("", mListener));
			}
			errno = response.getResultCode();
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on inviteJoinThreePartConf");
		}
		
		if(mListener != null) {
			mListener.onResult(StringUtil.createError(errno));
		}
	}
	

	/**
	 * Returns false without contacting any service; the matching setter is empty.
	 */
	@Override
	public boolean isDisconnectSoundEnabled() {
		return false;
	}
	
	@Override
	public boolean isIncomingSoundEnabled() {
		return false;
	}
	

	@Override
	public boolean isOutgoingSoundEnabled() {
		return false;
	}
	
	
	/**
	 * 发起呼叫
	 * 
	 * @param type
	 *            呼叫类型
	 * @param called
	 *            被叫号码
	 * @return 通话ID
	 */
	@Override
	public String makeCall(CallType type, String called) {
		String callId = null;
		
		// The failure event is built in advance with code 170002 and sent for invalid input or a
		// RemoteException. A video call without an engine sends 171005 instead.
		ECVoIPCallManager.VoIPCall call = ECVoIPCallManager.VoIPCall.createCall(type, called, "", 
				170002);
		
		if(type == null || StringUtil.isEmpty(called)) {
			ECLogger.e(TAG, "make call fail called %s callType %s ", called, type);
			
			if(this.voIPListener != null) {
				this.voIPListener.onCallEvents(call);
			}
			
			return callId;
		}else if(type == CallType.VIDEO) {
			if(!this.isVideoSupported()) {
				call = ECVoIPCallManager.VoIPCall.createCall(type, called, "", 
						171005);
				ECLogger.e(TAG, "make call fail , not support %s", type);
				ECLogger.e(TAG, "make call fail called %s callType %s ", called, type);
				if(this.voIPListener != null) {
					this.voIPListener.onCallEvents(call);
				}
				return callId;
			}
		}
		
		try {
			// The remote view is bound under the called number before dialing, so frames for that
			// peer have a view ready.
			if(this.remoteView != null) {
		        this.setDisplayView(called, this.remoteView);
			}
        	// The returned id comes straight from the service and may be null; no failure event is
        	// sent in that case.
        	callId = this.voipService.queryProperty(type.name(), called);
        	return callId;
        } catch (RemoteException e) {
        	ECLogger.e(TAG, e, "get RemoteException");
        }
		
        ECLogger.e(TAG, "make call fail called %s callType %s ", called, type);
        
        if(this.voIPListener != null) {
			this.voIPListener.onCallEvents(call);
		}
        
		return callId;
	}
	
	
	/**
	 * A null entity reports 170002 with null caller and called; an empty called number reports
	 * 170002 with the entity's values.
	 */
	@Override
	public void makeCallBack(CallBackEntity callBackEntity, OnMakeCallBackListener onListener) {
		if(callBackEntity == null) {
			ECLogger.e(TAG, "make call back fail [callBackEntity null ]");
			if(onListener != null) {
				onListener.onMakeCallback(StringUtil.createError(170002), null, null);
			}
			return; 
		}else{
			if(StringUtil.isEmpty(callBackEntity.called)) {
				ECLogger.e(TAG, "make call back fail [called %s ]", callBackEntity.called);
				if(onListener != null) {
					onListener.onMakeCallback(StringUtil.createError(170002), callBackEntity.caller, callBackEntity.called);
				}
				return;
			}
		}
		
		// Stays at 170013 only when the remote call throws; a failed reply replaces it with the
		// reply's code.
		int errno = 170013;
		
		try {
			CallResponse response = CallResponse.parse(this.voipService.submitEntity(InnerCallBackEntity.create(callBackEntity)));
			// On success the response is dispatched and the method returns, so onResult is not
			// called here, unlike inviteJoinThreePartConf.
			if(response.isSuccess()) {
				CallbackDispatcher.dispatch(response, new CallbackDispatcher.CallbackEntry(callBackEntity, onListener));
				return;
			}else{
				errno = response.getResultCode();
			}
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on makeCallBack");
		}
		
		if(onListener != null) { 
			onListener.onMakeCallback(StringUtil.createError(errno), callBackEntity.caller, callBackEntity.called);
		}
	}
	
	
	private OnPauseCallListener pauseCallListener;

	/**
	 * 电话暂停接口（保持）
	 * 
	 * @param callId
	 *     申请通话对应请求ID
	 */
	@Override
	public int pauseCall(String callId, OnPauseCallListener listener) {
		// An empty id reports 170002 to the listener and returns -1.
		int ret = -1;
		if(StringUtil.isEmpty(callId)) {
			if(listener != null) {
				listener.onResult(StringUtil.createError(170002));
			}
			return ret;
		}else{
			// The listener is stored before the remote call, so it is kept even if that call
			// fails.
			this.pauseCallListener = listener;
			
			try {
				CallResponse response = CallResponse.parse(this.voipService.readItem(callId));
				// Returns 0 on success, the reply's code on failure, or 170013 on RemoteException.
				ret = response.isSuccess() ? 0 : response.getResultCode();
				return ret;
			} catch (RemoteException e) {
				ret = 170013;
				ECLogger.e(TAG, e, "get RemoteException on pauseCall");
			}
		}
		return ret;
	}

	/**
	 * Returns null when the remote call throws.
	 */
	@Override
	public String queryCall() {
		String call = null;
		try {
			call = this.callService.getDebugInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
			call = null;
		}
		return call;
	}

	/**
	 * @param callId
	 *            通话ID
	 * @param reason
	 *            原因
	 */
	@Override
	public void rejectCall(String callId, int reason) {
		// Sends the id and reason to the call service; a RemoteException is only logged.
		try {
	    	this.voipService.setOption(callId, reason);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on rejectCall");
		}
	}
	
	
	/**
	 * 释放通话接口
	 * 
	 * @param callId
	 *           通话ID
	 */
	@Override
	public void releaseCall(String callId) {
		// Asks the call service to remove the call; a RemoteException is only logged.
		try {
	    	this.voipService.removeItem(callId);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on releaseCall");
		}
	}

	@Override
	public void requestCurrentThreePartMemberVideo(SurfaceView videoview, ECVoIPCallManager.OnThirdMemberVideoListener onThirdMemberVideoListener) {
		// The crypto and key values are optional; video source, room, port and member must all be
		// non-empty, otherwise 170002 is reported.
		String roomId = getConfigValue("roomid");
		String localAddr = getConfigValue("crypto");
		String cryptokey = getConfigValue("cryptokey");
		String rtspServer = getConfigValue("port");
		String personId = getConfigValue("member");
		String videoSource = getConfigValue("videoSource");
        String accountId = getConfigValue("receiverprefix");
		if(StringUtil.isEmpty(videoSource) || StringUtil.isEmpty(roomId) || StringUtil.isEmpty(rtspServer)
                || StringUtil.isEmpty(personId)) {
			ECLogger.e(TAG, "sendCmdToRest fail [param null ]");
			if(onThirdMemberVideoListener != null) {
				onThirdMemberVideoListener.onResult(StringUtil.createError(170002));
			}
            return ;
		}
        // 不是本账号下 8 开头的 14/16 位成员号时加上接收前缀
        if(!(personId.startsWith("8") && (personId.length() == 14 || personId.length() == 16)) ||
                !personId.startsWith(AccountConfig.getAccountId())) {
            personId = accountId + "$" + personId;
        }

        // The room id is shortened and recorded exactly as in cancelCurrentThreePartMemberVideo.
        if(roomId.length() >= 30) {
            String _roomId = extractIncallId(roomId);
            CallRecordUtil.record(_roomId, roomId);
            roomId = _roomId;
        } else if(roomId.length() >= 22) {
            String _roomId = extractIncallId(roomId);
            CallRecordUtil.record(_roomId, roomId);
            roomId = _roomId;
        }

        if(bridge != null) {
            // The port is parsed only when a bridge exists, and a non-numeric value throws
            // NumberFormatException.
            int port = StringUtil.isEmpty(rtspServer) ? 0 : Integer.parseInt(rtspServer);
            bridge.requestThreePartMemberVideo(roomId, personId, videoSource, port, localAddr, cryptokey, videoview, onThirdMemberVideoListener);
        }
	}
	
	
	/**
	 * 提供了呼叫双方协商确定是否切换呼叫类型的一个机制
	 * 
	 * @param callId
	 *            呼叫ID，通知和应答切换呼叫类型事件需要的参数
	 * @param callType
	 *            当前要切换的呼叫类型
	 */
	@Override
	public void requestSwitchCallMediaType(String callId, CallType callType) {
	    // The request and responseSwitchCallMediaType both use updateItem with an enum name; a
	    // null callType throws NullPointerException.
	    try {
		this.voipService.updateItem(callId, callType.name());
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on requestSwitchCallMediaType");
	    }
	}

	/**
	 * A RemoteException is swallowed silently and -1 is returned.
	 */
	@Override
	public int resetMicCapture(String callId, boolean flag) {
		int res = -1;
	    try {
	    	res = this.voipService.disconnect(callId, flag);
	    } catch (RemoteException e) {
	    }
	    return res;
	}


    /**
     * Returns 0 whenever the remote call returns without throwing, whatever that call reports.
     */
    @Override
    public int resetVideoView(String callId, String value) {
        int res = -1;
        try {
            this.voipService.verifyPassword(callId, value);
            res = 0;
        } catch (RemoteException e) {
        }
        return res;
    }
	
	
	@Override
	public void responseSwitchCallMediaType(String callId, SwitchMediaTypeAction actionType) {
		 // A null actionType throws NullPointerException before the service is called.
		 try {
			this.voipService.updateItem(callId, actionType.name());
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on responseSwitchCallMediaType");
		}
	}

    private OnResumeCallListener resumeCallListener;
	
	
	@Override
	public int resumeCall(String callId, OnResumeCallListener listener) {
		// An empty id reports 170002 and returns -1. The listener is stored before the remote
		// call; the result is 0 on success, the reply's code on failure, or 170013 on
		// RemoteException.
		int ret = -1;
		if(StringUtil.isEmpty(callId)) {
			if(listener != null) {
				listener.onResult(StringUtil.createError(170002));
			}
			return ret;
		}else{
			this.resumeCallListener = listener;
			try {
				CallResponse response = CallResponse.parse(this.voipService.readConfig(callId));
				ret = response.isSuccess() ? 0 : response.getResultCode();
				return ret;
			} catch (RemoteException e) {
				ret = 170013;
				ECLogger.e(TAG, e, "get RemoteException on resumeCall");
			}
		}
		return ret;
	}


    /**
     * Passed by updateCaptureRender to each VideoCaptureRender it attaches; it is created with
     * this manager.
     */
    public final CaptureCallback captureCallback = new CaptureCallbackImpl(this);
	
	/**
	 * Uses a frame-rate scale of 1.0 and passes false as suport, so an ECCaptureView also receives
	 * the parameters directly.
	 */
	@Override
	public void selectCamera(int capIndex, int offsetLeft, int offsetTop, Rotate rotate, boolean mirror) {
		this.selectCameraInternal(capIndex, offsetLeft, offsetTop, rotate, mirror, false, 1.0f);
	}

	/**
	 * The isCustom argument is passed as the mirror flag, and suport is false.
	 */
	@Override
	public void selectCamera(int index, int left, int top, Rotate rotate, boolean isCustom, float scaleFrameRate) {
		this.selectCameraInternal(index, left, top, rotate, isCustom, false, scaleFrameRate);
	}

	/**
	 * An empty url reports 170002. As with inviteJoinThreePartConf, a successful reply is
	 * dispatched and then also reported through onResult.
	 */
	@Override
	public void sendCmdToRest(int method, String url, String userData, OnSendCmdListener mListener) {
		if(StringUtil.isEmpty(url)) {
			ECLogger.e(TAG, "sendCmdToRest fail [param null ]");
			if(mListener != null) {
				mListener.onResult(StringUtil.createError(170002));
			}
			return;
		}
		int errno = 170013;
		try {
			String json = this.callService.queryInfo(method, url, userData);
			CallResponse response = CallResponse.parse(json);
			if(response.isSuccess()) {
				CallbackDispatcher.dispatch(response, new CallbackDispatcher.CallbackEntry("", mListener));
			}
			errno = response.getResultCode();
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on sendCmdToRest");
		}
		
		if(mListener != null) {
			mListener.onResult(StringUtil.createError(errno));
		}
	}
	

	
	/**
	 * Sends a single DTMF character on the call; a RemoteException is only logged.
	 */
	@Override
	public void sendDTMF(String callId, char DTMF) {
		try {
	    	this.voipService.sendChar(callId, DTMF);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on sendDTMF");
		}
	}
	
	
	//向语音引擎设置音频编码打包时间缩放比例
	@Override
	public void setAudioCodecPacsizeScale(float audioCodecPaced) {
	    // A RemoteException is only logged and the caller gets no result.
	    try {
		this.callService.setVolume(audioCodecPaced);
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on setAudioCodecPacsizeScale");
	    }
	}


	
	/**
	 * Both type and mode are required; either being null, or a RemoteException, returns -1.
	 */
	@Override
	public int setAudioConfigEnabled(AudioType type, boolean enable, AudioMode mode) {
		int ret = -1;
		if(type != null && mode != null) {
			try {
				return this.callService.setParamBoolString(type.name(), enable, mode.name());
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on setAudioConfigEnabled");
			}
		}
		ECLogger.e(TAG, "set audio config enable fail type %s enabled %b mode %s", type, enable, mode);
		return ret;
	}
	
	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int setAudioMicrophoneGain(String callId, float p) {
		int res = -1;
		try {
			res = this.callService.setRate(callId, p);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
  /**
   * Returns -1 on RemoteException; otherwise the call service's result.
   */
  @Override
  public int setBeautyFilter(boolean enable) {
    int res = 0;
    try {
      res = voipService.configure(enable);
    } catch (RemoteException e) {
      e.printStackTrace();
      res = -1;
    }
    return res;
  }
	
	
	/**
	 * The same notifyEvent call is used for the busy, incoming and outgoing tones, told apart by
	 * the event string.
	 */
	@Override
	public void setBusyRingTone(boolean enable, String path) {
	    try {
		this.callService.notifyEvent(enable, "Disconnect", path);
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on setBusyRingTone");
	    }
	}

	
	/**
	 * Stores the listener, then asks the call service to apply the enable and mask flags; a
	 * RemoteException is only logged.
	 */
	@Override
	public void setCaptureDataCallbackEnabled(boolean enable, boolean isMask, ECVoIPSetupManager.OnMediaDataCallBackListener listener) {
		this.mediaDataCallBackListener = listener;
		try {
			this.voipService.applyFlags(enable, isMask);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setCaptureDataCallbackEnabled");
		}
	}
	
    /**
     * Ignored without an engine. The view goes straight into captureView, bypassing
     * bindCaptureView, so an OpenGL view takes updateVideoView's OpenGL branch.
     */
    @Override
    public void setCaptureView(SurfaceView captureView) {
        if(isVideoSupported()) {
            this.captureView = captureView;
            this.updateVideoView();
        }
    }
	
    /**
     * Ignored without an engine; the texture view is handed to the engine alongside the current
     * captureView.
     */
    @Override
	public void setCaptureView(TextureView captureView) {
        if(isVideoSupported()) {
            this.textureView = captureView;
            this.updateVideoView();
        }
	}
	
	/**
	 * A null type, or a RemoteException, falls through to the failure log.
	 */
	@Override
	public void setCodecEnabled(Codec type, boolean enable) {
		if(type != null) {
			try {
				this.callService.setFlag(type.name(), enable);
				return;
			} catch (RemoteException e) {
				ECLogger.e(TAG, e, "get RemoteException on getCodecEnabled");
			}
		}
		ECLogger.e(TAG, "set codec enable fail codec %s enabled %b", type, enable);
	}
	
	
	/**
	 * Returns -9 on RemoteException rather than -1.
	 */
	@Override
	public int setCodecRed(boolean enable) {
		int ret = 0;
		try {
			ret = this.voipService.toggleOption(enable);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setCodecRed");
			ret = -9;
		}
		return ret;
	}
	
	
	
	@Override
	public void setConferenceView(String localurl, ECOpenGlView conf_ctrl_layer) {

	}
	
	
	@Override
	public void setDisconnectSoundEnabled(boolean enable) {
		
	}

	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int setEasyMagicSound(String filepath, boolean micmute, int spkmute) {
		int res = -1;
		try {
			res = this.callService.setParamBoolInt(filepath, micmute, spkmute);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;

	}
	

    /**
     * Ignored without an engine. Preview stays off while the local and remote views are rebound
     * and the engine is updated, then is turned back on.
     */
    @Override
    public void setGlDisplayWindow(ECOpenGlView local, ECOpenGlView remote) {
		ECLogger.d(TAG, "setGlDisplayWindow");
        if(isVideoSupported()) {
            this.previewEnabled = false;
            this.bindCaptureView(local);
            this.setInnerRemoteView(remote);
            this.updateVideoView();
            this.previewEnabled = true;
        }
    }


    /**
     * Same as the two-view overload plus the share view; secondView is accepted but never used.
     */
    @Override
    public void setGlDisplayWindow(final ECOpenGlView local, final ECOpenGlView remote, ECOpenGlView secondView, ECOpenGlView screenView) {
		ECLogger.d(TAG, "setGlDisplayWindow2");
        if(isVideoSupported()) {
            this.previewEnabled = false;
            this.bindCaptureView(local);
            this.setInnerRemoteView(remote);
			this.setRemoteShareView(screenView);
            this.updateVideoView();
            this.previewEnabled = true;
        }
    }
        
	/**
	 * Uses sendNotification with the "HangUp" event, not notifyEvent like the other tones.
	 */
	@Override
	public void setHangUpRingUrl(boolean enable, String path) {
		try {
			this.callService.sendNotification(enable, "HangUp", path);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setOutGoingRingUrl");
		}
	}
	
	
	
	@Override
	public void setInComingRingUrl(boolean enable, String path) {
		// Registers the incoming tone path; a RemoteException is only logged.
		try {
			this.callService.notifyEvent(enable, "InComing", path);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setInComingRingUrl");
		}
	}
	

	/**
	 * 设置接收呼叫时响铃是静音状态
	 */
	@Override
	public void setIncomingCallRingSilent() {
		// Sends the silent-ring event with enable false and an empty path.
		try {
			this.callService.notifyEvent(false, "Ring_silent", "");
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setIncomingCallRingSilent");
		}
	}
	
	@Override
	public void setIncomingSoundEnabled(boolean enable) {
	  
	}
	
	/**
	 * A RemoteException is swallowed silently and -1 is returned.
	 */
	@Override
	public int setLocalCamera(String callId, boolean flag) {
		int res = -1;
		try {
			res = this.voipService.registerAccount(callId, flag);
		}catch(RemoteException e) {

		  
		}
		return res;
	}

    /**
     * A RemoteException is swallowed silently and -1 is returned.
     */
    @Override
    public int setLocalShareDevice(String callId, boolean flag) {
        int res = -1;
        try {
            res = this.voipService.sendRequest(callId, flag);
        }catch(RemoteException e) {


        }
        return res;
    }


	/**
	 * Starts at 0 and returns -9 on RemoteException.
	 */
	@Override
	public int setMagicSound(String filepath, boolean micmute, int spkmute, int volume) {
		int res = 0;
		try {
			res = this.callService.setParamBoolInts(filepath, micmute, spkmute, volume);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setMagicSound");
			res = -9;
		}
		return res;
	}

	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int setMute(boolean enable) {
	    int ret = -1;
	    try {
		ret = this.callService.setEnabled(enable);
	    } catch (RemoteException e) {
		ECLogger.e(TAG, e, "get RemoteException on setMute");
		ret = -1;
	    }
		return ret;
	}
	
	
	/**
	 * Passes the flag to the setup service; a RemoteException is only logged.
	 */
	@Override
	public void setNatTraversal(boolean enable) {
	    try {
		this.callService.setAutoMode(enable);
	    } catch (RemoteException e) {
	    	ECLogger.e(TAG, e, "get RemoteException on setNatTraversal");
	    }
	}

    /**
     * Ignored without an engine.
     */
    @Override
    public void setNeedCapture(boolean flag) {
        if(isVideoSupported()) {
            this.videoEngine.setCaptureEnabled(flag);
        }
    }


    /**
     * The texture view is stored before the remote view is bound, so updateVideoView sees both new
     * values.
     */
    @Override
	public void setNewVideoView(SurfaceView videoView, TextureView textview) {
	    if(isVideoSupported()) {
			this.textureView = textview;
			this.setInnerRemoteView(videoView);
			this.updateVideoView();
	    }
	}
	

	
	/**
	 * The engine callback is registered as well, so frames begin reaching onPreviewFrame even
	 * without an OpenGL self renderer.
	 */
	@Override
	public void setOnFrameChangeListener(OnFrameChangeListener listener){
		this.frameChangeListener = listener;
		if (videoEngine != null)
			videoEngine.setCallback(this);
	}
	

	/**
	 * Replaces any earlier listener; release clears it.
	 */
	@Override
	public void setOnVoIPCallListener(ECVoIPCallManager.OnVoIPListener listener) {
		this.voIPListener = listener;
	}

	@Override
	public void setOutGoingRingUrl(boolean enable, String path) {
		try {
			this.callService.notifyEvent(enable, "OutGoing", path);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setOutGoingRingUrl");
		}
	}
	
	
	@Override
	public void setOutgoingSoundEnabled(boolean enable) {
	    
	}
	
	/**
	 * Returns -1 when the remote call throws.
	 */
	@Override
	public int setPlayoutGain(String filepath, float p) {
		int res = -1;
		try {
			res = this.callService.setParamFloat(filepath, p);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}

		return res;
	}
	
	
	
	/**
	 * Stores the listener, then sends the flags to the call service; a RemoteException is only
	 * logged.
	 */
	@Override
	public void setProcessDataEnabled(String callId, boolean isEnable, boolean isMask, OnCallProcessDataListener callProcessDataListener) {
		this.callProcessDataListener = callProcessDataListener;
		try {
	    	this.voipService.setFlags(callId, isEnable, isMask);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setProcessDataEnabled");
		}
	}
	
	
	/**
	 * Ignored without an engine; binds the remote view and then refreshes the engine.
	 */
	@Override
	public void setRemoteView(SurfaceView surfaceView) {
		if(isVideoSupported()) {
			this.setInnerRemoteView(surfaceView);
			this.updateVideoView();
		}
	}

 
	/**
	 * Binds the view under a caller-chosen tag exactly as setDisplayViewOpenGl does, without
	 * refreshing the engine.
	 */
	@Override
	public void setRemoteView(String viewTag, ECOpenGlView openGLView) {
        ECLogger.e(TAG, "setDisplayViewConf");
		
        if (captureViews.containsKey(viewTag)) {
			 captureViews.remove(viewTag);
		}
		if(ECOpenGlView.UseOpenGL2(openGLView)) {
    		ECOpenGlRender iRender = openGLView.getRenderer();
        	if(iRender != null) {
        	    captureRenders.put(viewTag, iRender);
        	    ECLogger.d(TAG, "setDisplayView init glRender %s , size %d ", iRender, captureRenders.size());
        	}
       }
    	captureViews.put(viewTag, openGLView);
	}
		
  /**
   * Always returns -1 without contacting any service.
   */
  @Override
  public int setRequestKeyFrameMode(int mode) {
    return -1;
  }
	
	/**
	 * Does nothing when no engine is set.
	 */
	@Override
	public void setScreenCaptureActivity(Activity activity) {
    //录屏采集设置
    if(this.videoEngine != null) {
      ECLogger.d(TAG, "setScreenCaptureActivity");
      this.videoEngine.setActivity(activity);
    }
  }

    /**
     * 远域视图
     * @param enable
     */
	@Override
	public void setShowRemoteView(boolean enable)
	{
		// Only stored; release resets it to true.
		showRemoteView = enable;
	}

	/**
	 * A RemoteException is swallowed silently and -1 is returned.
	 */
	@Override
	public int setSoftSpeak(String callId, boolean flag) {
		int res = -1;
		try {
			res = this.voipService.connect(callId, flag);
		}catch(RemoteException e){}
		return res;
	}


    /**
     * Passes both values to the setup service; a RemoteException is only logged.
     */
    @Override
    public void setSrtpEnable(int srtpCryptograph, int type) {
     	try {
     	    this.callService.setResolution(srtpCryptograph, type);
     	} catch(RemoteException e) { ECLogger.e(TAG, e, "get RemoteException on setSrtpEnable"); }
    }

	/**
	 * A null mode, or a RemoteException, returns -1 and logs the failure.
	 */
	@Override
	public int setSrtpEnabled(boolean enable, SrtpMode mode, int cryptoNum, String key) {
		int ret = -1;
		
		if(mode != null) { 
			try {
				return this.callService.setAudioOption(enable, mode.name(), cryptoNum, key);
			} catch (RemoteException e) {
		    	ECLogger.e(TAG, e, "get RemoteException on setSrtpEnabled");
			}
		}
		ECLogger.e(TAG, "set srtp enable fail srtp %b srtpMode %s cryptType %d", 
				enable, mode, cryptoNum);
		return ret;
	}

	/**
	 * Ignored without an engine.
	 */
	@Override
	public void setVideoBitRates(int p) {
	    if(isVideoSupported()) {
		try {
			this.callService.setMode(p);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setVideoBitRates");
		}
	    }
	}

	@Override
    public void setVideoType(VideoType videoType){
        try {
            ECLogger.d(TAG, "setVideoType "+videoType);
          // The enum's ordinal is sent, so reordering VideoType constants changes the value the
          // service receives; a null type throws NullPointerException.
          this.voipService.setMode(videoType.ordinal());
        } catch (RemoteException e) {
        }
    }
	
    /**
     * Passes null as the remote view, which clears remoteView.
     */
    @Override
    public void setVideoView(SurfaceView captureView) {
        if(isVideoSupported()) {
            this.setVideoView(null, captureView);
        }
    }

    /**
     * The local view is bound first and the remote view second, then the engine is updated from
     * those fields.
     */
    @Override
    public void setVideoView(SurfaceView remoteView, SurfaceView captureView) {
        if(isVideoSupported()) {
          this.bindCaptureView(captureView);
          this.setInnerRemoteView(remoteView);
          this.updateVideoView();
        }
    }

	/**
	 * Adds the share view under its fixed id before the engine is updated.
	 */
	@Override
	public void setVideoView(SurfaceView mRemoteView, SurfaceView mCaptureView, SurfaceView captureView2) {
        if(isVideoSupported()) {
            this.bindCaptureView(mCaptureView);
            this.setInnerRemoteView(mRemoteView);
			this.setRemoteShareView(captureView2);
            this.updateVideoView();
        }
	}

	/**
	 * A null info is logged and nothing is sent.
	 */
	@Override
	public void setVoIPCallUserInfo(VoIPCallUserInfo userinfo) {
		if(userinfo == null) {
			ECLogger.e(TAG, "set call user info fail user info null");
			return;
		}
		try {
			this.callService.setUserInfo(userinfo);
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on setVoIPCallUserInfo");
		}
	}


	/**
	 * Each record method returns the setup service's result, or -1 when it throws.
	 */
	@Override
	public int startRecordMicrophone(String filepath) {
		int res = -1;
		try {
			res = this.callService.queryCode(filepath);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;

	}

	
	@Override
	public int startRecordPlayout(String callId, String callback) {
		int res = -1;
		try {
			res = this.callService.setParamString(callId, callback);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	@Override
	public int startRecordSendVoice(String callId) {
		int res = -1;
		try {
			res = this.callService.removeParam(callId);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;

	}

	/**
	 * Asks the setup service to reset; a RemoteException is only logged.
	 */
	@Override
	public void stopIncomingMedia() {
		try {
			this.callService.reset();
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on stopIncomingMedia");
		}
	}
	
	@Override
	public int stopRecordMicrophone() {
		int res = -1;
		try {
			res = this.callService.getState();
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}

	@Override
	public int stopRecordPlayout(String filepath) {
		int res = -1;
		try {
			res = this.callService.queryIntParam(filepath);
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;

	}
	
	@Override
	public int stopRecordSendVoice() {
		int res = -1;
		try {
			res = this.callService.getNetworkType();
		} catch (RemoteException e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}

}
