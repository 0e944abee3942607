/*
 * Exercises the main screen's personal tab under Robolectric against a server held by a class-wide
 * rule, so uploaded photos and changed passwords stay on it between tests of this class. Most
 * tests log in through Screens.logIn and switch to the tab with meTab, then click views and check
 * toasts, popups, started intents and the requests the server recorded. The jpeg helper makes
 * pictures of a chosen size, and shown and showsPhoto recognise them by their width-to-height
 * ratio once Glide has put them in the view. signOut runs after each test to uninitialise the SDK
 * and drain the main looper before the next log-in.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.ui.LoginChangeActivity;
import com.taltetec.safetycontrol.ui.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.plugin.common.AppMgr;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The "me" tab after the log-in, against the server stand-in: the user's name and head photo, a
 * new head photo picked, cropped and uploaded, the password change, the video cache, the privacy
 * popup and the log-out. Passwords change on the server, so each test logs in as its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * One path serves two purposes: a test posts a photo to it directly, and the server's record
     * of requests to it shows what the app uploaded.
     */
    private static final String SAVE_PHOTO = "appController/app/appSaveHeadPhoto.do";

    /**
     * A class rule, so one server serves every test here and state one test leaves on it is seen
     * by the tests that follow.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @After
    public void signOut() {
        // Ends the SDK sign-in left by the log-in; idle then runs what that queued on the main
        // thread, so no callback reaches the next test.
        ECDevice.unInitial();
        screens.idle();
    }

    /**
     * The tab's views and the requests it fires on showing only exist after the click has been
     * processed, which is why idle runs before the activity is returned.
     */
    private MainActivity meTab(String userNo, String password) throws InterruptedException {
        MainActivity main = screens.logIn(userNo, password);
        main.findViewById(R.id.rbtn_me).performClick();
        screens.idle();
        return main;
    }

    /** A JPEG picture of that size. */
    private static byte[] jpeg(int width, int height) throws IOException {
        // A new RGB image with no alpha channel, which ImageIO's JPEG writer accepts; its pixels
        // are never looked at, only its size.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The picture that Glide put in the view, or null. */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Glide's cross-fade shows the new picture as layer 1 of a TransitionDrawable over the
        // previous one, so that layer is the picture to inspect.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        drawable = drawable == null ? null : drawable.getCurrent(); // inside Glide's SquaringDrawable
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Waits until the head photo view shows a picture from Glide that is that many times as wide as
     * high: 2 for the photos here, 1 for the placeholder (Robolectric's bitmaps keep sizes, not colours).
     */
    private boolean showsPhoto(Activity main, int widthPerHeight) throws InterruptedException {
        return screens.awaitUntil(() -> {
            Bitmap bitmap = shown(main.findViewById(R.id.iv_icon_main));
            // An 80 by 40 photo passes with widthPerHeight 2 because 80 == 2 * 40, while the
            // square placeholder passes only with 1; a null bitmap keeps waiting until the 5000 ms
            // run out.
            return bitmap != null && bitmap.getWidth() == widthPerHeight * bitmap.getHeight();
        }, 5000);
    }

    @Test
    public void showsTheUserNameAndHeadPhotoFromTheServer() throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The part is named file with the name head.jpg, which makes the server keep it under
        // upload/head/1002/head.jpg, the path checked at the end of the test.
        RequestBody photo = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg(80, 40))).build();
        // The photo is stored for user 1002 before that user logs in; the response is only closed,
        // since only the side effect on the server matters.
        http.newCall(new Request.Builder().url(SERVER.server().baseUrl() + SAVE_PHOTO + "?userId=1002").post(photo).build())
                .execute().close();

        MainActivity main = meTab("lisi", "654321");
        // The display name comes from the server's log-in answer and is looked for among all texts
        // under the header layout.
        assertTrue(Screens.texts(main.findViewById(R.id.ll_icon_main)).contains("李四"));
        assertTrue(showsPhoto(main, 2));
        // Exactly one fetch of the stored file shows that the tab built the photo address from the
        // user id and file name and loaded it once.
        assertEquals(1, SERVER.server().requests("upload/head/1002/head.jpg").size());
    }

    @Test
    public void pickedCroppedPhotoIsUploadedAndServedBack() throws Exception {
        MainActivity main = meTab("zhangsan", "123456");
        // The account starts with no photo, so the square placeholder must be showing before the
        // new one is picked.
        assertTrue(showsPhoto(main, 1)); // no head photo at the server: the placeholder
        main.findViewById(R.id.ll_icon_main).performClick();
        // Tapping the header opens a choice popup, and choosing the album option must close it
        // before the gallery is started.
        PopupWindow choice = shadowOf(app).getLatestPopupWindow();
        Screens.click(choice.getContentView(), "从相册选择");
        assertFalse(choice.isShowing());

        // The gallery hands back a picture, the crop screen writes its cut where it is told.
        ShadowActivity shadow = shadowOf(main);
        // The app starts ACTION_PICK for a result; the test acts as the gallery by writing a 60 by
        // 60 JPEG to the cache and returning its file Uri.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "gallery.jpg");
        Files.write(picked.toPath(), jpeg(60, 60));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // On the pick result the app at once asks for a crop of the picked Uri, naming an output
        // Uri in EXTRA_OUTPUT; an 80 by 40 picture is written there so the uploaded cut can later
        // be told from the square original by its ratio of 2.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        File cut = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(cut.toPath(), jpeg(80, 40));
        // The crop result carries no data, so the upload must read the file at the output path it
        // asked for.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        assertEquals("头像上传成功", screens.awaitToast(5000));
        // The server records each request as a map of form fields, where file holds the uploaded
        // file's name, which has to match the crop output's name.
        List<Map<String, String>> uploads = SERVER.server().requests(SAVE_PHOTO);
        assertEquals("1001", uploads.get(0).get("userId"));
        assertEquals(cut.getName(), uploads.get(0).get("file"));

        // Shown again, the tab shows the photo the server serves back.
        main.findViewById(R.id.rbtn_contacts).performClick();
        main.findViewById(R.id.rbtn_me).performClick();
        screens.idle();
        assertTrue(showsPhoto(main, 2));
        assertEquals(1, SERVER.server().requests("upload/head/1001/" + cut.getName()).size());
    }

    @Test
    public void changesThePasswordThenLogsInWithTheNewOne() throws Exception {
        MainActivity main = meTab("wangwu", "111111");
        // The row opens a dialog with old, new and repeated password fields, all filled before the
        // confirm button is clicked.
        main.findViewById(R.id.ll_me_changepwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_changepwd_oldpwd)).setText("111111");
        ((EditText) dialog.findViewById(R.id.et_changepwd_newpwd)).setText("abcdef");
        ((EditText) dialog.findViewById(R.id.et_changepwd_resurepwd)).setText("abcdef");
        dialog.findViewById(R.id.btn_changepwd_ok).performClick();
        assertEquals("密码修改成功", screens.awaitToast(5000));
        // The dialog closes only after the server accepts the change.
        assertFalse(dialog.isShowing());

        // A fresh log-in with the new password shows that the change was stored on the server.
        assertTrue(screens.logIn("wangwu", "abcdef") instanceof MainActivity);
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordDifferentNewOnesAndEmptyOrShortFields() throws Exception {
        MainActivity main = meTab("sunqi", "333333");
        main.findViewById(R.id.ll_me_changepwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.et_changepwd_oldpwd);
        EditText fresh = dialog.findViewById(R.id.et_changepwd_newpwd);
        EditText again = dialog.findViewById(R.id.et_changepwd_resurepwd);

        // The fields are valid but the old password is wrong, which only the server can judge, so
        // the toast may take up to 5000 ms and the dialog stays open for another try.
        old.setText("999999");
        fresh.setText("abcdef");
        again.setText("abcdef");
        dialog.findViewById(R.id.btn_changepwd_ok).performClick();
        assertEquals("原密码错误", screens.awaitToast(5000));
        assertTrue(dialog.isShowing());

        old.setText("333333");
        // Different new passwords are refused locally, so the toast is already there without
        // waiting, and both new fields are emptied.
        again.setText("abcdeg");
        dialog.findViewById(R.id.btn_changepwd_ok).performClick();
        assertEquals("两次新密码不一致", screens.awaitToast(0));
        assertEquals("", fresh.getText().toString());
        assertEquals("", again.getText().toString());

        // Only the first new field is refilled, so the repeat field left empty by the last step
        // makes the empty-field check fire.
        fresh.setText("abcdef");
        dialog.findViewById(R.id.btn_changepwd_ok).performClick();
        assertEquals("密码不能为空", screens.awaitToast(0));

        // Both new fields now match at three characters, so only the length rule is left to refuse
        // them.
        again.setText("abc");
        fresh.setText("abc");
        dialog.findViewById(R.id.btn_changepwd_ok).performClick();
        assertEquals("密码最少是6位", screens.awaitToast(0));
        // The three local refusals never reach the server; the single request is the
        // wrong-old-password attempt.
        assertEquals(1, SERVER.server().requests("appController/app/savenewpwd.do").size());
    }

    @Test
    public void clearsTheVideosOlderThanSevenDaysThenAll() throws Exception {
        // The tab clears videos from this folder under the public DCIM directory, so the test puts
        // one old and one recent file there first.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "1安全监督");
        dir.mkdirs();
        File old = new File(dir, "old.mp4");
        File recent = new File(dir, "recent.mp4");
        Files.write(old.toPath(), new byte[] {1});
        Files.write(recent.toPath(), new byte[] {2});
        // 8 days back is 8 * 24 * 60 * 60 * 1000 = 691200000 ms, one day past the seven-day limit
        // of the first option, so only this file should go.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000));

        MainActivity main = meTab("zhangsan", "123456");
        main.findViewById(R.id.ll_me_clean).performClick();
        Screens.answer("拍摄时间超过七天的视频");
        assertEquals("清除成功", screens.awaitToast(0));
        assertFalse(old.exists());
        assertTrue(recent.exists());

        main.findViewById(R.id.ll_me_clean).performClick();
        Screens.answer("全部视频");
        // Clearing everything shows no toast that the test waits for, so the looper is drained
        // before checking the file.
        screens.idle();
        assertFalse(recent.exists());

        main.findViewById(R.id.ll_me_clean).performClick();
        Screens.answer("全部视频");
        // With the folder now empty a third clear gets the nothing-to-clear toast instead of the
        // success one.
        assertEquals("已经清理干净了", screens.awaitToast(0));
    }

    @Test
    public void privacyPopupOpensAndCloses() throws Exception {
        MainActivity main = meTab("zhangsan", "123456");
        main.findViewById(R.id.ll_privacy).performClick();
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertTrue(privacy.isShowing());
        assertTrue(Screens.texts(privacy.getContentView()).contains("隐私政策"));
        // The popup dims the activity's window to alpha 0.5 while it shows, and closing it must
        // bring alpha back to 1.
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0f);

        Screens.click(privacy.getContentView(), "关闭");
        assertFalse(privacy.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        // 同意 closes it too, and opens no camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screens.idle(); // the tab takes one tap a frame
        main.findViewById(R.id.ll_privacy).performClick();
        privacy = shadowOf(app).getLatestPopupWindow();
        // Activities started earlier are dropped, so a null below means the agree tap itself
        // started nothing for a result.
        shadowOf(main).clearNextStartedActivities();
        Screens.click(privacy.getContentView(), "同意");
        assertFalse(privacy.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void logOutSignsOutEverywhereAndOpensTheLogInScreen() throws Exception {
        MainActivity main = meTab("zhangsan", "123456");
        // Android creates the heartbeat service that the main screen started.
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(intent -> intent.getComponent() != null
                && SendOnLineService.class.getName().equals(intent.getComponent().getClassName())).findFirst().get();
        // Robolectric records the start but creates no service, so the test builds one from the
        // same intent; that instance is the one whose self-stop is checked after log-out.
        SendOnLineService service = Robolectric.buildService(SendOnLineService.class, started).create().get();
        assertTrue(ECDevice.isInitialized());
        assertNotNull(AppMgr.getClientUser());

        main.findViewById(R.id.ll_forthfrag_out).performClick();
        // Log-out runs asynchronously through the server request and the SDK sign-out, so the test
        // waits up to 5000 ms for the log-in screen's intent.
        Intent next = screens.awaitNextIntent(5000);
        assertNotNull(next);
        assertEquals(LoginChangeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK takes the main screen off the back stack, so back cannot return
        // to the signed-out tab.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("1001", SERVER.server().requests("appController/app/appLogout.do").get(0).get("userId"));
        assertFalse(ECDevice.isInitialized());
        assertNull(AppMgr.getClientUser()); // the SDK's sign-out came back
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The last dialog shown during log-out is closed by the time the log-in screen is opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
