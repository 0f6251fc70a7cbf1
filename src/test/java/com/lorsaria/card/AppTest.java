package com.lorsaria.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorsaria.card.activitys.LoginActivity;
import com.lorsaria.card.utils.TheUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import cardserver.CardServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the job tests: one replacement server for the JVM, TheNote pointed at it before it loads.
 * The screen is tall enough for a row per bullet: in Robolectric the bullets all start at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public abstract class AppTest {
    /**
     * One server for every test class in the JVM; a failure here surfaces as
     * ExceptionInInitializerError in each test.
     */
    protected static final CardServer server;

    static {
        try {
            server = CardServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Set in the static block so it comes before any test touches TheNote.
        System.setProperty("card.url", server.url());
    }

    /** Idles the main looper until the condition holds: the HTTP client answers there. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            // 500 rounds with a 20 ms sleep each give at least 10 s before timing out.
            for (int i = 0; i < 500; i++) {
                // Replies are posted to the main looper and run only when it idles.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition ends the wait at once instead of retrying.
            throw new RuntimeException(e);
        }
        fail("timed out");
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent next(final Activity activity) {
        // An array lets the lambda store the result.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // not yet seen.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The intent needs an explicit component, since its class name picks the activity to
            // build.
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return open(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Logs in through the login screen with the code the server issued; returns the screen it opened. */
    protected static Intent login(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        // Waits until the server has issued a code for this phone.
        waitFor(() -> server.smsCode(phone) != null);
        type(login, R.id.ed_code, server.smsCode(phone));
        click(login, R.id.tv_login);
        // Returns the intent the login screen started; nothing opens it here.
        return next(login);
    }

    protected static String cached(String key) {
        return TheUtils.getHuanCun(RuntimeEnvironment.getApplication(), key);
    }
}
