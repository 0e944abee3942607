/*
 * Gathers the string constants that parts of the app share when they send, register for and read
 * Intents: action names for broadcasts and screens, names of extras, and fixed values placed in
 * extras. A sender and a receiver match only on the exact string. Changing a value, even its
 * spelling, cuts off every component still using the old text, and a receiver could not tell apart
 * two constants with the same value. Several values do not follow their constant's name, so always
 * refer to the constant instead of retyping the string.
 */
package com.yuntongxun.plugin.common;

/**
 * 描述当前应用程序所要发送的Intent常量以及Action
 */
public class CASIntent {

    /**
     * GROUP_ID and MESSAGE_ID are extra keys, not actions: the sender puts a value under the key,
     * and the receiver must read it back with the same key.
     */
    public static final String GROUP_ID = "group_id";
    public static final String MESSAGE_ID = "msg_id";
    /**
     * Although it shares the platform's android.net.conn prefix, this action reaches only
     * receivers that filter on this exact value, including its trailing spelling.
     */
    public static final String ACTION_MSG_CHANGE = "android.net.conn.MSG_CHANGEE";
    /**
     * 有新的消息
     */
    public static final String INTENT_IM_RECIVE = "com.hisun.laidian.intent.CASIntent.INTENT_IM_RECIVE";

    /**
     * Most actions follow one pattern: a common prefix, then CASIntent, then the constant's name,
     * as in this value ending in CASIntent.INTENT_RECIVE_CHAT_ROOM. A new action should keep that
     * shape so it stays unique.
     */
    public static final String INTENT_RECIVE_CHAT_ROOM = "com.hisun.laidian.intent.CASIntent.INTENT_RECIVE_CHAT_ROOM";
    /**
     * 有新的群组邀请回执
     */
    public static final String INTENT_CHAT_ROOM_INVITE = "com.hisun.laidian.intent.CASIntent.INTENT_CHAT_ROOM_INVITE";
    /**
     * 有新的群组解散
     */
    public static final String INTENT_CHAT_ROOM_DISMISS = "com.hisun.laidian.intent.CASIntent.INTENT_CHAT_ROOM_DISMISS";

    /**
     * 企业群
     */
    public static final String INTENT_ENTERPRISE_INVITE = "com.hisun.laidian.intent.CASIntent.INTENT_ENTERPRISE_INVITE";

    public static final String INTENT_INIT_PRIVATE_GROUP_LIST = "com.hisun.laidian.intent.CASIntent.INTENT_INIT_PRIVATE_GROUP_LIST";

    /**
     * 系统消息
     * 接收自定义
     */
    public static final String INTENT_RECEIVE_SYSTEM_MESSAGE = "com.hisun.laidian.intent.CASIntent.INTENT_RECEIVE_SYSTEM_MESSAGE";

    /**
     * ★直接单呼
     */
    // 接收单呼拨打的intent
    public static final String INTENT_RECIVE_INTER_PHONE = "com.hisun.laidian.intent.CASIntent.INTENT_RECIVE_INTER_PHONE";
    // 拨打单呼
    public static final String INTENT_OVER_INTER_PHONE = "com.hisun.laidian.intent.CASIntent.INTENT_OVER_INTER_PHONE";
    /**
     * Phone and video conference dismissal are separate actions, so a receiver that reacts to both
     * needs both in its IntentFilter.
     */
    public static final String INTENT_TEL_CONFERENCE_DISMISS = "com.hisun.laidian.intent.CASIntent.INTENT_TEL_CONFERENCE_DISMISS";
    public static final String INTENT_VIDEO_CONFERENCE_DISMISS = "com.hisun.laidian.intent.CASIntent.INTENT_VIDEO_CONFERENCE_DISMISS";
    public static final String INTENT_DELETE_GROUP_MESSAGE = "com.hisun.laidian.intent.CASIntent.INTENT_DELETE_GROUP_MESSAGE";
    /**
     * This value lacks the CASIntent segment that the neighbouring group actions carry, which is
     * one reason not to build these strings by hand.
     */
    public static final String ACTION_GROUP_MEMBER_QUIT = "com.hisun.laidian.intent.ACTION_GROUP_MEMBER_QUIT";
    public static final String INTENT_REMOVE_FROM_GROUP = "com.hisun.laidian.intent.CASIntent.INTENT_REMOVE_FROM_GROUP";
    public static final String INTENT_DISMISS_GROUP = "com.hisun.laidian.intent.CASIntent.INTENT_DISMISS_GROUP";
    public static final String INTENT_JOIN_GROUP_SUCCESS = "com.hisun.laidian.intent.CASIntent.INTENT_JOIN_GROUP_SUCCESS";
    /**
     * This value uses a different prefix and class segment from most entries here, while
     * KEY_SIP_ACCOUNT below is a plain extra key, not an action.
     */
    public static final String ACTION_SERVICE_DESTORY = "com.hisun.phone.intent.HisunIntent.ACTION_SERVICE_DESTORY";
    public static final String KEY_SIP_ACCOUNT = "sip_account";
    /**
     * 呼叫路由的值
     */
    public static final String KEY_NET_DIAL_MODE = "dial_mode";


