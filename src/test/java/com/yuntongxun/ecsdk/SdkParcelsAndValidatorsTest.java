/*
 * Checks that several SDK Parcelable types keep all their fields after being written to and read
 * back from an Android Parcel. Also checks that three live chat room validators throw a
 * BaseException whose message contains 170012 while a required field is unset, and pass once it is
 * set. roundTrip is the shared helper for the parcel checks. It writes the object with
 * writeParcelable, rewinds, reads it back with the typed readParcelable and recycles the parcel
 * even when reading throws.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.BaseException;
import com.yuntongxun.ecsdk.core.validator.ChatRoomMemberInfoValidator;
import com.yuntongxun.ecsdk.core.validator.LiveNotifyValidator;
import com.yuntongxun.ecsdk.core.validator.SearchMembersValidator;
import com.yuntongxun.ecsdk.core.validator.Validator;
import com.yuntongxun.ecsdk.im.friend.ECFriendMessageBody;
import com.yuntongxun.ecsdk.im.friend.FriendInner;
import com.yuntongxun.ecsdk.livechatroom.ECLiveChatRoomNotification;
import com.yuntongxun.ecsdk.meeting.ECMeetingPageMatch;
import com.yuntongxun.ecsdk.meeting.voice.ECMeetingPageMatchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's parcelables crossing a Parcel through their CREATORs, and the live chat room validators. */
@RunWith(RobolectricTestRunner.class)
public class SdkParcelsAndValidatorsTest {

    private static <T extends Parcelable> T roundTrip(Parcelable in, Class<T> type) {
        Parcel parcel = Parcel.obtain();
        try {
            // writeParcelable writes the class name before the fields, which is how readParcelable
            // finds the class's CREATOR.
            parcel.writeParcelable(in, 0);
            // Rewinds to the start; otherwise the read would begin past the written data.
            parcel.setDataPosition(0);
            // The typed overload also requires the object read to be of the requested type.
            return parcel.readParcelable(type.getClassLoader(), type);
        } finally {
            // Recycled in finally so a failing read still returns the parcel to the pool.
            parcel.recycle();
        }
    }

    @Test
    public void liveChatRoomNoticeCrossesAParcel() {
        // The notice type is left unset, so the round trip also covers a null field.
        ECLiveChatRoomNotification notice = new ECLiveChatRoomNotification();
        notice.setRoomId("room-1");
        notice.setRoomName("Site briefing");
        notice.setSender("1001");
        notice.setMember("1002");
        notice.setNickName("Li");
        notice.setTimestamp("1700000000");
        notice.setNotifyExt("{\"a\":1}");

        ECLiveChatRoomNotification back = roundTrip(notice, ECLiveChatRoomNotification.class);

        // The unset notice type must still read back as null, not as a default.
        assertNull(back.getNoticeType());
        assertEquals("room-1", back.getRoomId());
        assertEquals("Site briefing", back.getRoomName());
        assertEquals("1001", back.getSender());
        assertEquals("1002", back.getMember());
        assertEquals("Li", back.getNickName());
        assertEquals("1700000000", back.getTimestamp());
        assertEquals("{\"a\":1}", back.getNotifyExt());
    }

    @Test
    public void friendMessageCrossesAParcelWithItsInner() {
        FriendInner inner = new FriendInner();
        inner.setAvatar("a.png");
        inner.setDealState("0");
        inner.setFriendAcc("1003");
        inner.setMsg("hello");
        inner.setSource("search");
        inner.setSubType(ECFriendMessageBody.FriendNoticeType.AGREE_ADD_FRIEND);
        ECFriendMessageBody body = new ECFriendMessageBody();
        body.setMsgContent("add me");
        body.setInner(inner);

        // The nested FriendInner must cross inside the body's own parcel data.
        ECFriendMessageBody back = roundTrip(body, ECFriendMessageBody.class);

        assertEquals("add me", back.getMsgContent());
        // The FRIEND message type is never set in this test; it comes from the body itself.
        assertEquals(ECMessage.Type.FRIEND, back.getMessageType());
        FriendInner backInner = back.getInner();
        assertEquals("a.png", backInner.getAvatar());
        assertEquals("0", backInner.getDealState());
        assertEquals("1003", backInner.getFriendAcc());
        assertEquals("hello", backInner.getMsg());
        assertEquals("search", backInner.getSource());
        assertEquals(ECFriendMessageBody.FriendNoticeType.AGREE_ADD_FRIEND, backInner.getSubType());
    }

    @Test
    public void meetingPageMatchesCrossAParcel() {
        ECMeetingPageMatch match = new ECMeetingPageMatch();
        match.setPage(2);
        match.setPageSize(20);
        match.setIsAsc(true);
        // Page 2, size 20, ascending must read back unchanged.
        ECMeetingPageMatch matchBack = roundTrip(match, ECMeetingPageMatch.class);
        assertEquals(2, matchBack.getPage());
        assertEquals(20, matchBack.getPageSize());
        assertTrue(matchBack.isAsc());

        ECMeetingPageMatchResult result = new ECMeetingPageMatchResult();
        result.setPage(3);
        result.setPageSize(10);
        result.setTotalpage(5);
        result.setTotalrecords(42);
        result.setIsAsc(true);
        // The result type adds total pages and records, 5 and 42 here, to the paging fields.
        ECMeetingPageMatchResult resultBack = roundTrip(result, ECMeetingPageMatchResult.class);
        assertEquals(3, resultBack.getPage());
        assertEquals(10, resultBack.getPageSize());
        assertEquals(5, resultBack.getTotalpage());
        assertEquals(42, resultBack.getTotalrecords());
        assertTrue(resultBack.isAsc());
    }

    /**
     * validate must throw; fail raises an AssertionError, which is not a BaseException, so it
     * escapes the catch and fails the test.
     */
    private static void assertRefused(Validator<?> validator) {
        try {
            validator.validate();
            fail("validated a builder that lacks a field");
        } catch (BaseException e) {
            // The exception message doubles as the assertion text, so a mismatch shows the
            // message.
            assertTrue(e.getMessage(), e.getMessage().contains("170012"));
        }
    }

    @Test
    public void validatorsRefuseABuilderThatLacksAFieldAndPassAFullOne() throws BaseException {
        // nickName alone is refused; adding infoExt makes the same builder pass.
        ECLiveChatRoomMemberInfoBuilder info = new ECLiveChatRoomMemberInfoBuilder();
        info.nickName = "Li";
        assertRefused(new ChatRoomMemberInfoValidator(info));
        info.infoExt = "ext";
        new ChatRoomMemberInfoValidator(info).validate();

        ECLiveNotifyWrapper notify = new ECLiveNotifyWrapper();
        // An empty wrapper is refused; setting notifyExt alone is enough to pass.
        assertRefused(new LiveNotifyValidator(notify));
        notify.notifyExt = "ext";
        new LiveNotifyValidator(notify).validate();

        ECLiveSearchMembersConditionBuilder search = new ECLiveSearchMembersConditionBuilder();
        search.roomId = "room-1";
        // roomId alone is refused; with userId also set the condition passes.
        assertRefused(new SearchMembersValidator(search));
        search.userId = "1002";
        new SearchMembersValidator(search).validate();

        // validateIfSet leaves a request without the optional part alone
        new LiveNotifyValidator(null).validateIfSet();
    }
}
