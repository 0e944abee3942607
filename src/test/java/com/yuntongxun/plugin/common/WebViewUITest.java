/*
 * Opens RongXinWebViewUI on a page served by a local test server, which ServerRule shares across
 * the whole class, and acts on the screen both as a user and as the page would. The activity is
 * built from an intent carrying the raw URL, title and account extras. Robolectric's WebView loads
 * nothing, so the tests take its client, chrome client and script interface from the shadow and
 * call them by hand. Sharing fills finalTitle, finalDesc and finalUrl, which the tests read.
 */
package com.yuntongxun.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;

import com.taltetec.safetycontrol.Screens;
import com.taltetec.safetycontrol.ServerRule;
import com.yuntongxun.plugin.common.view.webview.BaseWebViewUI;
import com.yuntongxun.plugin.common.view.webview.RongXinWebViewUI;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The plug-ins' web page screen (RongXinWebViewUI) on a page of the supervision server stand-in:
 * its title bar, its menu (copy the link, share the page: the page is fetched and its description
 * read), the page script's share call, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewUITest {

    /**
     * As a class rule, one server runs for all tests in this class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final Screens screens = new Screens();

    private RongXinWebViewUI open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        return screens.start(new Intent(app, RongXinWebViewUI.class)
                .putExtra(BaseWebViewUI.EXTRA_RAW_URL, url)
                .putExtra(BaseWebViewUI.EXTRA_TITLE, "首页")
                .putExtra(BaseWebViewUI.EXTRA_FROM_ACCOUNT, "zhangsan"));
    }

    /**
     * Taps the title bar's right button, idles so that the popup appears, and returns the popup
     * Robolectric saw shown last.
     */
    private PopupWindow menu(RongXinWebViewUI ui) {
        ui.findViewById(R.id.btn_right).performClick();
        screens.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void opensTheServersPageWhoseMenuCopiesTheLinkAndSharesThePage() throws Exception {
        String home = SERVER.server().baseUrl() + "appController/app/loginUrl.do?userName=zhangsan";
        RongXinWebViewUI ui = open(home);
        // The shadow records the URL passed to loadUrl, which is the raw URL extra unchanged.
        assertEquals(home, shadowOf(ui.mWebView).getLastLoadedUrl());
        assertEquals(List.of("返回", "首页"), Screens.texts(ui.getTopBarView()));

        // Once loaded, the bar offers the menu.
        shadowOf(ui.mWebView).getWebViewClient().onPageFinished(ui.mWebView, home);
        assertEquals(List.of("返回", "首页", "更多"), Screens.texts(ui.getTopBarView()));

        PopupWindow menu = menu(ui);
        assertTrue(menu.isShowing());
        assertEquals(List.of("发送给朋友", "分享到同事圈", "复制链接", "收藏"), Screens.texts(menu.getContentView()));
        Screens.clickRow(menu.getContentView(), "复制链接");
        // Choosing a row dismisses the menu.
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) ui.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(home, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", screens.awaitToast(1000));

        Screens.clickRow(menu(ui).getContentView(), "发送给朋友");
        // Sharing finishes in the background, so the test polls for up to 10 s until finalDesc is
        // set.
        assertTrue(screens.awaitUntil(() -> ui.finalDesc != null, 10000));
        assertEquals("安全监督首页：张三", ui.finalDesc);
        assertEquals(home, ui.finalUrl);
        // The shadowed WebView made no request of its own, so this single request to the server is
        // the share fetching the page once.
        assertEquals(1, SERVER.server().requests("appController/app/loginUrl.do").size());
    }

    @Test
    public void thePagesScriptSharesAndBackLeavesTheFullScreenViewThenTheScreen() throws Exception {
        RongXinWebViewUI ui = open(SERVER.server().baseUrl() + "appController/app/loginUrl.do?userName=lisi");
        // The page script reaches the screen through the interface registered under the name
        // codeboy.
        BaseWebViewUI.CodeBoyJsInterface script =
                (BaseWebViewUI.CodeBoyJsInterface) shadowOf(ui.mWebView).getJavascriptInterface("codeboy");
        // callme takes JSON text. The HTML entities in msg_desc come back decoded, so &lt;b&gt;
        // becomes <b>.
        script.callme("{\"msg_title\":\"通知\",\"msg_desc\":\"&lt;b&gt;检查&lt;/b&gt;\",\"msg_link\":\"http://127.0.0.1/n/1\"}");
        assertEquals("通知", ui.finalTitle);
        assertEquals("<b>检查</b>", ui.finalDesc);
        assertEquals("http://127.0.0.1/n/1", ui.finalUrl);

        // Back first closes a page's full-screen view (a video); then, with no page to go back to, the screen.
        WebChromeClient chrome = shadowOf(ui.mWebView).getWebChromeClient();
        boolean[] hidden = {false};
        // Shows a custom view the way a page does for full-screen video. The callback records when
        // the screen hides that view.
        chrome.onShowCustomView(new View(ui), () -> hidden[0] = true);
        assertTrue(ui.mWebView.inCustomView());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(hidden[0]);
        assertFalse(ui.isFinishing());
        // With the custom view gone and no page history, a second back finishes the screen.
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(ui.isFinishing());
    }
}
