package com.taltetec.safetycontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetec.safetycontrol.ui.LoginChangeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Opens the app's screens the way Android does, and reads what they show. */
public class Screens {

    private Activity current;

    public Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        idle();
        return (T) current;
    }

    /** Logs in on a new log-in screen and opens the screen that follows it (up to 5 s), or null. */
    public <T extends Activity> T logIn(String userNo, String password) throws InterruptedException {
        while (nextIntent() != null) {
            // screens asked for before, not followed
        }
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginChangeActivity.class));
        ((EditText) login.findViewById(R.id.et_login_userno)).setText(userNo);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        T screen = follow(5000);
        while (nextIntent() != null) {
            // what that screen asked for on its way (the main screen: the location permission)
        }
        return screen;
    }

    public Activity current() {
        return current;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app asked to start, or null. */
    public Intent nextIntent() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public Intent awaitNextIntent(long timeoutMs) throws InterruptedException {
        return await(this::nextIntent, timeoutMs);
    }

    /** The text of the latest toast, waiting up to timeoutMs for one (answers from the server come later). */
    public String awaitToast(long timeoutMs) throws InterruptedException {
        String text = await(() -> {
            idle();
            return ShadowToast.getTextOfLatestToast();
        }, timeoutMs);
        ShadowToast.reset();
        return text;
    }

    /** Runs the main looper until the condition holds, up to timeoutMs; whether it came to hold. */
    public boolean awaitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        return await(() -> {
            idle();
            return condition.getAsBoolean() ? Boolean.TRUE : null;
        }, timeoutMs) != null;
    }

    private static <T> T await(Supplier<T> probe, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        T value = probe.get();
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            value = probe.get();
        }
        return value;
    }

    /** Starts the next screen the app asked for, waiting up to timeoutMs; null when none came. */
    public <T extends Activity> T follow(long timeoutMs) throws InterruptedException {
        Intent next = awaitNextIntent(timeoutMs);
        return next == null ? null : start(next);
    }

    /** The texts of the visible text views of a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the visible text view of the tree that shows the text. */
    public static void click(View view, String text) {
        find(view, text, text::contentEquals).performClick();
    }

    /** Taps the button that shows the text on the latest dialog. */
    public static void answer(String button) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Taps the row of a list (a child of a RecyclerView or AdapterView) whose visible text starts with the prefix. */
    public static void clickRow(View view, String prefix) {
        View row = find(view, prefix + "...", shown -> shown.toString().startsWith(prefix));
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    private static View find(View view, String what, Predicate<CharSequence> shows) {
        View found = find(view, shows);
        if (found == null) {
            throw new AssertionError("no \"" + what + "\" in " + texts(view));
        }
        return found;
    }

    private static View find(View view, Predicate<CharSequence> shows) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && shows.test(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), shows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView());
    }
}
