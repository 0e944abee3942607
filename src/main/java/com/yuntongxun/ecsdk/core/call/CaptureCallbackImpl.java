/*
 * The CaptureCallback VoIPCallManagerImpl hands to the capture renders it attaches views to.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.video.CaptureCallback;

final class CaptureCallbackImpl implements CaptureCallback {
    final VoIPCallManagerImpl owner;

    CaptureCallbackImpl(VoIPCallManagerImpl manager) {
        owner = manager;
    }
}
