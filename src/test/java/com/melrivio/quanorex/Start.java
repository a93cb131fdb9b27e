package com.melrivio.quanorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrivio.quanorex.config.BuildConfigurationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The start, not a test: the backend stand-in on the port res/raw/configuration.json names, then
 * the app's launcher activity (the Application comes from the manifest). The main looper runs,
 * started activities are launched, until the screen has not changed for 5 s; then the activity,
 * its fragments and dialogs are printed with their visible texts.
 * {@code mvn test -Dtest=Start}, or with {@code -Dbackend=down} to start with the backend stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(app);
        int port = URI.create(BuildConfigurationUtils.getConfiguration().getApi().getApiBaseUrl()).getPort();
        Backend backend = "down".equals(System.getProperty("backend")) ? null : Backend.start(port);
        System.out.println("backend stand-in: " + (backend == null ? "stopped" : "http://localhost:" + port + "/"));
        try {
            List<ActivityController<? extends Activity>> stack = new ArrayList<>();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String screen = "";
            long changed = System.currentTimeMillis();
            long deadline = changed + 90_000;
            while (System.currentTimeMillis() - changed < 5_000 && System.currentTimeMillis() < deadline) {
                if (next != null && next.resolveActivity(app.getPackageManager()) == null) {
                    // not one of the app's screens (a system screen such as a permission request)
                    System.out.println("not shown (outside the app): " + next);
                } else if (next != null) {
                    launch(stack, next);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                next = shadowOf(app).getNextStartedActivity();
                // A finished activity leaves the stack; unless another one starts, the one below
                // comes back.
                while (next == null && !stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
                    ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1).pause();
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    finished.stop().destroy();
                }
                String now = stack.isEmpty() ? "(no activity)" : describe(stack.get(stack.size() - 1).get());
                if (!now.equals(screen) || next != null) {
                    screen = now;
                    changed = System.currentTimeMillis();
                }
            }
            System.out.println(screen);
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    /**
     * As on a device: the top activity pauses, the new one comes up, then the ones it covers stop.
     * NEW_TASK with CLEAR_TASK replaces the task; otherwise the new activity goes on top.
     */
    private static void launch(List<ActivityController<? extends Activity>> stack, Intent intent) throws ClassNotFoundException {
        List<ActivityController<? extends Activity>> covered = new ArrayList<>(stack);
        if (!covered.isEmpty()) {
            covered.get(covered.size() - 1).pause();
        }
        String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = covered.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> below = covered.get(i);
            if (clearTask || below.get().isFinishing()) {
                stack.remove(below);
                (i == covered.size() - 1 ? below.stop() : below).destroy();
            } else if (i == covered.size() - 1) {
                below.stop();
            }
        }
        stack.add(started);
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: " + activity.getClass().getName() + "\n");
        out.append("  texts: ").append(texts(activity.getWindow().getDecorView(), new ArrayList<>())).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                describe(fragment, "  ", out);
            }
        }
        return out.toString();
    }

    private static void describe(Fragment fragment, String indent, StringBuilder out) {
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog.isShowing()) {
                out.append(indent).append("dialog: ").append(fragment.getClass().getName())
                        .append(' ').append(texts(dialog.getWindow().getDecorView(), new ArrayList<>())).append('\n');
            }
            return;
        }
        if (!fragment.isVisible()) {
            return;
        }
        out.append(indent).append("fragment: ").append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            describe(child, indent + "  ", out);
        }
    }

    private static List<String> texts(View view, List<String> found) {
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
