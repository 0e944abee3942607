package com.yuntongxun.plugin.videomeeting.conf;

/**
 * Holds the settings for starting a video meeting, including the mute-all flag, the member cap and
 * two callbacks. Its only constructor is private, so instances come only from Builder.create().
 */
public class VideoMeetingParams {

    // 最多只支持5个
    public static final int MAX_DEFAULT_MEETING_MEMBER_COUNT = 5;

    /**
     * Package-private so classes in this package can read the values without getters.
     */
    boolean                          mOpenAllUserMute = false;
    int mVideoMemberMaxCount = MAX_DEFAULT_MEETING_MEMBER_COUNT;
    IVideoMeetingCallBack mVideoMeetingCallback;
    IVideoMeetingCreateListener mVideoMeetingCreateListener;

    private VideoMeetingParams() {
    }

    public static class Builder {
        private boolean                                mOpenAllUserMute = false;
        private int mVideoMemberMaxCount = VideoMeetingParams.MAX_DEFAULT_MEETING_MEMBER_COUNT;
        private IVideoMeetingCallBack mVideoMeetingCallback;
        private IVideoMeetingCreateListener mVideoMeetingCreateListener;

        public Builder setOpenAllUserMute(boolean voiceOpenAllUserMute) {
            this.mOpenAllUserMute = voiceOpenAllUserMute;
            return this;
        }

        /**
         * Any value is accepted here; create() applies the cap.
         */
        public Builder setVideoMemberMaxCount(int voiceMemberMaxCount) {
            this.mVideoMemberMaxCount = voiceMemberMaxCount;
            return this;
        }

        public Builder setVideoMeetingCallback(IVideoMeetingCallBack videoMeetingCallback) {
            this.mVideoMeetingCallback = videoMeetingCallback;
            return this;
        }

        public Builder setVideoMeetingCreateListener(IVideoMeetingCreateListener videoMeetingCreateListener) {
            mVideoMeetingCreateListener = videoMeetingCreateListener;
            return this;
        }

        public VideoMeetingParams create() {
            VideoMeetingParams params = new VideoMeetingParams();
            params.mOpenAllUserMute = this.mOpenAllUserMute;
            // Values above 5 are lowered to 5, e.g. 8 becomes 5. Values of 5 or less, including
            // zero or negatives, pass through unchanged.
            params.mVideoMemberMaxCount = (this.mVideoMemberMaxCount > MAX_DEFAULT_MEETING_MEMBER_COUNT ? MAX_DEFAULT_MEETING_MEMBER_COUNT:this.mVideoMemberMaxCount);
            // The callbacks are copied as given and may be null if their setters were never
            // called.
            params.mVideoMeetingCallback = this.mVideoMeetingCallback;
            params.mVideoMeetingCreateListener = this.mVideoMeetingCreateListener;
            return params;
        }
    }
}
