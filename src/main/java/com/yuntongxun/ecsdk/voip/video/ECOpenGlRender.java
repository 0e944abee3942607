package com.yuntongxun.ecsdk.voip.video;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.yuntongxun.ecsdk.core.video.CaptureRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of an ECOpenGlView. It keeps the latest frame handed to it and asks its view to
 * draw; drawing clears the surface to black, as no video decoding runs on this host.
 */
public class ECOpenGlRender implements GLSurfaceView.Renderer, CaptureRender {

    private final GLSurfaceView view;
    private byte[] frame;
    private int width;
    private int height;

    public ECOpenGlRender(GLSurfaceView view) {
        this.view = view;
    }

    /** A frame of the local camera. */
    public synchronized void renderCapture(byte[] data, int width, int height, int length, int rotation) {
        setFrame(data, width, height);
    }

    /** A frame of a remote stream. */
    public synchronized void renderFrame(byte[] data, int width, int height, int length) {
        setFrame(data, width, height);
    }

    private void setFrame(byte[] data, int width, int height) {
        this.frame = data;
        this.width = width;
        this.height = height;
        view.requestRender();
    }

    @Override
    public synchronized void delete() {
        frame = null;
        width = 0;
        height = 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
