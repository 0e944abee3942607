package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;

/**
 * The view the local camera captures into. The setup manager records here which camera it
 * selected (setCaptureParams); switchCamera selects the next camera the engine lists.
 */
public class ECCaptureView extends SurfaceView implements CallSetupAware {

    private ECVoIPSetupManager setupService;
    private OnCameraInitListener cameraInitListener;
    private int cameraIndex;
    private int capabilityIndex;
    private int fps = 15;
    private ECVoIPSetupManager.Rotate rotate = ECVoIPSetupManager.Rotate.ROTATE_AUTO;
    private int resolution;

    public ECCaptureView(Context context) {
        super(context);
    }

    @Override
    public void setCallSetupService(ECVoIPSetupManager setupService) {
        this.setupService = setupService;
    }

    public void setCaptureParams(int cameraIndex, int capabilityIndex, int fps, ECVoIPSetupManager.Rotate rotate) {
        this.cameraIndex = cameraIndex;
        this.capabilityIndex = capabilityIndex;
        this.fps = fps;
        this.rotate = rotate;
    }

    public void setOnCameraInitListener(OnCameraInitListener listener) {
        this.cameraInitListener = listener;
    }

    /** The wanted capture size in pixels, e.g. 101376 for 352 x 288. */
    public void setResolution(int pixels) {
        this.resolution = pixels;
    }

    public void switchCamera() {
        if (setupService == null) {
            return;
        }
        CameraInfo[] cameras = setupService.getCameraInfos();
        if (cameras != null && cameras.length > 1) {
            setupService.selectCamera((cameraIndex + 1) % cameras.length, capabilityIndex, fps, rotate, false);
        }
    }

    /** Tells the camera listener whether the engine has a camera to capture from. */
    public void onResume() {
        if (setupService != null && cameraInitListener != null) {
            CameraInfo[] cameras = setupService.getCameraInfos();
            cameraInitListener.onCameraInit(cameras != null && cameras.length > 0);
        }
    }
}
