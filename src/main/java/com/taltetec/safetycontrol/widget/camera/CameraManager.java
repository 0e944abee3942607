/*
 * Keeps one camera and recorder for the whole app. setCameraType picks a camera id by facing,
 * openCamera opens that camera with a preview size and flash mode and starts the preview on the
 * given SurfaceTexture, and startMediaRecord hands the open camera to a MediaRecorder. The camera
 * must be open before recording, because startMediaRecord returns early otherwise.
 * stopMediaRecord, or a failed start, releases the recorder and locks the camera back for preview.
 * The type, flash state and id live in the singleton and persist across screens.
 */
package com.taltetec.safetycontrol.widget.camera;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the record screen: shows its preview on a SurfaceTexture and records video with
 * sound into an mp4 file. Camera type 1 is the back camera, 0 the front one. The flash state is 0
 * auto, 1 on, 2 off.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";
    /**
     * The recorded frame size is fixed, whatever preview size was chosen.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    /**
     * Created on first getInstance; later calls ignore their context and reuse the first one.
     */
    private static CameraManager sInstance;

    private final Application mContext;
    private int mCameraType = 1;
    private int mCameraFlash;
    /**
     * Index passed to Camera.open; it stays 0 until setCameraType runs, and falls back to 0 when
     * no camera has the wanted facing.
     */
    private int mCameraId;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;

    private CameraManager(Application context) {
        mContext = context;
    }

    public static synchronized CameraManager getInstance(Application context) {
        if (sInstance == null) {
            sInstance = new CameraManager(context);
        }
        return sInstance;
    }

    public void setCameraType(int cameraType) {
        mCameraType = cameraType;
        // Any type other than 0 selects the back camera.
        int facing = cameraType == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        mCameraId = findCamera(facing);
        if (mCameraId < 0) {
            mCameraId = 0;
        }
    }

    public boolean isSupportFlashCamera() {
        // The front type is treated as having no flash; for the other type the answer comes from
        // the device-wide feature, not from the chosen camera.
        return mCameraType != 0 && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean isSupportFrontCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0;
    }

    public int getCameraFlash() {
        return mCameraFlash;
    }

    /**
     * Next flash state (auto, on, off), then the preview again with it.
     */
    public void changeCameraFlash(SurfaceTexture surface, int width, int height) {
        // Cycles 0, 1, 2, 0. The camera is reopened because openCamera applies the flash mode only
        // when it opens the camera.
        mCameraFlash = (mCameraFlash + 1) % 3;
        closeCamera();
        openCamera(surface, width, height);
    }

    public void openCamera(SurfaceTexture surface, int width, int height) {
        // An already open camera is left as it is, so a new surface or size needs closeCamera
        // first.
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open(mCameraId);
        Camera.Parameters parameters = mCamera.getParameters();
        // Camera preview sizes are listed in landscape, so the view's long and short sides are
        // passed: a 1080x1920 view is matched as 1920x1080.
        Camera.Size size = previewSize(parameters.getSupportedPreviewSizes(), Math.max(width, height), Math.min(width, height));
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        String flash = mCameraFlash == 0 ? Camera.Parameters.FLASH_MODE_AUTO
                : mCameraFlash == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A mode the camera does not list is skipped, which leaves the camera's default.
        if (flashModes != null && flashModes.contains(flash)) {
            parameters.setFlashMode(flash);
        }
        mCamera.setParameters(parameters);
        mCamera.setDisplayOrientation(displayOrientation());
        try {
            mCamera.setPreviewTexture(surface);
        } catch (IOException e) {
            Log.e(TAG, "preview", e);
        }
        mCamera.startPreview();
    }

    public void closeCamera() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * Records video and sound from the open camera into the file at the path.
     */
    public void startMediaRecord(String path) {
        if (mCamera == null) {
            return;
        }
        // MediaRecorder can only take the camera after it is unlocked; releaseMediaRecorder locks
        // it again.
        mCamera.unlock();
        mMediaRecorder = new MediaRecorder();
        // Sources, format, encoders, size and output are set in the order MediaRecorder requires,
        // all before prepare.
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        // 2 * 1024 * 1024 = 2097152 bits per second.
        mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        // Tags the file with the camera's mounting angle, so players show it as held upright.
        mMediaRecorder.setOrientationHint(cameraInfo().orientation);
        mMediaRecorder.setOutputFile(path);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record", e);
            releaseMediaRecorder();
        }
    }

    public void stopMediaRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid data was recorded; the output file may
            // then be unusable.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written
            Log.e(TAG, "stop", e);
        }
        releaseMediaRecorder();
    }

    private void releaseMediaRecorder() {
        // reset and release free the recorder, and lock returns the camera to this process for
        // preview.
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first index with the wanted facing, or -1 when no camera has it.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.CameraInfo cameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // An id past the camera count leaves a default info, with facing 0 (back) and orientation
        // 0.
        if (mCameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(mCameraId, info);
        }
        return info;
    }

    /** The screen is upright: turn the preview by the camera's mounting angle (mirrored for the front one). */
    private int displayOrientation() {
        Camera.CameraInfo info = cameraInfo();
        // A front camera mounted at 270 gives (360-270)%360 = 90; a back camera at 90 stays at 90.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - info.orientation) % 360 : info.orientation;
    }

    /** The largest preview size that fits the view (camera sizes are landscape), else the first one. */
    private static Camera.Size previewSize(List<Camera.Size> sizes, int longSide, int shortSide) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Only sizes within both sides qualify, and the largest area among them wins. For a
            // 1280x720 view, 1280x720 beats 640x480 and 1920x1080 is skipped. When none qualify,
            // the first listed size is returned.
            if (size.width <= longSide && size.height <= shortSide
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }
}
