package com.yuntongxun.ecsdk;

/**
 * The member information to set in a live chat room; ChatRoomMemberInfoValidator requires both fields.
 */
public class ECLiveChatRoomMemberInfoBuilder {

    public String nickName;
    public String infoExt;
}
