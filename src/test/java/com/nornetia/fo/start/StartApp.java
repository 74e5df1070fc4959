package com.nornetia.fo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.gameplus.PlatformServer;
import com.nornetia.stub.signin.SigninServer;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app in Robolectric from the launcher activity of the manifest, with the stand-in
 * servers up, follows every activity the app starts, and performs the user steps of the file given as
 * -Dsteps=FILE (one a line; # starts a comment; ${api} is the API stand-in's base URL):
 * <pre>
 *   open CLASS [name=value | name:int=1 | name:bool=true | name:list=a,b ...]   open a screen by intent
 *   tap ID_NAME_OR_TEXT        type ID_NAME TEXT        swipe ID_NAME        back        wait        print
 * </pre>
 * Without -Dsteps it starts the launcher, waits and prints. It prints each request the app sent with the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final PrintStream OUT = System.out;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private ApiServer api;
    private SigninServer signin;
    private PlatformServer platform;
    private int logged;
    private int signinLogged;
    private int platformLogged;
    private android.widget.Toast lastToast;
    /** Each screen started for a result: the intent that started it and its request code. */
    private final java.util.Map<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> forResult = new java.util.HashMap<>();

    @Test
    public void run() throws Exception {
        api = ApiServer.startForApp();
        // The accounts the sign-in stand-ins accept: -Dsignin.user (ptsdk) or -Dgameplus.phone (GamePlus), -Dsignin.password.
        System.setProperty("signin.user", System.getProperty("signin.user", "player01"));
        System.setProperty("signin.password", System.getProperty("signin.password", "right-pw"));
        signin = SigninServer.startForApp();
        platform = PlatformServer.start(System.getProperty("gameplus.phone", "13800000000"), System.getProperty("signin.password"));
        String file = System.getProperty("steps");
        List<String> steps = file == null || file.isEmpty()
                ? Arrays.asList("launch", "wait", "print")
                : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        if (file != null && !file.isEmpty() && !steps.contains("launch") && !steps.stream().anyMatch(s -> s.startsWith("open "))) {
            steps = new ArrayList<>(steps);
            steps.add(0, "launch");
        }
        for (String line : steps) {
            String step = line.trim().replace("${api}", api.base());
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            OUT.println("> " + step);
            perform(step);
            idle();
            follow();
            printRequests();
        }
    }

    private void perform(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        switch (w[0]) {
            case "launch": {
                Context ctx = RuntimeEnvironment.getApplication();
                Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
                if (launch == null) {
                    throw new IllegalStateException("the manifest has no launcher activity");
                }
                start(launch);
                break;
            }
            case "open":
                start(openIntent(step.substring(5).trim()));
                break;
            case "tap": {
                String target = step.substring(4).trim();
                View v = find(target);
                if (v == null) {
                    throw new IllegalStateException("nothing to tap: " + target);
                }
                tap(v);
                break;
            }
            case "type": {
                View v = find(w[1]);
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "swipe": {
                View v = find(w[1]);
                int item = (Integer) v.getClass().getMethod("getCurrentItem").invoke(v);
                // Without a smooth scroll, which only draw passes (none here) would move on.
                v.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(v, item + 1, false);
                break;
            }
            case "back":
                if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
                break;
            case "wait":
                waitForNetwork();
                break;
            case "print":
                print();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Clicks the view, or the nearest clickable parent; a list row is clicked through its list. */
    private static void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private Intent openIntent(String spec) throws ClassNotFoundException {
        String[] parts = spec.split("\\s+");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0]));
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            String key = parts[i].substring(0, eq);
            String value = parts[i].substring(eq + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case "list": intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.split(",")))); break;
                default: intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        OUT.println("  [start " + cls.getName() + "]");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(c);
        c.setup();
    }

    /** Starts whatever the current activity started, and drops finished activities. */
    private void follow() {
        for (int guard = 0; guard < 20 && !stack.isEmpty(); guard++) {
            Activity top = stack.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult request = next == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.getComponent() == null) {
                // An implicit intent goes to the activity of the manifest that answers it, as on a device.
                android.content.pm.ResolveInfo info = top.getPackageManager().resolveActivity(next, 0);
                next = info == null ? null : new Intent(next).setClassName(top, info.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                if (request != null && request.requestCode >= 0) {
                    forResult.put(stack.peek().get(), request);
                }
                idle();
                continue;
            }
            if (top.isFinishing()) {
                OUT.println("  [finish " + top.getClass().getName() + "]");
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    // As the device does, the screen that started this one for a result gets it before it resumes.
                    org.robolectric.shadows.ShadowActivity.IntentForResult started = forResult.remove(top);
                    stack.peek().restart();
                    if (started != null) {
                        shadowOf(stack.peek().get()).receiveResult(started.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    }
                    stack.peek().resume();
                }
                continue;
            }
            break;
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app's requests are answered, no screen has been started and the main looper has had
     * nothing to run for 2.5 s (the app's own timers and threads sleep up to 2 s), 20 s at most.
     */
    private void waitForNetwork() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        String seen = "";
        long stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            follow();
            String now = api.log.size() + "/" + signin.log.size() + "/" + platform.log.size() + "/" + (stack.isEmpty() ? "" : stack.peek().get());
            if (!now.equals(seen)) {
                seen = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 2500) {
                break;
            }
            Thread.sleep(50);
        }
        idle();
    }

    private void printRequests() {
        synchronized (api.log) {
            for (; logged < api.log.size(); logged++) {
                OUT.println("  request: " + api.log.get(logged));
            }
        }
        synchronized (signin.log) {
            for (; signinLogged < signin.log.size(); signinLogged++) {
                OUT.println("  sign-in request: " + signin.log.get(signinLogged));
            }
        }
        synchronized (platform.log) {
            for (; platformLogged < platform.log.size(); platformLogged++) {
                OUT.println("  platform request: " + platform.log.get(platformLogged));
            }
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            OUT.println("  screen: none");
            return;
        }
        Activity a = stack.peek().get();
        OUT.println("  screen: " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "    ");
        Dialog d = topDialog();
        if (d != null) {
            OUT.println("  dialog: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "    ");
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            OUT.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        lastToast = toast;
    }

    private void dump(View v, String indent) {
        // Hidden views, and views laid out off the screen (other pages of a pager), are not shown.
        if (v.getVisibility() != View.VISIBLE
                || (v.getRootView().getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            OUT.println(indent + idName(v) + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return v.getClass().getSimpleName();
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** The last shown dialog of the current screen that is still showing, or null. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity top = stack.isEmpty() ? null : stack.peek().get();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == top)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The visible view whose id name or text is the target, on the dialog first, then the screen. */
    private View find(String target) {
        Dialog d = topDialog();
        View found = null;
        if (d != null) {
            found = search(d.getWindow().getDecorView(), target);
        }
        if (found == null && !stack.isEmpty()) {
            found = search(stack.peek().get().getWindow().getDecorView(), target);
        }
        return found;
    }

    private View search(View v, String target) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.equals(idName(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = search(g.getChildAt(i), target);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
