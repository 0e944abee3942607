package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;

/**
 * A TextureView form of the capture view.
 */
public class ECCaptureTextureView extends TextureView implements CallSetupAware {

    private ECVoIPSetupManager setupService;

    public ECCaptureTextureView(Context context) {
        super(context);
    }

    public ECCaptureTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallSetupService(ECVoIPSetupManager setupService) {
        this.setupService = setupService;
    }

    /** Hands the view back to the setup manager as the capture view again. */
    public void onResume() {
        if (setupService != null) {
            setupService.setCaptureView(this);
        }
    }
}
