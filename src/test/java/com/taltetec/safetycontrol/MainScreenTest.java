/*
 * Signs in through Screens.logIn and drives MainActivity's bottom tabs with clicks, idling the
 * main looper and then polling with awaitUntil, because the lists fill from server responses. tab,
 * openCompany and people find list rows by their texts, and openCompany waits for the company's
 * nested people list before returning it. Activities opened by a tap are fetched with
 * screens.follow or checked through screens.nextIntent, and calls are checked through the intent
 * and the engine's call type. SERVER is shared by the whole class, and signOut uninitializes the
 * SDK after each test.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.taltetec.safetycontrol.ui.ColleagueActivity;
import com.taltetec.safetycontrol.ui.MainActivity;
import com.taltetec.safetycontrol.ui.SearchPersonActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.plugin.voip.VoipVideoActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The main screen after the log-in: its tabs, the home web page, the contacts tree down to a
 * colleague's card, the person search and calls from the video tab, against the server stand-in.
 * Users: zhangsan (张三, 安全监督部, SIP), lisi (李四, 安全监督部, offline), wangwu (王五, 工程一部,
 * online), zhaoliu (赵六, no SIP). The app's VoipImpl posts a call's history to the server address
 * it had when first loaded (a static), so the class runs in a sandbox of its own (a configuration
 * no other test class has), where the app loads anew with this class's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taltetec.safetycontrol.ui")
public class MainScreenTest {

    /**
     * A class rule, so one server serves every test in this class's sandbox.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @After
    public void signOut() {
        ECDevice.unInitial();
        screens.idle();
    }

    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** Opens a tab and waits until its list shows count rows. */
    private RecyclerView tab(MainActivity main, int tab, int list, int count) throws InterruptedException {
        main.findViewById(tab).performClick();
        // The idle lets the tab's content attach before its list is looked up.
        screens.idle();
        RecyclerView rows = main.findViewById(list);
        // Waits for exactly count rows, so a list with too many rows fails as well as one that is
        // too short.
        assertTrue(screens.awaitUntil(() -> rows.getChildCount() == count, 5000));
        return rows;
    }

    /** The list of people in the row of the company. */
    private static RecyclerView people(RecyclerView companies, String company) {
        for (int i = 0; i < companies.getChildCount(); i++) {
            View row = companies.getChildAt(i);
            // Company rows show the name followed by a count, such as the name then 1, so the
            // match is by prefix on the row's first text.
            if (Screens.texts(row).get(0).startsWith(company)) {
                return row.findViewById(R.id.rv_list_people);
            }
        }
        // Listing the texts shown makes a missing company readable in the failure.
        throw new AssertionError(company + " not in " + Screens.texts(companies));
    }

    /** Opens a company of a list and waits until its people are shown. */
    private RecyclerView openCompany(RecyclerView companies, String company, int count) throws InterruptedException {
        // A tap on a company row opens it; a second tap closes it again.
        Screens.clickRow(companies, company);
        assertTrue(screens.awaitUntil(() -> people(companies, company).getChildCount() == count, 5000));
        return people(companies, company);
    }

    /** Accepts the plug-in's mobile data warning; the video call screen opens for the person. */
    private void assertVideoCallTo(String name) throws InterruptedException {
        // The same confirm step as in CallTest, after which the plug-in's next started intent must
        // be the call screen.
        Screens.answer("确定");
        Intent call = screens.nextIntent();
        assertEquals(VoipVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(name, call.getStringExtra("Voip_User"));
        assertTrue(call.getBooleanExtra("Voip_VideoCall", false));
        String callId = ECDevice.getECVoIPCallManager().getCurrentCall();
        // The engine must hold the current call as a video call, not only the screen's extra.
        assertEquals(ECVoIPCallManager.CallType.VIDEO.ordinal(), IVoIPNative.getCallType(callId));
    }

    /**
     * The web view follows a link of the home page (Robolectric's web view keeps the history it is
     * given: the home page, then the link).
     */
    private static void openLink(WebView web, String home, String path) {
        // Precondition: the view is on the home page; pushing home first gives a back press a page
        // to return to.
        assertEquals(home, web.getUrl());
        shadowOf(web).pushEntryToHistory(home);
        web.loadUrl(SERVER.server().baseUrl() + path);
        shadowOf(web).pushEntryToHistory(SERVER.server().baseUrl() + path);
    }

    @Test
    public void logInOpensTheMainScreenWithItsTabs() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        assertEquals(List.of("首页", "视频", "通讯录", "我的"), Screens.texts(main.findViewById(R.id.radioGroup)));
        assertTrue(main.findViewById(R.id.rbtn_mainpage).isSelected());
        assertEquals(SERVER.server().baseUrl() + "appController/app/loginUrl.do?userName=zhangsan",
                ((WebView) main.findViewById(R.id.web_first)).getUrl());

        tab(main, R.id.rbtn_video, R.id.rv_list_singlevideo_company, 3);
        assertTrue(main.findViewById(R.id.rbtn_video).isSelected());
        tab(main, R.id.rbtn_contacts, R.id.rv_list_contact_company, 3);
        // The me tab has no list to wait for, so only the looper is idled.
        main.findViewById(R.id.rbtn_me).performClick();
        screens.idle();
        assertTrue(texts(main).containsAll(List.of("张三", "修改密码", "退出登录")));
        assertTrue(main.findViewById(R.id.rbtn_me).isSelected());
        assertFalse(main.findViewById(R.id.rbtn_mainpage).isSelected());
    }

    @Test
    public void aUserWithoutSipHasNoVideoTab() throws Exception {
        MainActivity main = screens.logIn("zhaoliu", "222222");
        // Without a SIP number the video tab is left out, so only three labels remain.
        assertEquals(List.of("首页", "通讯录", "我的"), Screens.texts(main.findViewById(R.id.radioGroup)));
    }

    @Test
    public void backGoesBackOnTheHomePageThenAsksBeforeLeaving() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        String home = SERVER.server().baseUrl() + "appController/app/loginUrl.do?userName=zhangsan";
        WebView web = main.findViewById(R.id.web_first);
        openLink(web, home, "app/notice.html");
        // From a plain page, back goes back inside the same web view.
        main.onBackPressed();
        assertEquals(home, web.getUrl());
        assertSame(web, main.findViewById(R.id.web_first));

        // Back from the knowledge list opens the home page anew.
        openLink(web, home, "appController/app/getKnowList.do");
        // From the knowledge list, back loads the home page into a new web view, so the old
        // reference is no longer the one shown.
        main.onBackPressed();
        screens.idle();
        WebView again = main.findViewById(R.id.web_first);
        assertNotSame(web, again);
        assertEquals(home, again.getUrl());

        // The home page shown again from its tab.
        main.findViewById(R.id.rbtn_contacts).performClick();
        main.findViewById(R.id.rbtn_mainpage).performClick();
        screens.idle();
        WebView shown = main.findViewById(R.id.web_first);
        openLink(shown, home, "app/notice.html");
        main.onBackPressed();
        assertEquals(home, shown.getUrl());

        // With no page to go back to, back asks first, and a second back within a second (here on
        // the contacts tab) leaves.
        main.onBackPressed();
        assertEquals("再次点击退出程序~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_mainactivity_bottom).getVisibility());
        // The first back only warns and keeps the task in front.
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // Switching tabs between the two backs still counts as the second back within the second.
        main.findViewById(R.id.rbtn_contacts).performClick();
        screens.idle();
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void contactsTreeOpensAColleagueCardWhosePhoneDials() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        RecyclerView companies = tab(main, R.id.rbtn_contacts, R.id.rv_list_contact_company, 3);
        List<String> shown = Screens.texts(companies);
        assertEquals("安全监督部 1", shown.get(0));
        // The second company's count may show as 1 or 2, and the regex accepts either.
        assertTrue(shown.get(1), shown.get(1).matches("工程一部 [12]"));
        assertEquals("工程二部 1", shown.get(2));

        RecyclerView people = openCompany(companies, "安全监督部", 2);
        // The text includes a trailing space after the name, which the equality requires.
        assertEquals("李四 ", Screens.texts(people).get(1));
        Screens.clickRow(people, "李四");
        ColleagueActivity card = screens.follow(0);
        assertEquals(List.of("姓名", "李四", "电话", "13800000002", "部门", "安全监督部"), texts(card));

        // Without the CALL_PHONE permission a tap only asks for it; after the grant, the same tap
        // sends an ACTION_CALL to the card's number.
        card.findViewById(R.id.tv_userTel).performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.tv_userTel).performClick();
        Intent dial = screens.nextIntent();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // A second tap on the company closes it.
        Screens.clickRow(companies, "安全监督部");
        // The people list is hidden rather than emptied, unlike on the video tab.
        assertEquals(View.GONE, people.getVisibility());
    }

    @Test
    public void searchFindsPeopleByName() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        main.findViewById(R.id.rbtn_contacts).performClick();
        screens.idle();
        main.findViewById(R.id.rl_search_person).performClick();
        SearchPersonActivity search = screens.follow(0);
        EditText name = search.findViewById(R.id.et_search);
        RecyclerView found = search.findViewById(R.id.rv_searchperson);

        search.findViewById(R.id.btn_searchperson).performClick();
        // An empty key shows its toast at once, with no wait.
        assertEquals("请输入搜索关键字", screens.awaitToast(0));

        name.setText("王");
        search.findViewById(R.id.btn_searchperson).performClick();
        assertTrue(screens.awaitUntil(() -> found.getChildCount() == 1, 5000));
        Screens.clickRow(found, "王五");
        ColleagueActivity card = screens.follow(0);
        assertEquals(List.of("姓名", "王五", "电话", "13800000003", "部门", "工程一部"), texts(card));

        // None found: the list empties.
        name.setText("钱");
        search.findViewById(R.id.btn_searchperson).performClick();
        assertEquals("没有该用户", screens.awaitToast(5000));
        // After a search with no match, the list holds no rows at all.
        assertEquals(0, found.getChildCount());

        // An empty key empties a list that shows people as well.
        name.setText("王");
        search.findViewById(R.id.btn_searchperson).performClick();
        assertTrue(screens.awaitUntil(() -> found.getChildCount() == 1, 5000));
        name.setText("");
        search.findViewById(R.id.btn_searchperson).performClick();
        assertEquals("请输入搜索关键字", screens.awaitToast(0));
        // The list empties asynchronously after the toast, hence the polling for up to 1000 ms.
        assertTrue(screens.awaitUntil(() -> found.getChildCount() == 0, 1000));
    }

    @Test
    public void searchFromTheVideoTabCallsAnOnlinePersonAndDialsAnOfflineOne() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        tab(main, R.id.rbtn_video, R.id.rv_list_singlevideo_company, 3);
        main.findViewById(R.id.ll_singlevideo_search).performClick();
        SearchPersonActivity search = screens.follow(0);
        // Opened from the video tab, the search hides its meeting buttons.
        assertEquals(View.GONE, search.findViewById(R.id.ll_meeting_button).getVisibility());
        RecyclerView found = search.findViewById(R.id.rv_searchperson);
        ((EditText) search.findViewById(R.id.et_search)).setText("四");
        search.findViewById(R.id.btn_searchperson).performClick();
        assertTrue(screens.awaitUntil(() -> found.getChildCount() == 1, 5000));
        Screens.clickRow(found, "李四");
        // An offline person from the video tab's search gets ACTION_DIAL, which opens the dialer,
        // not the direct ACTION_CALL of the card.
        Intent dial = screens.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        ((EditText) search.findViewById(R.id.et_search)).setText("王五");
        search.findViewById(R.id.btn_searchperson).performClick();
        // The row count stays 1 between the two searches, so the wait is on the first row's text
        // changing to the new person.
        assertTrue(screens.awaitUntil(() -> "王五".equals(Screens.texts(found).get(0)), 5000));
        Screens.clickRow(found, "王五");
        assertVideoCallTo("王五");
    }

    @Test
    public void videoTabCallsAnOnlinePersonAndOffersToDialAnOfflineOne() throws Exception {
        MainActivity main = screens.logIn("zhangsan", "123456");
        RecyclerView companies = tab(main, R.id.rbtn_video, R.id.rv_list_singlevideo_company, 3);
        // The online person in the opened company starts a video call, after the same warning as
        // in the search.
        Screens.clickRow(openCompany(companies, "工程一部", 2), "王五");
        assertVideoCallTo("王五");
        Screens.clickRow(companies, "工程一部"); // closes it
        screens.idle();
        // On this tab, closing a company empties its people list to zero rows.
        assertEquals(0, people(companies, "工程一部").getChildCount());

        RecyclerView people = openCompany(companies, "安全监督部", 2);
        Screens.clickRow(people, "张三");
        // Tapping the signed-in user's own row shows a toast and starts nothing.
        assertEquals("请勿拨通自己号码", ShadowToast.getTextOfLatestToast());
        Screens.clickRow(people, "李四");
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("李四不在线"));
        // Answering yes to the offline dialog sends ACTION_CALL directly, where the search screen
        // sends ACTION_DIAL.
        Screens.answer("是");
        Intent dial = screens.nextIntent();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
