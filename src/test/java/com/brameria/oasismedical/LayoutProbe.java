/*
 * Inspects a laid-out view tree in a Robolectric test and judges whether a person could see and
 * press its controls. report walks every visible view depth first, printing an indented line of
 * class, id, window position, size and text for each. It also collects a fault for each app view
 * that has content but zero size, whose centre lies outside the root, or whose centre is topped by
 * another clickable view. tap runs the same fault check before it sends a down and an up touch to
 * the view's centre. settle runs the main looper between steps, and save draws the root into a PNG
 * after each report.
 */
package com.brameria.oasismedical;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a screen as laid out on the phone that the test's qualifiers give: prints each shown view's size and
 * place, saves a picture of it under target/screens, lists the app's views that are 0 px, off the screen or under
 * another control, and touches a control where a person would.
 */
public final class LayoutProbe {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private LayoutProbe() {
    }

    /** Prints the screen's views, saves its picture and returns its faults. */
    public static List<String> report(View root, String name) {
        List<String> faults = new ArrayList<>();
        // Example: a 720 by 1480 px root named Splash gives the heading "== Splash (720x1480)".
        StringBuilder out = new StringBuilder("== " + name + " (" + root.getWidth() + "x" + root.getHeight() + ")\n");
        // The root is both the frame for the off-screen and cover checks and the first view
        // walked; scrolled starts false, so the top level is held to the screen bounds.
        walk(root, root, 0, false, out, faults);
        System.out.print(out);
        for (String f : faults) {
            System.out.println("FAULT " + name + ": " + f);
        }
        // The picture is saved after printing, so a screen with faults still leaves its PNG; an
        // empty returned list means nothing was found, which is what the tests compare against.
        save(root, name);
        return faults;
    }

    public static List<String> report(Activity activity) {
        // Runs pending looper work first, so the activity's layout and posted tasks are done
        // before its decor view is measured.
        settle();
        return report(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Touches the middle of the control, as a finger would, after scrolling it into sight; fails where none can. */
    public static void tap(View view) {
        // Asks the enclosing scroll parents to bring the whole view into sight at once (true turns
        // off animation), so a control below the fold gets its centre inside the window before it
        // is checked.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        View root = view.getRootView();
        // scrolled is false here, so a tapped view must pass every check (size, centre on screen,
        // not covered) even inside a scroll container, unlike in report.
        String fault = fault(root, view, false);
        assertTrue(name(view) + ": " + fault, fault == null);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a 200 by 100 px button at window position 40,600 is touched at 140,650.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, with the up stamped 50 ms later, and both go through
        // the root so parents can intercept them as with a real touch.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Events from obtain come from a shared pool and are handed back once dispatched.
        down.recycle();
        up.recycle();
        // Settles again so click handlers, posted tasks and started activities take effect before
        // the caller's next step.
        settle();
    }

    /** Lets the main looper and the requests that it started run for a moment. */
    public static void settle() {
        // Ten rounds of idling with 30 ms sleeps, about 300 ms in all, let work posted from other
        // threads reach the looper and run in a later round.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the remaining rounds still
                // run.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void walk(View root, View v, int depth, boolean scrolled, StringBuilder out, List<String> faults) {
        // A view that is invisible or gone is left out of the printout and the faults, together
        // with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Indents two spaces per level; at depth 2 a line reads like "    TextView 40,200 280x48"
        // followed by its quoted text.
        out.append("  ".repeat(depth)).append(name(v)).append(" ").append(at[0]).append(",").append(at[1]).append(" ")
                .append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines in the text are flattened so each view stays on one line.
            out.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append("\"");
        }
        out.append("\n");
        String fault = fault(root, v, scrolled);
        if (fault != null) {
            faults.add(name(v) + ": " + fault);
        }
        if (v instanceof ViewGroup) {
            // Once any ancestor scrolls, every descendant is marked scrolled, because its position
            // may lie beyond the root until it is scrolled to; fault then skips the off-screen and
            // cover checks.
            boolean inner = scrolled || scrolls(v);
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(root, g.getChildAt(i), depth + 1, inner, out, faults);
            }
        }
    }

    private static boolean scrolls(View v) {
        // Only these container types mark their children as scrolled; children of a view of any
        // other type are checked against the screen.
        return v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager;
    }

    /** Why a shown view of the app can't be seen or touched, or null. */
    private static String fault(View root, View v, boolean scrolled) {
        // Only views with an id from the app's own resources (package byte 0x7f) are judged, so
        // framework parts such as the decor never produce faults; views hidden by an ancestor are
        // skipped too.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f || !v.isShown()) {
            return null;
        }
        // a WebView measures itself through its page's provider, which Robolectric leaves out: it stays 0 px
        if ((v.getWidth() == 0 || v.getHeight() == 0) && !(v instanceof WebView)) {
            // A zero-size view is a fault only when it would show something; an empty spacer or a
            // container with nothing in it is accepted.
            return shows(v) ? "0 px" : null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre, not the whole bounds, must lie on screen: a 300 px wide view at x = -100 has
        // its centre at 50 and passes, while at x = -200 its centre is -50 and it fails.
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        if (!scrolled && (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())) {
            return "off the screen at " + at[0] + "," + at[1];
        }
        // Cover is tested only for clickable views, and only outside scroll containers.
        if (v.isClickable() && !scrolled) {
            View top = topAt(root, x, y);
            // A topmost view inside v itself, such as a clickable child of a clickable row, does
            // not count as cover.
            if (top != null && top != v && !within(top, v)) {
                return "covered by " + name(top);
            }
        }
        return null;
    }

    /** Whether the view has something to show or to be touched: a word, a picture, a list, a page or such children. */
    private static boolean shows(View v) {
        // Also stops the recursion at any hidden child.
        if (!v.isShown()) {
            return false;
        }
        // A clickable leaf, or any list, pager or scroll container, counts by itself even when
        // empty; a clickable ViewGroup is judged by its children instead.
        if (v.isClickable() && !(v instanceof ViewGroup) || v instanceof AbsListView || v instanceof RecyclerView
                || v instanceof ViewPager || v instanceof ScrollView || v instanceof NestedScrollView) {
            return true;
        }
        if (v instanceof TextView) {
            // A TextView with no text still counts when it has a hint, as an empty input field
            // does.
            return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        // A plain group shows when any descendant does, searched depth first.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last drawn clickable view under the point, as a touch there finds it. */
    private static View topAt(View v, int x, int y) {
        // Hidden views and their subtrees cannot take the touch.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge lies outside.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Later children are drawn over earlier ones, so the last child that holds the point
            // wins.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = topAt(g.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A non-clickable view under the point leaves the search to its parent, so the result is
        // the deepest clickable view on top, or null.
        return v.isClickable() ? v : null;
    }

    private static boolean within(View inner, View outer) {
        // Climbs the parent chain from inner, stopping at the first parent that is not a View,
        // such as the view root.
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        // Ids with a top byte of 0 are not resource ids and would make the lookup throw, so they
        // get no suffix; framework ids keep theirs, as in FrameLayout#content.
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) != 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id);
    }

    private static void save(View root, String name) {
        // A root that is not laid out yet has no area to draw, and createBitmap rejects zero
        // sizes.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory of the test run; a file with the same name
        // is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        } catch (IOException e) {
            // A failed write fails the test instead of leaving a missing picture unnoticed.
            throw new IllegalStateException(e);
        }
    }
}
