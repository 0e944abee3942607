/*
 * Records a video clip into a module-specific file through the shared CameraManager and shows the
 * preview on a TextureView. The camera is opened in onResume, or from the surface listener once
 * the surface is ready, and it is closed in onPause. Tapping the round progress button starts a
 * recording, which builds the .mp4 and .jpg paths and sets result 200 with the mp4 path. A second
 * tap, or the progress bar's own stop callback, ends it and switches to the post-recording view.
 * mp4Path marks that a clip exists: close and back delete its files and return 500, while the
 * choice button finishes with the earlier 200 result.
 */
package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.utils.FileUtils;
import com.taltetec.safetycontrol.widget.CircleProgressBar;
import com.taltetec.safetycontrol.widget.camera.CameraManager;

import java.io.File;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    private TextureView mTextureView;
    private CameraManager cameraManager;
    private ImageView iv_close;
    private ImageView iv_choice;
    private RelativeLayout rl_camera;
    private CircleProgressBar circle;
    private TextView tv_flash;
    /**
     * Null until the first recording starts; once set, the close and back paths treat it as a clip
     * whose files must be deleted.
     */
    private String mp4Path;
    /**
     * Base path without an extension: a base of "x" yields mp4Path "x.mp4" and thumPath "x.jpg".
     */
    private String recorderPath;
    private String thumPath;
    private String module;

    /**
     * True only between startMediaRecord and stopRecorder, so onPause knows whether a recording
     * must be stopped before the camera closes.
     */
    private boolean isRecording = false;
    /**
     * True means the next circle tap starts recording; it becomes false after the first start and
     * is not set back here, so every later tap takes the stop branch.
     */
    boolean isStart = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_camera);
        // Expects the launching intent to carry a "module" extra, which names the upload folder
        // used for the clip path.
        module = getIntent().getExtras().getString("module");
        initView();
        initDatas();
        initCircle();
    }

    private void initView() {
        mTextureView = (TextureView) findViewById(R.id.mTextureView);
        rl_camera = (RelativeLayout) findViewById(R.id.rl_camera);
        circle = (CircleProgressBar) findViewById(R.id.circle);
        circle.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_choice = (ImageView) findViewById(R.id.iv_choice);
        iv_choice.setOnClickListener(this);
        tv_flash = (TextView) findViewById(R.id.tv_flash);
        tv_flash.setOnClickListener(this);

    }

    private void initDatas() {
        cameraManager = CameraManager.getInstance(getApplication());
        cameraManager.setCameraType(1);
        // The flash label is shown only when the manager reports flash support.
        tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
        setCameraFlashState();
        // The control row stays visible if either flash or a front camera is supported, since it
        // holds both controls.
        rl_camera.setVisibility(cameraManager.isSupportFlashCamera() || cameraManager.isSupportFrontCamera() ? View.VISIBLE : View.GONE);

    }

    /**
     * 设置闪关灯状态
     */
    private void setCameraFlashState() {
        // Maps the manager's flash code to the label: 0 and 1 mark it selected, 2 unselects it,
        // and any other code leaves the view as it was.
        int flashState = cameraManager.getCameraFlash();
        switch (flashState) {
            case 0:
                tv_flash.setSelected(true);
                tv_flash.setText("自动");
                break;
            case 1:
                tv_flash.setSelected(true);
                tv_flash.setText("开启");
                break;
            case 2:
                tv_flash.setSelected(false);
                tv_flash.setText("关闭");
                break;
        }
    }

    /**
     * Shows or hides the record button and the control row together; when showing, the row still
     * follows the same flash or front-camera support rule as initDatas.
     */
    private void setTakeButtonShow(boolean isShow) {
        if (isShow) {
            circle.setVisibility(View.VISIBLE);
            rl_camera.setVisibility(cameraManager.isSupportFlashCamera()|| cameraManager.isSupportFrontCamera() ? View.VISIBLE : View.GONE);
        } else {
            circle.setVisibility(View.GONE);
            rl_camera.setVisibility(View.GONE);
        }
    }

    /**
     * Always stops the recorder; only when play is true and the surface is live does it switch to
     * the review state: capture controls hidden, choice button shown, camera closed. onPause
     * passes false so the UI is left alone and closes the camera itself.
     */
    private void stopRecorder(boolean play) {
        isRecording = false;
        cameraManager.stopMediaRecord();
        if (play && mTextureView != null && mTextureView.isAvailable()) {
            setTakeButtonShow(false);
            circle.setVisibility(View.GONE);
            iv_choice.setVisibility(View.VISIBLE);
            cameraManager.closeCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning with a surface already attached the camera can open at once; otherwise
        // opening waits for onSurfaceTextureAvailable.
        if (mTextureView.isAvailable()) {
            iv_choice.setVisibility(View.GONE);
            setTakeButtonShow(true);
            cameraManager.openCamera(mTextureView.getSurfaceTexture(),
                    mTextureView.getWidth(), mTextureView.getHeight());
        } else {
            mTextureView.setSurfaceTextureListener(listener);
        }
    }

    private void initCircle() {

        if (circle.getVisibility() == View.GONE) {
            Toast.makeText(this, "22", Toast.LENGTH_SHORT).show();
        } else {
            // Fires when the progress bar ends on its own and takes the same stop path as a second
            // tap on the circle.
            circle.setOnStopListener(new CircleProgressBar.OnStopListener() {
                @Override
                public void onStop() {
                    circle.setVisibility(View.GONE);
                    stopRecorder(true);
                    isRecording = false;
                }
            });
        }
    }


    @Override
    protected void onPause() {
        // The recording is stopped before the camera is closed, with play false so no review UI is
        // shown while pausing.
        if (isRecording) {
            stopRecorder(false);
        }
        cameraManager.closeCamera();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flash:
                // The manager applies the next flash mode using the current surface and size, then
                // the label is refreshed from its new state.
                cameraManager.changeCameraFlash(mTextureView.getSurfaceTexture(),
                        mTextureView.getWidth(), mTextureView.getHeight());
                setCameraFlashState();
                break;

            case R.id.iv_close:
                // Discards a recorded clip by deleting both the video and its thumbnail before
                // leaving.
                if (mp4Path != null) {
                    FileUtils.delteFiles(new File(mp4Path));
                    FileUtils.delteFiles(new File(thumPath));
                    mp4Path = null;
                    thumPath = null;
                    setTakeButtonShow(true);
                    iv_choice.setVisibility(View.GONE);
                    rl_camera.setVisibility(View.VISIBLE);
                    circle.setVisibility(View.VISIBLE);
                    cameraManager.openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                }
                // Result 500 tells the caller nothing was kept; the activity finishes whether or
                // not a clip existed.
                setResult(500);
                finish();
                break;
            case R.id.iv_choice:
                // Finishing here keeps the result 200 and mp4Path set when recording started.
                finish();
                break;
            case R.id.circle:
                if (isStart) {
                    circle.setStart(isStart);
                    isStart = false;
                    rl_camera.setVisibility(View.GONE);
                    // The base file path comes from FileUtils for this module, and both output
                    // names derive from it.
                    recorderPath = FileUtils.getUploadVideoFile(this, module);
                    mp4Path = recorderPath + ".mp4";
                    thumPath = recorderPath + ".jpg";
                    Intent intent = new Intent();
                    intent.putExtra("mp4Path", mp4Path);
                    // The result is set before recording starts, so any later finish that does not
                    // override it hands the caller the mp4 path.
                    setResult(200, intent);
                    cameraManager.startMediaRecord(mp4Path);
                    isRecording = true;
                } else {
                    circle.setVisibility(View.GONE);
                    stopRecorder(true);
                    isRecording = false;
                }
                break;
        }
    }

    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // When the surface comes back after a clip was recorded, the review state is restored
            // and the camera is not reopened.
            if (mp4Path != null) {
                iv_choice.setVisibility(View.VISIBLE);
                setTakeButtonShow(false);
            } else {
                setTakeButtonShow(true);
                iv_choice.setVisibility(View.GONE);
                cameraManager.openCamera(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the close button: it deletes any recorded files, returns 500 and consumes
        // the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mp4Path != null) {
                FileUtils.delteFiles(new File(mp4Path));
                FileUtils.delteFiles(new File(thumPath));
            }
            setResult(500);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
