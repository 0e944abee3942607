/*
 * Holds the settings for a voice meeting and builds them through a nested Builder. The outer
 * fields are package-private and have no getters, so only code in this package can read them. The
 * private constructor means instances come only from Builder.create(), which copies every builder
 * field onto a new object. Unless a setter changes them, the member cap defaults to MAX_COUNT
 * (30), the flags to false and both listeners to null.
 */
package com.yuntongxun.plugin.voicemeeting;

public class VoiceMeetingParams {

    /**
     * The default member cap, used as the initial value in both the params object and the Builder.
     */
    public static final int MAX_COUNT = 30;

    /**
     * Left at the Java default of false when the Builder setter is never called.
     */
    boolean mOpenRecordMicrophone;
    boolean mOpenInvitationQuickly = false;
    boolean mAllUserDefaultMute = false;
    boolean mOneClickMute = false;

    int mVoiceMemberMaxCount = MAX_COUNT;

    IVoiceMeetingCallBack mVoiceMeetingCallback;
    IVoiceMeetingCreateListener mVoiceMeetingCreateListener;

    /**
     * Private, so Builder.create() is the only way to obtain an instance.
     */
    private VoiceMeetingParams() {
        super();
    }

    public static class Builder {
        private boolean mOpenRecordMicrophone;
        private boolean mOpenInvitationQuickly = false;
        private boolean mAllUserDefaultMute = false;
        private boolean mOneClickMute = false;
        private int mVoiceMemberMaxCount = MAX_COUNT;

        private IVoiceMeetingCallBack mVoiceMeetingCallback;
        private IVoiceMeetingCreateListener mVoiceMeetingCreateListener;

        public Builder setOpenRecordMicrophone(boolean open) {
            mOpenRecordMicrophone = open;
            return this;
        }

        public Builder setOpenInvitationQuickly(boolean open) {
            mOpenInvitationQuickly = open;
            return this;
        }

        /**
         * Mute all members by default when the meeting starts
         *
         * @param isOpen boolean
         * @return Builder
         * @deprecated use {@link #setAllUserDefaultMute(boolean)}
         */
        @Deprecated
        public Builder setOpenAllUserMute(boolean isOpen) {
            // Writes the same field as setAllUserDefaultMute, so if both are called, the last call
            // wins.
            mAllUserDefaultMute = isOpen;
            return this;
        }

        /**
         * Mute all members by default when the meeting starts
         *
         * @param open boolean
         * @return Builder
         */
        public Builder setAllUserDefaultMute(boolean open) {
            this.mAllUserDefaultMute = open;
            return this;
        }

        /**
         * One click mute
         *
         * @param one boolean
         * @return Builder
         */
        public Builder setOneClickMute(boolean one) {
            this.mOneClickMute = one;
            return this;
        }


        /**
         * Set the maximum number of people in the meeting
         *
         * @param maxCount int
         * @return Builder
         */
        public Builder setVoiceMemberMaxCount(int maxCount) {
            // Stored exactly as given, because nothing here rejects a zero, negative or oversized
            // count.
            this.mVoiceMemberMaxCount = maxCount;
            return this;
        }


        public Builder setVoiceMeetingCallback(IVoiceMeetingCallBack callBack) {
            this.mVoiceMeetingCallback = callBack;
            return this;
        }

        public Builder setVoiceMeetingCreateListener(IVoiceMeetingCreateListener voiceMeetingCreateListener) {
            this.mVoiceMeetingCreateListener = voiceMeetingCreateListener;
            return this;
        }


        /**
         * Create a parameter object
         *
         * @return VoiceMeetingParams
         */
        public VoiceMeetingParams create() {
            // Each call returns a new object, so one Builder can be reused, and setter calls made
            // later do not change params already created.
            VoiceMeetingParams params = new VoiceMeetingParams();
            params.mOpenInvitationQuickly = mOpenInvitationQuickly;
            params.mAllUserDefaultMute = mAllUserDefaultMute;
            params.mOneClickMute = mOneClickMute;
            params.mVoiceMemberMaxCount = mVoiceMemberMaxCount;
            params.mVoiceMeetingCallback = mVoiceMeetingCallback;
            params.mOpenRecordMicrophone = mOpenRecordMicrophone;
            params.mVoiceMeetingCreateListener = mVoiceMeetingCreateListener;
            return params;
        }
    }
}
