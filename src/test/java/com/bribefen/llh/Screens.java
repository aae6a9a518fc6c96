package com.bribefen.llh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.bribefen.llh.activity.login.ActivityFlowLogin;
import com.bribefen.llh.config.PrefsUtil;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app in tests and in the start command: runs its looper and threads, follows the screens it opens. */
public final class Screens {

    private Screens() {
    }

    /** Lets the app's timers and background requests run until the condition holds (or the time is up). */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idleFor advances the paused main looper's clock by 100 ms and runs the tasks that
            // fall due. Background threads run in real time, hence the real sleep below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked only after one idle and one check. A millis of 0 still runs
            // the looper once and tests the condition once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Static and shared by every test in the JVM, so a test's first tap may wait up to 510 ms.
     */
    private static long lastTap;

    /**
     * A user's tap: never sooner than the app's double-click guard (DialogUtil.isFastClick) lets through,
     * and only on a view that shows and has a size once pending layout has run.
     */
    public static void tap(View view) {
        // Tops up the real time since the last tap to 510 ms. A tap at once after another waits
        // the whole 510 ms.
        long wait = lastTap + 510 - System.currentTimeMillis();
        try {
            Thread.sleep(Math.max(wait, 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs pending layout first, so isShown and the size reflect the current screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        lastTap = System.currentTimeMillis(); // after the click, so the guard's own time is never later
    }

    /** The row that the list shows for this position, scrolled to as a user would. */
    public static View row(AbsListView list, int position) {
        // setSelection brings the row into view. getChildAt counts only visible children, so the
        // position is offset by the first visible one. The result is null if the row was not laid
        // out.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Starts the app with a user stored as an earlier login leaves it (guide seen, phone, password); Splash logs in by itself. */
    public static Activity launchAs(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // The key names are spelled exactly as the app stores them.
        PrefsUtil.putBoolean(app, "jeky_fisrt_start", false);
        PrefsUtil.putString(app, "PREFS_PHONE_NUMBER", phone);
        PrefsUtil.putString(app, "PREFS_PASSWORD_OF_KC", password);
        return launch();
    }

    /** Logs in on the login screen as a user does; returns that screen. */
    public static Activity logIn(String phone, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), ActivityFlowLogin.class));
        ((EditText) login.findViewById(R.id.flowLoginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.flowLoginPwd)).setText(password);
        tap(login.findViewById(R.id.flowLoginbtn));
        return login;
    }

    /** Starts the app as the launcher does. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The next screen the app started, created and resumed as the system would, or null if none comes in time. */
    public static Activity next(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda. It is still null when time runs out.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return started[0] == null ? null : open(started[0]);
    }

    /** The intent of the next screen of this class the app started; others (such as the home notice) are passed over. */
    public static Intent started(Class<?> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            // Intents of other classes are taken off the queue and dropped, so later next calls
            // never see them.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null;) {
                found[0] = i.getComponent().getClassName().equals(type.getName()) ? i : null;
            }
            return found[0] != null;
        }, 8000);
        // Fails with the class name instead of returning null.
        assertNotNull(type.getSimpleName(), found[0]);
        return found[0];
    }

    /** The next screen of this class the app started, created and resumed; others are passed over. */
    public static Activity next(Class<?> type) throws Exception {
        return open(started(type));
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        // The class is taken from the intent's component, so the intent must name one. A class
        // that is not an Activity fails only when it is used.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of a screen and the texts it shows. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are not VISIBLE add no text, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text adds one bracketed part, for example " [10M] [¥3元]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
