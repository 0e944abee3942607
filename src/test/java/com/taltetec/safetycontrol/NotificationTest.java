/*
 * Checks the notice list, a notice's detail and its attachment under Robolectric against two
 * SupervisionServer instances started once for the class. One serves the default data file and
 * publishes its base URL as the supervision.url system property; the other serves a temporary file
 * whose only user has no notices. Tests drive the screens through Screens, which idles the main
 * looper while polling, then compare the shown texts, the started intents and the requests each
 * server recorded under LIST. The empty-list test points Constants.TestUrl at the second server
 * and puts the old value back in a finally block.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.VideoView;

import com.taltetec.safetycontrol.api.Constants;
import com.taltetec.safetycontrol.ui.NotificationActivity;
import com.taltetec.safetycontrol.ui.NotificationXQActivity;
import com.taltetec.safetycontrol.ui.VideoFujianActivity;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import supervision.SupervisionServer;

/** The notices of the signed-in user, a notice's detail and its attachment, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Path under which the server records list requests; requests(LIST) returns their parameters
     * in arrival order, and the tests read userNo from them.
     */
    private static final String LIST = "notice/appReceive01.action";
    private static SupervisionServer server;
    private static SupervisionServer emptyServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so baseUrl is only known after start.
        server = new SupervisionServer(SupervisionServer.defaultDataFile()).start(0);
        System.setProperty("supervision.url", server.baseUrl());
        // A data set with one department, user 1009 in it and an empty notices array, so that
        // user's list comes back with no rows.
        Path data = Files.createTempFile("no-notices", ".json");
        Files.write(data, ("{\"departments\": [{\"id\": \"9\", \"name\": \"后勤部\"}],"
                + " \"users\": [{\"userId\": \"1009\", \"userName\": \"zhoujiu\", \"deptId\": \"9\"}],"
                + " \"notices\": []}").getBytes(StandardCharsets.UTF_8));
        emptyServer = new SupervisionServer(data).start(0);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("supervision.url");
        server.stop();
        emptyServer.stop();
    }

    /**
     * Stores the user id under USERID before the screen starts; the list request then carries it
     * as userNo, which the tests check in the server's recorded requests.
     */
    private static NotificationActivity openList(Screens screens, String userId) {
        XPreferencesUtils.put("USERID", userId);
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
    }

    /**
     * Counts attached child views, not adapter items, so this turns true only once an adapter is
     * set and exactly count rows are laid out.
     */
    private static boolean listed(NotificationActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.rv_notification);
        return rv.getAdapter() != null && rv.getChildCount() == count;
    }

    private static NotificationXQActivity openNotice(Screens screens, int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationXQActivity.class);
        intent.putExtra("id", id).putExtra("title", title).putExtra("content", "内容").putExtra("time", "2019-05-06 09:30:00");
        NotificationXQActivity notice = screens.start(intent);
        // The tests take the attachment row becoming visible, within 5 s, as the sign that the
        // detail has loaded.
        assertTrue(screens.awaitUntil(() -> notice.findViewById(R.id.ll_note_file).getVisibility() == View.VISIBLE, 5000));
        return notice;
    }

    /**
     * Parses and prints with the same pattern in the default time zone; for example, 2019-05-08
     * 14:00:00 comes back as 2019-05-08 14:00:00.
     */
    private static String time(String serverTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(format.parse(serverTime));
    }

    @Test
    public void theUsersNoticesAreListedNewestFirstAndOpenTheirDetail() throws Exception {
        Screens screens = new Screens();
        NotificationActivity list = openList(screens, "1003");
        assertTrue(screens.awaitUntil(() -> listed(list, 2), 5000));
        List<String> texts = Screens.texts(list.findViewById(R.id.rv_notification));
        // User 1003 has two notices; each row yields title, content and time in that order, and
        // the 05-08 notice comes before the 05-06 one.
        assertEquals(List.of("施工现场安全交底", "请工程一部全体人员观看安全交底视频。", time("2019-05-08 14:00:00"),
                "关于开展安全大检查的通知", "各部门于本周五前完成施工现场安全自查，并上报检查表。", time("2019-05-06 09:30:00")), texts);
        // Reads the last recorded request because the server is shared and earlier tests may
        // already have asked for the list.
        assertEquals("1003", server.requests(LIST).get(server.requests(LIST).size() - 1).get("userNo"));

        ((RecyclerView) list.findViewById(R.id.rv_notification)).getChildAt(1).performClick();
        // Row 1 is the older notice, so the detail intent carries id 1 and that row's texts as
        // extras.
        Intent detail = screens.nextIntent();
        assertEquals(NotificationXQActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("关于开展安全大检查的通知", detail.getStringExtra("title"));
        assertEquals("各部门于本周五前完成施工现场安全自查，并上报检查表。", detail.getStringExtra("content"));
        assertEquals(time("2019-05-06 09:30:00"), detail.getStringExtra("time"));
    }

    @Test
    public void aUserWithoutNoticesGetsAnEmptyList() throws Exception {
        // Points the app at the empty server for this test only; the other tests keep the default
        // data.
        String serverUrl = Constants.TestUrl;
        Constants.TestUrl = emptyServer.baseUrl();
        try {
            Screens screens = new Screens();
            NotificationActivity list = openList(screens, "1009");
            RecyclerView rv = list.findViewById(R.id.rv_notification);
            assertTrue(screens.awaitUntil(() -> rv.getAdapter() != null, 5000));
            assertEquals(0, rv.getAdapter().getItemCount());
            // get(0) holds because only this test talks to the empty server.
            assertEquals("1009", emptyServer.requests(LIST).get(0).get("userNo"));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            Constants.TestUrl = serverUrl;
        }
    }

    @Test
    public void pullingToRefreshLoadsTheListAgainWithOneDivider() throws Exception {
        Screens screens = new Screens();
        NotificationActivity list = openList(screens, "1003");
        assertTrue(screens.awaitUntil(() -> listed(list, 2), 5000));
        RecyclerView rv = list.findViewById(R.id.rv_notification);
        // A refresh installs a new adapter, so comparing against this one tells the reload apart
        // from the first load.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        int before = server.requests(LIST).size();

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_notification);
        // The refresh listener sits in SwipeRefreshLayout's private mListener; calling onRefresh
        // directly stands for the end of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        assertTrue(screens.awaitUntil(() -> rv.getAdapter() != first && listed(list, 2), 5000));
        assertEquals(before + 1, server.requests(LIST).size());
        // One decoration after the reload, so the divider is not added again on refresh.
        assertEquals(1, rv.getItemDecorationCount());
    }

    @Test
    public void aNoticeShowsItsUnitsTimeAndContent() throws Exception {
        NotificationXQActivity notice = openNotice(new Screens(), 1, "关于开展安全大检查的通知");
        // Texts of the whole window in view-tree order: the title bar, then title, unit, the time
        // extra, the receiving units and the content extra.
        assertEquals(List.of("返回", "通知公告", "关于开展安全大检查的通知", "安全监督部", "2019-05-06 09:30:00",
                "安全监督部、工程一部、工程二部", "内容"), Screens.texts(notice.getWindow().getDecorView()));
    }

    @Test
    public void anAttachmentIsDownloadedAndOpenedInAnotherApp() throws Exception {
        // Registers txt as text/plain in Robolectric's MimeTypeMap so the view intent can carry
        // that type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        Screens screens = new Screens();
        NotificationXQActivity notice = openNotice(screens, 1, "关于开展安全大检查的通知");
        notice.findViewById(R.id.ll_note_file).performClick();

        assertEquals("下载完成", screens.awaitToast(5000));
        Intent view = screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String text = "安全检查表\n1. 脚手架\n2. 临时用电\n3. 消防器材\n";
        // The file is saved under external storage in safetycontrol/notification, and the intent's
        // URI names that same path through the file provider's external root.
        Path saved = Environment.getExternalStorageDirectory().toPath().resolve("safetycontrol/notification/safety-checklist.txt");
        assertEquals(text, new String(Files.readAllBytes(saved), StandardCharsets.UTF_8));
        assertEquals("content://com.taltetec.safetycontrol.fileProvider/external/safetycontrol/notification/safety-checklist.txt",
                view.getData().toString());
    }

    @Test
    public void anMp4AttachmentPlaysInThePlayer() throws Exception {
        Screens screens = new Screens();
        NotificationXQActivity notice = openNotice(screens, 2, "施工现场安全交底");
        notice.findViewById(R.id.ll_note_file).performClick();

        // follow(0) takes the intent the click already asked for, without waiting; an mp4 opens in
        // VideoFujianActivity instead of being downloaded.
        Activity player = screens.follow(0);
        assertEquals(VideoFujianActivity.class, player.getClass());
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        // The player streams from the server's attachment URL and has been started.
        assertEquals(server.baseUrl() + "notice/attachment/2/site-briefing.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        Screens.click(player.findViewById(R.id.player), "返回");
        assertTrue(player.isFinishing());
    }
}
