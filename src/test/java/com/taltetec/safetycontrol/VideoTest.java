/*
 * Drives the record screen, the local player and the group chooser under Robolectric. Before each
 * test, one back-facing camera with orientation 90 is registered in ShadowCamera at index 0.
 * openCamera starts CameraActivity with module check and fires its preview surface callback.
 * recorder() reads the MediaRecorder held by the CameraManager singleton through reflection and
 * returns its Robolectric shadow. The record tests tap the circle to start and stop, then check
 * the result code and path the screen sets and whether the recording file remains.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.TextureView;
import android.widget.VideoView;

import com.taltetec.safetycontrol.ui.CameraActivity;
import com.taltetec.safetycontrol.ui.ChooseVideoGroupActivity;
import com.taltetec.safetycontrol.ui.VideoPlayActivity;
import com.taltetec.safetycontrol.widget.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** Recording a video, playing one, and choosing a group. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Registered before each test so every test opens the same camera setup.
     */
    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Opens the record screen for the module and hands it the preview surface, as the system does. */
    private static CameraActivity openCamera(Screens screens) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("module", "check");
        CameraActivity camera = screens.start(intent);
        TextureView preview = camera.findViewById(R.id.mTextureView);
        // Nothing renders under Robolectric, so the test calls the TextureView's listener itself
        // with a 720 by 1280 surface.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        return camera;
    }

    private static ShadowMediaRecorder recorder() throws Exception {
        // mMediaRecorder is private, so it is read by reflection from the singleton obtained with
        // the application context.
        Field field = CameraManager.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        return Shadow.extract((MediaRecorder) field.get(CameraManager.getInstance(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aRecordedVideoReturnsItsPathWith200() throws Exception {
        CameraActivity camera = openCamera(new Screens());
        camera.findViewById(R.id.circle).performClick();
        // The result intent already holds mp4Path after the first tap, before recording stops; the
        // file name starts with the module name and sits in a folder below DCIM.
        String mp4Path = shadowOf(camera).getResultIntent().getStringExtra("mp4Path");
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/1安全监督/";
        assertTrue(mp4Path, mp4Path.startsWith(folder + "check_") && mp4Path.endsWith(".mp4"));
        assertEquals(mp4Path, recorder().getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());

        // The second tap stops recording; iv_choice then accepts and leaves with 200 and the same
        // path.
        camera.findViewById(R.id.circle).performClick();
        camera.findViewById(R.id.iv_choice).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(200, shadowOf(camera).getResultCode());
        assertEquals(mp4Path, shadowOf(camera).getResultIntent().getStringExtra("mp4Path"));
    }

    /** Starts and stops a recording on the screen; returns the file the device's recorder wrote. */
    private static File record(CameraActivity camera) throws Exception {
        camera.findViewById(R.id.circle).performClick();
        File mp4 = new File(shadowOf(camera).getResultIntent().getStringExtra("mp4Path"));
        // Creating the file here gives the later deletion check something to observe.
        Files.write(mp4.toPath(), new byte[] {0, 0, 0, 24}); // what the device's recorder writes
        camera.findViewById(R.id.circle).performClick();
        return mp4;
    }

    @Test
    public void closingAfterRecordingReturns500AndDeletesTheRecording() throws Exception {
        CameraActivity camera = openCamera(new Screens());
        File mp4 = record(camera);

        // Closing after a recording leaves with 500 and removes the file.
        camera.findViewById(R.id.iv_close).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(500, shadowOf(camera).getResultCode());
        assertFalse(mp4.exists());
    }

    @Test
    public void backAfterRecordingLeavesWith500AndDeletesTheRecording() throws Exception {
        CameraActivity camera = openCamera(new Screens());
        File mp4 = record(camera);

        // onKeyDown returns true, so the screen consumes the back key instead of passing it on.
        assertTrue(camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(camera.isFinishing());
        assertEquals(500, shadowOf(camera).getResultCode());
        assertFalse(mp4.exists());
    }

    @Test
    public void aLocalVideoPlays() throws Exception {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/1安全监督/check_20190506093000.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("name", path).putExtra("url", "");
        VideoPlayActivity player = new Screens().start(intent);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.mediaPlayer));
        // The path reaches the player through the name extra; ShadowVideoView records that path
        // and the start call, so the file need not exist.
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aChosenGroupIsReturned() throws Exception {
        ChooseVideoGroupActivity groups = new Screens().start(new Intent(RuntimeEnvironment.getApplication(), ChooseVideoGroupActivity.class));
        RecyclerView list = groups.findViewById(R.id.rv_pop_choosegroup);
        assertEquals(List.of("木工组", "瓦工组", "机器组"), Screens.texts(list));

        // Tapping row 1 finishes with result code 1 and that group's name under the position
        // extra.
        list.getChildAt(1).performClick();
        assertTrue(groups.isFinishing());
        assertEquals(1, shadowOf(groups).getResultCode());
        assertEquals("瓦工组", shadowOf(groups).getResultIntent().getStringExtra("position"));
    }
}
