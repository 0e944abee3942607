/*
 * Rejects an ECLiveChatRoomMemberInfoBuilder that lacks infoExt or nickName by throwing a
 * BaseException with error code 170012.
 */
package com.yuntongxun.ecsdk.core.validator;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveChatRoomMemberInfoBuilder;
import com.yuntongxun.ecsdk.core.BaseException;

public final class ChatRoomMemberInfoValidator extends Validator<ECLiveChatRoomMemberInfoBuilder> {
    public ChatRoomMemberInfoValidator(ECLiveChatRoomMemberInfoBuilder builder) {
        super(builder);
    }

    @Override
    public final void validate() throws BaseException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveChatRoomMemberInfoBuilder builder = (ECLiveChatRoomMemberInfoBuilder) this.target;
        // Only null counts as missing, so empty strings pass. A null builder throws
        // NullPointerException here; validateIfSet avoids this by skipping a null target.
        if (builder.infoExt == null || builder.nickName == null) {
            error.errorCode = 170012;
        }

        if (error.errorCode != 0) {
            throw new BaseException(error);
        }
    }
}
