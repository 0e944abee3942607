/*
 * Declares a hook for raw audio and video data and a query for a service quality report. The
 * nested listener receives byte arrays, each with a VoiceDataCB or VideoDataCB tag that tells
 * which callback produced it.
 */
package com.yuntongxun.ecsdk.pcloud;

import com.yuntongxun.ecsdk.core.BaseCallBackListener;

public interface ILZYun {

    /**
     * 数据回调接口
     */
    interface OnMediaDataCallBackListener extends BaseCallBackListener {

        /**
         * 音频数据回调
         *
         * @param data     音频裸数据
         * @param callBack 回调标示
         */
        void onAudioCallBack(byte[] data, VoiceDataCB callBack);

        /**
         * 视频数据回调
         *
         * @param data     视频裸数据
         * @param callBack 回调标示
         */
        void onVideoCallBack(byte[] data, VideoDataCB callBack);

    }

    /**
     * 后台服务质量上报
     *
     * @return 服务质量信息
     */
    String getStatsReports();

    void setCaptureDataCallbackEnabled(boolean enabled, boolean isCallall, OnMediaDataCallBackListener listener);

}
