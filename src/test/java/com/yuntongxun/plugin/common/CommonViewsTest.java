/*
 * Drives the common plug-in's widgets and bases under Robolectric and reads back what a user would
 * see through Screens.texts, which lists a view's visible texts in order. Each test builds its own
 * view or activity. screens.idle runs posted work so that fragment transactions, broadcasts and
 * dialogs take effect before the asserts. The permission test reaches the prompt activity through
 * the intent that screens.nextIntent returns, then feeds results straight into that prompt.
 */
package com.yuntongxun.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taltetec.safetycontrol.Screens;
import com.yuntongxun.plugin.common.common.base.MeetingParticipantBarView;
import com.yuntongxun.plugin.common.common.base.SScrollRunnable;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.ui.YuntxPermission;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.common.view.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The common plug-in's views and bases: a settings row from its attributes, the search bar, the
 * meeting's way-of-joining bar, the scroll animation, a CCPFragment in its frame, and the
 * permission prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @Test
    public void aSettingsRowShowsItsAttributesAndOnlyASwitchOrRadioToggles() {
        // Attributes are given as strings: accessory type switchbutton makes the row checkable,
        // and item_showDivider false hides its bottom divider.
        SettingItem row = new SettingItem(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_titleText, "消息提醒")
                .addAttribute(R.attr.item_detailText, "新消息时响铃")
                .addAttribute(R.attr.item_accessoryType, "switchbutton")
                .addAttribute(R.attr.item_showDivider, "false")
                .build());
        // The title comes before the detail text in the row's reading order.
        assertEquals(List.of("消息提醒", "新消息时响铃"), Screens.texts(row));
        assertEquals(View.GONE, row.findViewById(R.id.item_bottom_divider).getVisibility());
        assertFalse(row.isChecked());
        row.toggle();
        assertTrue(row.isChecked());

        SettingItem arrow = new SettingItem(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_titleText, "关于")
                .addAttribute(R.attr.item_accessoryType, "arrow")
                .build());
        // An arrow row keeps its divider when item_showDivider is not given.
        assertEquals(View.VISIBLE, arrow.findViewById(R.id.item_bottom_divider).getVisibility());
        arrow.setChecked(false);
        // setChecked(false) leaves an arrow row reporting checked, which is how the test shows
        // that a row without a switch or radio does not toggle.
        assertTrue(arrow.isChecked());
    }

    @Test
    public void theSearchBarOffersClearingWhileItHoldsTextAndReportsEachChange() {
        SearchView search = new SearchView(app);
        List<String> changes = new ArrayList<>();
        search.setTextChangeListener((s, start, before, count) -> changes.add(s.toString()));
        View clear = search.findViewById(R.id.search_clear);
        search.setText("");
        assertEquals(View.GONE, clear.getVisibility());

        search.setText("张");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clicking clear empties the edit field that getSearchContent exposes and hides the button
        // again.
        clear.performClick();
        assertEquals("", search.getSearchContent().getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // The test makes three changes (setText with empty text, setText "张", then clear), but
        // only two reports arrive, so one of the two empty-text changes is not reported.
        assertEquals(List.of("张", ""), changes);
    }

    @Test
    public void theParticipantBarReportsTheChosenWayAndCanOfferOnlyThePhone() {
        MeetingParticipantBarView bar = new MeetingParticipantBarView(app);
        List<MeetingParticipantBarView.Participant> chosen = new ArrayList<>();
        bar.setOnMeetingParticipantListener(chosen::add);
        bar.setParticipantModel(MeetingParticipantBarView.Participant.RONGXIN);
        bar.setParticipantModel(MeetingParticipantBarView.Participant.MOBILE);
        // Each setParticipantModel call is reported in call order, even though it is made in code
        // and not by a tap.
        assertEquals(List.of(MeetingParticipantBarView.Participant.RONGXIN, MeetingParticipantBarView.Participant.MOBILE), chosen);
        bar.setOnlyMobile();
        // After setOnlyMobile, the phone option is the only text left showing in the bar.
        assertEquals(List.of("手机参会"), Screens.texts(bar));
    }

    @Test
    public void theScrollMovesStepByStepToItsEnd() throws InterruptedException {
        List<Integer> ys = new ArrayList<>();
        // run() starts the move from y 0 to 300. Each y reaches ys through the callback, and later
        // frames are posted on the main-looper handler.
        new SScrollRunnable(ys::add, new Handler(Looper.getMainLooper()), 0, 300).run();
        // The animation follows the wall clock; the looper's frames follow it here.
        long end = System.currentTimeMillis() + 3000;
        // Loops until the last y is 300 or three seconds have passed. Sleeping lets real time
        // advance for the wall-clock animation, and idleFor then runs the frames posted for those
        // 20 ms.
        while ((ys.isEmpty() || ys.get(ys.size() - 1) != 300) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(300, (int) ys.get(ys.size() - 1));
        // More than two values that never decrease show that the move went in several steps, with
        // no step back, rather than as one jump from 0 to 300.
        assertTrue(ys.size() > 2);
        for (int i = 1; i < ys.size(); i++) {
            assertTrue(ys.toString(), ys.get(i) >= ys.get(i - 1));
        }
    }

    /** A fragment of the plug-ins: a text for content, and the broadcasts it asks for. */
    public static class NoticeFragment extends CCPFragment<Object, BasePresenter<Object>> {
        /**
         * Actions delivered to handleReceiver, in arrival order.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // simple_list_item_1 gives a single TextView with id text1, which the test fills as
            // the content.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BasePresenter<Object> getPresenter() {
            return new BasePresenter<>();
        }

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Registers only for the notice action, so the test's other broadcast never reaches
            // handleReceiver.
            registerReceiver(new String[]{"notice"});
        }

        @Override
        protected void handleReceiver(Context context, Intent intent) {
            received.add(intent.getAction());
        }
    }

    @Test
    public void aFragmentShowsItsContentUnderTheTitleBarHearsItsBroadcastsAndBackPopsOrFinishes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeFragment notice = new NoticeFragment();
        // addToBackStack puts one entry on the stack, which the back key must pop.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice)
                .addToBackStack(null).commit();
        // Lets the commit run so that the fragment's content view exists before the test writes to
        // it.
        screens.idle();
        ((TextView) notice.getContentView().findViewById(android.R.id.text1)).setText("一条通知");
        notice.setActionBarTitle("通知");
        // The title bar's text comes before the content's, so CCPFragment places its title bar
        // above the layout from getLayoutId.
        assertEquals(List.of("通知", "一条通知"), Screens.texts(notice.getView()));

        app.sendBroadcast(new Intent("notice"));
        app.sendBroadcast(new Intent("other"));
        screens.idle();
        assertEquals(List.of("notice"), notice.received);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With an entry on the back stack, back pops the fragment and the activity stays open, as
        // the next two asserts check.
        assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        screens.idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(host.isFinishing());
        NoticeFragment again = new NoticeFragment();
        // This fragment is added with commitNow and no back-stack entry. With setIsFinish(true),
        // back finishes the host activity instead.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        again.setIsFinish(true);
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(host.isFinishing());
    }

    /**
     * A feature that wants the camera: it names the permission and the warning text, and records
     * each request code it is granted.
     */
    private static class Camera implements YuntxPermission.onPermissionGrantedListener {
        final List<Integer> granted = new ArrayList<>();

        @Override
        public void onPermissionGrantedListener(int requestCode) {
            granted.add(requestCode);
        }

        @Override
        public String onPermissionName() {
            return Manifest.permission.CAMERA;
        }

        @Override
        public String onWaringTips() {
            return "请允许使用相机";
        }
    }

    @Test
    public void thePermissionPromptAsksThenReportsTheGrantOrWarnsOfTheRefusal() {
        Camera camera = new Camera();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startRequestPermissions does not ask Android itself. The asking is done by a separate
        // prompt activity, which the test creates from the next intent.
        YuntxPermission.startRequestPermissions(caller, YuntxPermission.REQUEST_CODE_ASK_CAMERA, camera);
        Activity prompt = screens.start(screens.nextIntent());
        // Robolectric's shadow records which permissions the prompt asked Android for.
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked));
        // A grant fed into the prompt's result callback passes the request code to the listener
        // and closes the prompt.
        prompt.onRequestPermissionsResult(YuntxPermission.REQUEST_CODE_ASK_CAMERA, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(YuntxPermission.REQUEST_CODE_ASK_CAMERA), camera.granted);
        assertTrue(prompt.isFinishing());

        YuntxPermission.startRequestPermissions(caller, YuntxPermission.REQUEST_CODE_ASK_CAMERA, camera);
        prompt = screens.start(screens.nextIntent());
        prompt.onRequestPermissionsResult(YuntxPermission.REQUEST_CODE_ASK_CAMERA, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        // On refusal, a dialog shows the title 权限申请 and the listener's warning text. Answering 确定
        // closes the prompt, and because the listener is not called, granted stays at one.
        List<String> shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("权限申请", "请允许使用相机")));
        Screens.answer("确定");
        assertTrue(prompt.isFinishing());
        assertEquals(1, camera.granted.size());

        // refused once: the next request asks again, and a grant then reaches the feature
        shadowOf(caller.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        YuntxPermission.startRequestPermissions(caller, YuntxPermission.REQUEST_CODE_ASK_CAMERA, camera);
        prompt = screens.start(screens.nextIntent());
        assertEquals(List.of(Manifest.permission.CAMERA),
                List.of(shadowOf(prompt).getLastRequestedPermission().requestedPermissions));
        prompt.onRequestPermissionsResult(YuntxPermission.REQUEST_CODE_ASK_CAMERA, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, camera.granted.size());
    }
}
