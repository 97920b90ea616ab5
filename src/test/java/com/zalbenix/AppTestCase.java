package com.zalbenix;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.activity.MainActivity;
import com.zalbenix.support.AppUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as its manifest joins it, on a fresh preference store and with no database file unless a test writes one. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Runs before every test so no state carries over: the cached preference helper is dropped and
     * the database file setting is cleared.
     */
    @Before
    public void freshApp() throws Exception {
        Field prefs = AppUtils.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // The field is static, so the target object is null.
        prefs.set(null, null);
        System.clearProperty("firebase.data");
    }

    /** Hands the Firebase stand-in a database file with this JSON (single quotes stand for double ones). */
    protected static void database(String json) throws Exception {
        // Every call writes a new file and points the property at it, so a later call in the same
        // test replaces the earlier data.
        File file = File.createTempFile("firebase", ".json");
        // For example {'a': 'b'} is written as {"a": "b"}.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", file.getPath());
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, as replies from other threads come in. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 25 ms, about five seconds, before giving up.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more, so a condition that never came true fails the test here.
        assertTrue(condition.call());
    }

    /** The texts that the view and its children show, one a line. */
    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    protected static String screen(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    protected static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Clicks the button of the dialog on screen that shows this word. */
    protected static void clickDialog(String word) {
        // Throws if no dialog has been shown yet.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        idle();
    }

    /**
     * Depth first; the text has to match the whole word exactly, and the search stops at the first
     * match.
     */
    private static boolean click(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }
}