    /**
     * 消息绘制动画
     */
    public static final String CHATTING_CONTENT_ANIM = "com.yuntongxun.action.intent.chatting_content_anim";

    // 正在下载企业号
    public static final String DOWNLOAD_ENTERPRISE = "com.yuntongxun.action.intent.downloadenterprise";

    // 下载企业号成功
    public static final String DOWNLOAD_ENTERPRISE_SUCCESS = "com.yuntongxun.action.intent.downloadenterprise.success";

    // 下载企业号失败
    public static final String DOWNLOAD_ENTERPRISE_FAILURE = "com.yuntongxun.action.intent.downloadenterprise.failure";

    public static final String ACTION_INIT_CLIENT_USER_INFO = "com.hisun.laidian.intent.ACTION_INIT_CLIENT_USER_INFO";
    // 同步群组
    public static final String ACTION_SYNC_GROUP = "com.yuntongxun.rongxin.ACTION_SYNC_GROUP";

    /**
     * ★通话声音管理
     */
    public static final String INTENT_VOICE_PALY_COMPLETE = "com.hisun.laidian.intent.CASIntent.INTENT_VOICE_PALY_COMPLETE";

    /**
     * ★视频通话相关
     */
    public static final String ACTION_VIDEO_OUTCALL = "com.hisun.laidian.intent.CASIntent.ACTION_VIDEO_OUTCALL";
    /**
     * ACTION_VIDEO_INCALL and ACTION_VIDEO_INTCALL differ by one letter but are distinct actions;
     * filtering on the wrong one receives nothing and raises no error.
     */
    public static final String ACTION_VIDEO_INCALL = "com.hisun.laidian.intent.CASIntent.ACTION_VIDEO_INCALL";
    public static final String ACTION_VIDEO_INTCALL = "com.hisun.laidian.intent.CASIntent.ACTION_VIDEO_INTCALL";
    public static final String ACTION_VOIP_OUTCALL = "com.hisun.laidian.intent.CASIntent.ACTION_VOIP_OUTCALL";
    public static final String ACTION_VOIP_INCALL = "com.hisun.laidian.intent.CASIntent.ACTION_VOIP_INCALL";
    public static final String ACTION_COMMON_DIAL_CALL = "com.hisun.laidian.intent.CASIntent.ACTION_COMMON_DIAL_CALL";


    // 包含直拨电话、CallBack电话
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * Extra keys follow no single style: KEY_PHONE_NUMBER and KEY_RAW_CONTACT_ID are camel case,
     * while KEY_LOCAL_PHONE_NUMBER is local_phone, so copy the constant rather than the text.
     */
    public static final String KEY_RAW_CONTACT_ID = "rawContactId";
    public static final String KEY_LOCAL_PHONE_NUMBER = "local_phone";

