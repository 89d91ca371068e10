/*
 * Walks the app screen by screen: start opens the launcher activity. It then alternates between
 * waiting for the next activity request or a finish, pushing each requested activity onto a stack
 * and removing finished ones. The stack and requestCodes deques move in step, one request code per
 * controller. open stops the covered top before pushing. dropFinished resumes the one beneath and
 * hands it the result. Each newly shown or resumed screen goes through show, which numbers, prints
 * and draws it.
 */
package com.ixvavel.sixninexiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvavel.sixninexiu.application.NSApp;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The README's start command (not a test: it asserts nothing). Robolectric is the host: the launcher activity is
 * resolved from the manifest and started with the real application, the main looper runs as on a device, and each
 * activity that the app asks for is started in turn, with a back stack and results handed back, until nothing new
 * is started. Each screen reached is drawn to target/start/NN_Activity.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NSApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Device time a screen is given to ask for the next one. */
    private static final int QUIET_MS = 15000;

    /**
     * Live activity controllers, top first, paired by position with requestCodes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Code each activity was started with; -1 marks a plain start, so no result is delivered for
     * it.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /**
     * Screens shown so far; gives each picture name its prefix, so the first is 01_.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Restricting the launcher intent to the app's package finds the manifest's MAIN/LAUNCHER
        // activity; the explicit class name then lets open resolve the same activity.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("launcher: " + info.activityInfo.name);
        // -1: the launcher is not started for a result.
        open(launcher, -1);
        // Each pass opens one requested activity or removes finished ones. The walk ends when the
        // stack empties, or when a wait brings neither a request nor a finish.
        while (!stack.isEmpty()) {
            IntentForResult next = runUntilSomethingHappens(app);
            if (next != null) {
                open(next.intent, next.requestCode);
            } else if (!dropFinished()) {
                break;
            }
        }
        System.out.println("nothing more is started; screens: " + screens);
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // Intents resolving to nothing, or to another package, are only logged, so the current top
        // keeps running.
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            System.out.println("-> outside the app: " + intent);
            return;
        }
        if (!stack.isEmpty()) {
            // As on a device, the covered activity is paused and stopped before the new one is
            // created.
            stack.peek().pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        System.out.println("-> " + type.getSimpleName() + (stack.isEmpty() ? "" : " (from "
                + stack.peek().get().getClass().getSimpleName() + ")"));
        // setup runs create, start, postCreate, resume and visible, so the new screen is laid out
        // before show draws it.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.push(requestCode);
        // Runs main-thread work posted during startup before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        show(stack.peek().get());
    }

    /** Runs the main looper and waits for the app's threads until an activity is asked for or one finishes. */
    private IntentForResult runUntilSomethingHappens(Application app) throws InterruptedException {
        // Up to 15000 / 100 = 150 steps of 100 ms looper time. Each step also sleeps 20 ms of real
        // time so the app's own threads can post results.
        for (int ms = 0; ms < QUIET_MS; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the recorded start consumes it, so each request is opened once.
            IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                return next;
            }
            // A finish anywhere in the stack ends the wait so dropFinished can act on it.
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing()) {
                    return null;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Destroys finished activities; hands the top one's result to the one below. Returns whether any finished. */
    private boolean dropFinished() {
        boolean any = false;
        // Index 0 is the top. The stack is rebuilt from the bottom up, so survivors keep their
        // order and their codes.
        ActivityController<?>[] all = stack.toArray(new ActivityController<?>[0]);
        Integer[] codes = requestCodes.toArray(new Integer[0]);
        stack.clear();
        requestCodes.clear();
        for (int i = all.length - 1; i >= 0; i--) {
            Activity activity = all[i].get();
            if (!activity.isFinishing()) {
                stack.push(all[i]);
                requestCodes.push(codes[i]);
                continue;
            }
            any = true;
            System.out.println("<- " + activity.getClass().getSimpleName() + " finished");
            // Only the top hands on a result, and only when a survivor lies below it. All lower
            // entries are rebuilt by then, so stack.peek() is the nearest unfinished activity
            // beneath. Finished activities lower down are destroyed directly.
            if (i == 0 && !stack.isEmpty()) {
                all[i].pause().stop();
                // A code of 0 or more means a start for a result; -1 skips delivery.
                if (codes[i] >= 0) {
                    shadowOf(stack.peek().get()).callOnActivityResult(codes[i],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                // The uncovered activity is restarted and resumed, then captured again as a new
                // numbered screen.
                stack.peek().restart().resume();
                show(stack.peek().get());
            }
            all[i].destroy();
        }
        return any;
    }

    private void show(Activity activity) {
        screens++;
        // For example, the third screen of class Foo gives 03_Foo; past 99 the number just grows
        // to three digits.
        String name = String.format("%02d_%s", screens, activity.getClass().getSimpleName());
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // An unmeasured decor view has zero size, which createBitmap rejects, so only the texts
        // are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory of the run.
            File file = new File("target/start", name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                System.out.println("   (no picture: " + e + ")");
            }
        }
    }

    /**
     * Depth-first over the view tree. isShown needs every ancestor visible, so a hidden subtree is
     * pruned at its root. An empty TextView prints its hint instead, and newlines are flattened to
     * keep one text per line.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
