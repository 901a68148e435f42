/*
 * Lets Robolectric tests drive the app end to end. server drops singletons left by earlier tests,
 * starts StubServer and points every local address in AppInfo at its port, so it must run before
 * any screen is started. start, next and nextForResult launch activities from intents and hand
 * results back. waitFor and idleFor run the main looper so that callbacks are delivered, and texts
 * collects what is visible on screen.
 */
package com.brameria.oasismedical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.server.StubServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: starts screens, idles the main looper while requests run, reads texts. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The server stand-in, started once and put back to its seed data; the app's addresses are pointed at the port
     * that it listens on.
     */
    public static StubServer server() {
        // Singletons are cleared before the addresses are rewritten, so any singleton made later
        // is built inside this test's Application.
        forgetSingletons();
        StubServer server = StubServer.start();
        server.reset();
        AppInfo appInfo = SoftApplication.softApplication.getAppInfo();
        try {
            // Every public String field whose value holds the loopback address with a port gets
            // the server's port instead; only the first match in each field changes. For example,
            // if the server listens on 40123, a value with port 8080 comes back with port 40123
            // and the rest unchanged.
            for (Field f : AppInfo.class.getFields()) {
                if (f.getType() == String.class && f.get(appInfo) != null) {
                    f.set(appInfo, ((String) f.get(appInfo)).replaceFirst("//127\\.0\\.0\\.1:\\d+", "//127.0.0.1:" + server.port()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * The app's singletons outlive the Application of a test (each test has its own): they are made anew, as after a
     * restart of the app.
     */
    private static void forgetSingletons() {
        try {
            // Each pair names a class and one of its static fields, which is set to null so that
            // it is made again on next use. A renamed class or field makes this throw
            // IllegalStateException.
            for (String[] field : new String[][]{{"com.brameria.oasismedical.framework.spfs.SharedPrefHelper", "sharedPrefHelper"},
                    {"com.brameria.oasismedical.framework.spfs.SharedPrefHelper", "sharedPreferences"},
                    {"com.brameria.oasismedical.framework.network.RequestMaker", "requestMaker"},
                    {"com.pridatec.oasismedical.appupdate.AppUpdateHelper", "updateDialog"}}) {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Static collections and Glide also outlive a single test, so they are emptied or torn
        // down here for the same reason.
        SoftApplication.unDestroyActivityList.clear();
        com.brameria.oasismedical.myfuwu.imageloader.MyAdapter.mSelectedImage.clear();
        com.bumptech.glide.Glide.tearDown();
    }

    /** Idles the main looper (and its clock by step) until the condition holds or about ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 500 rounds of idling, each followed by a 20 ms sleep, make about ten seconds. The sleep
        // gives background threads time to post their work to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last check runs after the rounds end, so a condition that became true during the
        // final sleep still counts.
        return condition.getAsBoolean();
    }

    /** Lets the clock of the main looper run on. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen that the activity started, started in its turn, or null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null both when nothing was started and when the intent names no component. In
        // either case the intent has already been taken off the queue.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /**
     * The next screen that the activity started, started in its turn; once it has finished, its result goes back to
     * the activity, as the system hands it back.
     */
    public static Activity nextForResult(Activity from) {
        // The intent is peeked before next takes it off the queue, because receiveResult must be
        // given the same intent as the request.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Activity to = next(from);
        // The result is handed back only if the new screen finished during setup; a screen that
        // finishes later sends no result from here.
        if (to != null && to.isFinishing()) {
            shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        }
        return to;
    }

    /** Answers the permission requests that the activity has made as a user who taps Allow: each is granted. */
    public static void allowPermissions(Activity activity) {
        Intent request = shadowOf(activity).peekNextStartedActivity();
        // Permission requests appear as started activities with this action. Each one is taken off
        // the queue, its permissions are granted, and a results array of zeros
        // (PERMISSION_GRANTED) is returned. The loop stops at the first intent that is not a
        // permission request and leaves that intent queued.
        while (request != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            shadowOf(activity).getNextStartedActivity();
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(activity.getApplication()).grantPermissions(names);
            Intent answer = new Intent();
            answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
            answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
            request = shadowOf(activity).peekNextStartedActivity();
        }
    }

    /** The texts that a person sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is invisible or gone is skipped together with all its children, so hidden
        // texts are never collected.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones are dropped. They are collected in depth-first
            // order, each parent before its children.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's name and its visible texts. */
    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