    public static final String KEY_VOIP_CHATTING = "voip_chatting";
    /**
     * The VALUE_ constants are contents for extras, not keys. Compare them with equals against the
     * string read from the Intent; each of the four dial modes has its own distinct text.
     */
    public static final String VALUE_DIAL_SOURCE_PHONE = "srcPhone";
    public static final String VALUE_DIAL_VOIP_INPUT = "VoIPInput";
    public static final String VALUE_DIAL_MODE_BACK = "back_talk";
    public static final String VALUE_DIAL_MODE_DIRECT = "direct_talk";
    public static final String VALUE_DIAL_MODE_VEDIO = "vedio_talk";
    public static final String VALUE_DIAL_MODE_FREE = "voip_talk";

    /**
     * 联系人相关的<br/>
     */
    // 通讯与联系人初始化完成
    public static final String ACTION_ACCOUT_INIT_CONTACTS = "com.hisun.laidian.intent.CASIntent.ACCOUT_INIT_CONTACTS";
    public static final String ACTION_FRIEND_INIT = "com.hisun.laidian.intent.ACTION_FRIEND_INIT";
    // 同步NULL的联系人号码
    public static final String ACTION_NULL_CONTACTS_NUMBER = "com.hisun.laidian.intent.CASIntent.ACTION_NULL_CONTACTS_NUMBER";

    // 网络变化
    public static final String ACTION_NET_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * 通话记录消息变化
     */
    public static final String ACTION_CALL_LOG_INIT = "com.hisun.laidian.intent.CASIntent.ACTION_CALL_LOG_INIT";
    // 聊天数据初始化完成
    public static final String ACTION_IM_CALL_LOG_INIT = "com.hisun.laidian.intent.CASIntent.ACTION_IM_CALL_LOG_INIT";
    // VideoCallLog 初始化完成
    public static final String ACTION_IM_VIDEO_CALL_LOG_INIT = "com.hisun.laidian.intent.CASIntent.ACTION_IM_VIDEO_CALL_LOG_INIT";
    /**
     * This is one of several log initialisation actions, each with its own value, so a receiver
     * waiting for several of them must list each one.
     */
    public static final String ACTION_IM_GROUP_NOTICE_LOG_INIT = "com.hisun.laidian.intent.CASIntent.ACTION_IM_GROUP_NOTICE_LOG_INIT";


    //聊天对象电话
    public static final String INTETN_CHATTING_CALL = "com.hisun.laidian.intent.CASIntent.INTETN_CHATTING_CALL";
    /**
     * INTETN_KICKOFF and INTENT_KICKEDOFF hold different values, so they are two separate actions.
     * The first one's value repeats INTETN_ inside its last segment, and a filter must match it
     * exactly.
     */
    public static final String INTETN_KICKOFF = "com.hisun.laidian.intent.CASIntent.INTETN_INTETN_KICKOFF";
    /**
     * Connect and disconnect are separate actions, so a receiver that tracks connection state must
     * filter on both.
     */
    public static final String INTENT_CONNECT_CCP = "com.hisun.laidian.intent.CASIntent.INTENT_CONNECT_CCP";
    public static final String INTENT_DISCONNECT_CCP = "com.hisun.laidian.intent.CASIntent.INTENT_DISCONNECT_CCP";
    public static final String INTENT_KICKEDOFF = "com.hisun.laidian.intent.CASIntent.INTENT_KICKEDOFF";
    public static final String INTENT_INVALIDPROXY = "com.hisun.laidian.intent.CASIntent.INTENT_INVALIDPROXY";
    public static final String INTENT_P2P_ENABLED = "com.hisun.laidian.intent.CASIntent.INTENT_P2P_ENABLED";
    /**
     * The value ends in ACTION_SYS_ACTIVED_RECEIVER rather than the constant's name, so a search
     * for the constant's name in the string values will not find it.
     */
    public static final String ACTION_USER_ACTIVED = "com.hisun.phone.intent.HisunIntent.ACTION_SYS_ACTIVED_RECEIVER";


