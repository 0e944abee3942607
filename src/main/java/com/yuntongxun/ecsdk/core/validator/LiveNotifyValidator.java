/*
 * Checks that an ECLiveNotifyWrapper exists and carries notifyExt, and throws a BaseException with
 * error code 170012 otherwise.
 */
package com.yuntongxun.ecsdk.core.validator;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveNotifyWrapper;
import com.yuntongxun.ecsdk.core.BaseException;

public final class LiveNotifyValidator extends Validator<ECLiveNotifyWrapper> {
    public LiveNotifyValidator(ECLiveNotifyWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public final void validate() throws BaseException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveNotifyWrapper wrapper = (ECLiveNotifyWrapper) this.target;
        // The target itself is also tested, so calling validate directly with a null wrapper gives
        // the coded error instead of a NullPointerException.
        if (wrapper == null || wrapper.notifyExt == null) {
            error.errorCode = 170012;
        }

        if (error.errorCode != 0) {
            throw new BaseException(error);
        }
    }
}
