package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A video view drawn with OpenGL ES 2 by its ECOpenGlRender.
 */
public class ECOpenGlView extends GLSurfaceView {

    public enum AspectMode {
        CROP
    }

    public enum RenderType {
        RENDER_PREVIEW,
        RENDER_REMOTE
    }

    private final ECOpenGlRender renderer;
    private AspectMode aspectMode = AspectMode.CROP;
    private RenderType glType = RenderType.RENDER_REMOTE;

    public ECOpenGlView(Context context) {
        this(context, null);
    }

    public ECOpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new ECOpenGlRender(this);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** True for a view the SDK draws with OpenGL ES 2, that is an ECOpenGlView. */
    public static boolean UseOpenGL2(View view) {
        return view instanceof ECOpenGlView;
    }

    public ECOpenGlRender getRenderer() {
        return renderer;
    }

    public void setAspectMode(AspectMode aspectMode) {
        this.aspectMode = aspectMode;
    }

    /** Whether the view shows the local preview or a remote stream. */
    public void setGlType(RenderType glType) {
        this.glType = glType;
    }
}