    /**
     * 消息转发
     */
    public static final String ACTION_TRANSFER_MESSAGE = "com.hisun.laidian.intent.ACTION_TRANSFER_MESSAGE";
    /**
     * 保存为草稿
     */
    public static final String ACTION_SAVE_DRAFT = "com.hisun.laidian.intent.ACTION_SAVE_DRAFT";

    /**
     * These two alarm actions share their prefix with ACTION_SERVICE_DESTORY and
     * ACTION_USER_ACTIVED, not with most other entries here.
     */
    public static final String ACTION_ALARM_AT_TIME = "com.hisun.phone.intent.HisunIntent.ACTION_ALARM_AT_TIME";
    public static final String ACTION_ALARM_TRRIGER = "com.hisun.phone.intent.HisunIntent.ACTION_ALARM_TRRIGER";
    public static final String ACTION_PUSH_CIRCLE_NEWS = "com.hisun.laidian.intent.ACTION_PUSH_CIRCLE_NEWS";
    public static final String ACTION_NEW_CIRCLE_NEWS = "com.hisun.laidian.intent.ACTION_NEW_CIRCLE_NEWS";

    // 切换账号
    public static final String ACTION_ACCOUNT_LOGOUT = "com.hisun.laidian.intent.CASIntent.ACTION_ACCOUNT_LOGOUT";
    /**
     * ACTION_ACCOUNT_LOGOUT and ACTION_FORCE_DEACTIVE are distinct actions, so a receiver
     * filtering on one does not receive the other.
     */
    public static final String ACTION_FORCE_DEACTIVE = "com.hisun.laidian.intent.CASIntent.ACTION_FORCE_DEACTIVE";

    /**
     * 朋友圈评论
     */
    public static final String ACTION_UPDATE_CIRCLE_NEWS_COMMENT = "com.hisun.laidian.intent.ACTION_UPDATE_CIRCLE_NEWS_COMMENT";

    /**
     * 朋友圈点赞
     */
    public static final String ACTION_UPDATE_CIRCLE_NEWS_PRAISE = "com.hisun.laidian.intent.ACTION_UPDATE_CIRCLE_NEWS_PRAISE";

    public static final String ACTION_OFFICIAL_ACCOUNT_INIT = "com.hisun.laidian.intent.ACTION_OFFICIAL_ACCOUNT_INIT";

    /**
     * 企业通讯录
     */
    public static final String ACTION_ENTERPRISE_INIT = "com.hisun.laidian.intent.CASIntent.ACTION_ENTERPRISE_INIT";
    //特约关注
    public static final String ACTION_SPECIAL_FOCUS_CONTACT_INIT = "com.hisun.laidian.intent.ACTION_SPECIAL_FOCUS_CONTACT_INIT";
    // 删除朋友圈消息
    public static final String ACTION_DELETE_CIRCLE_NEWS = "com.hisun.laidian.intent.ACTION_DELETE_CIRCLE_NEWS";
    //进入企业号
    public static final String ACTION_ENTERPRISE_BOOK = "com.hisun.laidian.intent.CASIntent.ACTION_ENTERPRISE_BOOK";
    //专家咨询
    public static final String ACTION_EXPERT_MAIN ="com.hisun.laidian.intent.CASIntent.ACTION_EXPERT_MAIN";
    //专家咨询列表
    public static final String ACTION_EXPERT_LIST_VIEW ="com.hisun.laidian.intent.CASIntent.ACTION_EXPERT_LIST_VIEW";
    //专家详情
    public static final String ACTION_EXPERT_DETAIL_VIEW ="com.hisun.laidian.intent.CASIntent.ACTION_EXPERT_DETAIL_VIEW";
    //专家约单
    public static final String ACTION_EXPERT_ORDER ="com.hisun.laidian.intent.CASIntent.ACTION_EXPERT_ORDER";
    /**
     * The five ACTION_EXPERT_ values share one prefix and differ only in the last segment; like
     * every entry here, each must stay unique for Intent matching to tell them apart.
     */
    public static final String ACTION_EXPERT_CONMUI ="com.hisun.laidian.intent.CASIntent.ACTION_EXPERT_CONMUI";
}
