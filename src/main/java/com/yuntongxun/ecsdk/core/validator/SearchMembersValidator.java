/*
 * Requires both roomId and userId on an ECLiveSearchMembersConditionBuilder, and throws a
 * BaseException with error code 170012 when either is null.
 */
package com.yuntongxun.ecsdk.core.validator;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveSearchMembersConditionBuilder;
import com.yuntongxun.ecsdk.core.BaseException;

public final class SearchMembersValidator extends Validator<ECLiveSearchMembersConditionBuilder> {
    public SearchMembersValidator(ECLiveSearchMembersConditionBuilder builder) {
        super(builder);
    }

    @Override
    public final void validate() throws BaseException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveSearchMembersConditionBuilder builder = (ECLiveSearchMembersConditionBuilder) this.target;
        // Only null counts as missing, so empty strings pass. A null builder throws
        // NullPointerException unless validate is reached through validateIfSet.
        if (builder.roomId == null || builder.userId == null) {
            error.errorCode = 170012;
        }

        if (error.errorCode != 0) {
            throw new BaseException(error);
        }
    }
}
