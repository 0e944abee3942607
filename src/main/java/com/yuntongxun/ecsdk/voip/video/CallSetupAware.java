package com.yuntongxun.ecsdk.voip.video;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;

/**
 * A capture view that selects its camera through the setup manager it is given.
 */
public interface CallSetupAware {

    void setCallSetupService(ECVoIPSetupManager setupService);
}
