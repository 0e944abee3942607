package com.yuntongxun.ecsdk.core.video;

/**
 * Something that draws frames for one display; delete frees what it holds.
 */
public interface CaptureRender {

    void delete();
}
