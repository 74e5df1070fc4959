package com.nornetia.fo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.gameplus.PlatformServer;
import com.nornetia.stub.signin.SigninServer;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app in Robolectric from the launcher activity of the manifest, with the stand-in
 * servers up, follows every activity the app starts, and performs the user steps of the file given as
 * -Dsteps=FILE (one a line; # starts a comment; ${api} is the API stand-in's base URL):
 * <pre>
 *   open CLASS [name=value | name:int=1 | name:bool=true | name:list=a,b ...]   open a screen by intent
 *   tap ID_NAME_OR_TEXT   longpress ID_NAME_OR_TEXT   type ID_NAME TEXT   swipe ID_NAME   back   wait   print
 *   end ID_NAME   refresh ID_NAME   pick ID_NAME TEXT   link URL   shake   picture NAME
 *   broadcast ACTION [extras as for open]
 * </pre>
 * Without -Dsteps it starts the launcher, waits and prints. It prints each request the app sent with the answer.
 * It plays the device too: a finished screen hands its result to the one that started it, the shown window gets
 * the focus, each page a WebView loads is fetched and reported to its WebViewClient, the gallery and the camera
 * answer with the pictures the steps put on the device, and the device has an accelerometer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.Browser.class)
public class StartApp {

    private static final PrintStream OUT = System.out;
    /** The pictures on the device, oldest first; the device's media store lists them. */
    static final List<File> PICTURES = new ArrayList<>();

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code each screen was started with, for the result it hands back when it finishes. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The page each WebView last got reported as loaded. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private ApiServer api;
    private SigninServer signin;
    private PlatformServer platform;
    private int logged;
    private int signinLogged;
    private int platformLogged;
    private android.widget.Toast lastToast;
    private View focused;
    /** The clickable span whose text the last search matched, if it matched one. */
    private ClickableSpan span;
    /** How many more matches the search passes over before it takes one. */
    private int skip;

    @Test
    public void run() throws Exception {
        api = ApiServer.startForApp();
        // The accounts the sign-in stand-ins accept: -Dsignin.user (ptsdk) or -Dgameplus.phone (GamePlus), -Dsignin.password.
        System.setProperty("signin.user", System.getProperty("signin.user", "player01"));
        System.setProperty("signin.password", System.getProperty("signin.password", "right-pw"));
        signin = SigninServer.startForApp();
        platform = PlatformServer.start(System.getProperty("gameplus.phone", "13800000000"), System.getProperty("signin.password"));
        // The device: a touch screen in touch mode (as a phone starts: no view keeps the key focus that a touch
        // would not give it), an accelerometer, and a media store that lists the pictures put on it.
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        String file = System.getProperty("steps");
        List<String> steps = file == null || file.isEmpty()
                ? Arrays.asList("launch", "wait", "print")
                : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        if (file != null && !file.isEmpty() && !steps.contains("launch") && !steps.stream().anyMatch(s -> s.startsWith("open "))) {
            steps = new ArrayList<>(steps);
            steps.add(0, "launch");
        }
        for (String line : steps) {
            String step = line.trim().replace("${api}", api.base()).replace("${sms}", lastSms());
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
                start(launch, -1);
                break;
            }
            case "open":
                start(extras(new Intent(RuntimeEnvironment.getApplication(), Class.forName(w[1])), step.split("\\s+")), -1);
                break;
            case "tap":
                tap(found(step.substring(4).trim()));
                break;
            case "longpress":
                longPress(found(step.substring(10).trim()));
                break;
            case "type": {
                View v = find(w[1]);
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "swipe": {
                View v = find(w[1]);
                int item = (Integer) v.getClass().getMethod("getCurrentItem").invoke(v);
                v.getClass().getMethod("setCurrentItem", int.class).invoke(v, item + 1);
                break;
            }
            case "back":
                backKey();
                break;
            case "end":
                scrollToEnd(list(found(w[1])));
                break;
            case "refresh":
                drag(list(found(w[1])), true);
                break;
            case "pick":
                pick((Spinner) found(w[1]), w[2]);
                break;
            case "link":
                link(w[1]);
                break;
            case "shake":
                shake();
                break;
            case "picture":
                picture(w[1]);
                break;
            case "broadcast": {
                Context ctx = RuntimeEnvironment.getApplication();
                ctx.sendBroadcast(extras(new Intent(w[1]).setPackage(ctx.getPackageName()), step.split("\\s+")));
                idle();
                // The status bar: the notifications the app now shows.
                for (android.app.Notification n : shadowOf((android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    OUT.println("  [notification " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText() + "]");
                }
                break;
            }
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

    private View found(String target) {
        View v = find(target);
        if (v == null) {
            throw new IllegalStateException("not on the screen: " + target);
        }
        return v;
    }

    /**
     * Clicks the span or the view the search found: the first of the view and its parents that has a click
     * listener, reacts to touch only (then the view gets a touch at its centre), is a row of a list (then the
     * list's item click) or is clickable.
     */
    private void tap(View v) throws Exception {
        if (span != null) {
            span.onClick(v);
            return;
        }
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
            if (touchOnly(c)) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                long now = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    touch(v, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
                }
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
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

    /** True when the app's own class of the view handles touch (an OnTouchListener, or its own onTouchEvent). */
    private static boolean touchOnly(View c) throws Exception {
        if (listener(c, "mOnTouchListener") != null) {
            return true;
        }
        String owner = c.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName();
        return !owner.startsWith("android.") && !owner.startsWith("com.android.") && !owner.startsWith("com.handmark.");
    }

    /** The view's listener kept under that name (mOnTouchListener, mOnLongClickListener), or null. */
    private static Object listener(View v, String name) throws Exception {
        java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(v);
        if (listeners == null) {
            return null;
        }
        java.lang.reflect.Field f = listeners.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(listeners);
    }

    /** A finger at (x, y) of the view's window, delivered to the window as the screen would. */
    private static void touch(View v, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A finger drags the list from its top to its bottom (a pull down), or from its bottom to its top. A pull down
     * starts on the rows, below the list's headers: a banner there keeps the finger for its own pages.
     */
    private void drag(AbsListView list, boolean down) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = down ? at[1] + rowsTop(list) + 10 : at[1] + list.getHeight() - 10;
        float to = down ? from + list.getHeight() - 20 : at[1] + 10;
        long now = SystemClock.uptimeMillis();
        touch(list, now, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            touch(list, now, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
        }
        touch(list, now, MotionEvent.ACTION_UP, x, to);
    }

    /** Where the list's rows begin on the screen: below the headers it shows. */
    private static int rowsTop(AbsListView list) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int shown = Math.min(headers - list.getFirstVisiblePosition(), list.getChildCount());
        return shown <= 0 ? 0 : list.getChildAt(shown - 1).getBottom();
    }

    /** Long-clicks the first of the view and its parents that has a long-click listener, or its list's row. */
    private static void longPress(View v) throws Exception {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (listener(c, "mOnLongClickListener") != null) {
                c.performLongClick();
                return;
            }
            if (c.getParent() instanceof AdapterView && ((AdapterView<?>) c.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.getOnItemLongClickListener().onItemLongClick(list, c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performLongClick();
    }

    /** The back key, down and up, to the window that has the focus. */
    private void backKey() {
        View window = topWindow();
        if (window == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** The list the view is, holds (a pull-to-refresh view) or lies in. */
    private static AbsListView list(View v) {
        if (v instanceof PullToRefreshBase) {
            v = ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        while (!(v instanceof AbsListView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return (AbsListView) v;
    }

    /**
     * A finger drags the list up until its last row is laid out on the screen (its scroll listeners see the drags
     * and flings); a finger that then pulls on at the end pulls a pull-to-refresh list from its end.
     */
    private void scrollToEnd(AbsListView list) {
        View pull = list;
        while (pull != null && !(pull instanceof PullToRefreshBase)) {
            pull = pull.getParent() instanceof View ? (View) pull.getParent() : null;
        }
        for (int i = 0; i < 200 && list.canScrollVertically(1); i++) {
            drag(list, false);
            if (pull != null && ((PullToRefreshBase<?>) pull).isRefreshing()) {
                return; // the drag reached the end and pulled on
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        // A list that loads its next page on a pull from its end gets that pull.
        if (pull != null && ((PullToRefreshBase<?>) pull).getMode().showFooterLoadingLayout()) {
            drag(list, false);
        }
    }

    /** Picks the Spinner's item whose text is the given one, as its drop-down list would. */
    private static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getView(i, null, spinner);
            Object value = spinner.getItemAtPosition(i);
            if ((item instanceof TextView && text.contentEquals(((TextView) item).getText()))
                    || (value != null && text.equals(value.toString()))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new IllegalStateException("the list has no " + text);
    }

    /** A hand shaking the device: four accelerometer samples 80 ms apart, swinging left and right. */
    private void shake() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 4; i++) {
            Thread.sleep(80);
            float x = i % 2 == 0 ? 25f : -25f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 9.8f, x / 2}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    /** Puts a small picture (a PNG of one colour) in the device's Pictures folder, where the media store lists it. */
    private static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        draw(f, name.hashCode());
        PICTURES.add(f);
        OUT.println("  [picture " + f + "]");
    }

    private static void draw(File f, int color) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color);
            }
        }
        f.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "png", f);
    }

    /** Hands the URL to the page's WebViewClient as a tapped link would; a link it leaves to the page is loaded. */
    private void link(String url) {
        List<WebView> webs = new ArrayList<>();
        for (View window : windows()) {
            views(window, WebView.class, false, webs);
        }
        if (webs.isEmpty()) {
            throw new IllegalStateException("no web page on the screen");
        }
        WebView web = webs.get(0);
        WebViewClient client = ((ShadowWebView) Shadow.extract(web)).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
    }

    /** Plays the browser: the page the WebView was told to load is fetched and reported loaded, once. */
    private void loadPage(WebView web) {
        Browser shadow = Shadow.extract(web);
        String url = shadow.getLastLoadedUrl();
        if (url == null || url.equals(pages.get(web)) || !url.startsWith("http")) {
            return;
        }
        pages.put(web, url);
        WebViewClient client = shadow.getWebViewClient();
        if (client != null) {
            client.onPageStarted(web, url, null);
        }
        String host = Uri.parse(url).getHost();
        int status = -1;
        if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                status = c.getResponseCode();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>", java.util.regex.Pattern.DOTALL)
                            .matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (title.find()) {
                        shadow.titles.put(url, title.group(1));
                    }
                }
            } catch (java.io.IOException e) {
                status = -1;
            }
        }
        shadow.pushEntryToHistory(url);
        OUT.println("  [page " + url + " -> " + (status < 0 ? "not reached" : String.valueOf(status)) + "]");
        if (shadow.titles.containsKey(url) && shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onReceivedTitle(web, shadow.titles.get(url));
        }
        if (client != null) {
            if (status < 0) {
                client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "not reached", url);
            }
            client.onPageFinished(web, url);
        }
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onProgressChanged(web, 100);
        }
    }

    private static Intent extras(Intent intent, String[] parts) {
        for (int i = 2; i < parts.length; i++) {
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
    private void start(Intent intent, int requestCode) {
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
        requestCodes.put(c.get(), requestCode);
        c.setup();
    }

    /**
     * Starts whatever the current activity started (an implicit intent goes to the manifest's activity that answers
     * it, else to the device's gallery or camera), drops finished activities and hands their results back, gives
     * the top window the focus and loads the pages of its WebViews.
     */
    private void follow() {
        for (int guard = 0; guard < 20 && !stack.isEmpty(); guard++) {
            Activity top = stack.peek().get();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(top).getNextStartedActivity(); // the same intent, kept in the other list
            }
            Intent next = started == null ? null : started.intent;
            if (next != null && next.getComponent() == null) {
                android.content.pm.ResolveInfo info = top.getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    device(next, started.requestCode);
                    continue;
                }
                next = new Intent(next).setClassName(top, info.activityInfo.name);
            }
            if (next != null) {
                start(next, started.requestCode);
                idle();
                continue;
            }
            if (top.isFinishing()) {
                OUT.println("  [finish " + top.getClass().getName() + "]");
                stack.pop().pause().stop().destroy();
                Integer code = requestCodes.remove(top);
                if (!stack.isEmpty()) {
                    resume(code == null ? -1 : code, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                continue;
            }
            break;
        }
        frames();
        View window = topWindow();
        if (window != focused) {
            if (focused != null && focused.isAttachedToWindow()) {
                focus(focused, false);
            }
            focused = window;
            if (window != null) {
                focus(window, true);
            }
        }
        for (View w : windows()) {
            for (WebView web : views(w, WebView.class, false, new ArrayList<>())) {
                loadPage(web);
            }
        }
        idle();
    }

    /** The screen below comes back: it gets the result (of a request) before it resumes, as on a device. */
    private void resume(int requestCode, int resultCode, Intent data) {
        ActivityController<? extends Activity> c = stack.peek();
        c.restart();
        if (requestCode >= 0) {
            shadowOf(c.get()).callOnActivityResult(requestCode, resultCode, data);
        }
        c.resume();
        idle();
    }

    /**
     * What the device's own apps answer: the gallery (pick, get content) hands back its newest picture, the camera
     * takes a picture into the file it is given. Other requests that no activity answers are dropped.
     */
    private void device(Intent request, int requestCode) {
        String action = String.valueOf(request.getAction());
        OUT.println("  [device: " + action + "]");
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            stack.peek().pause().stop();
            Intent data = PICTURES.isEmpty() ? null
                    : new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PICTURES.size()));
            resume(requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            stack.peek().pause().stop();
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try {
                if (out != null) {
                    draw(new File(out.getPath()), 0x3366cc);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            resume(requestCode, Activity.RESULT_OK, null);
        }
    }

    private static void focus(View window, boolean hasFocus) {
        if (window.getViewRootImpl() != null) {
            ((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callWindowFocusChanged(hasFocus);
        } else {
            window.dispatchWindowFocusChanged(hasFocus);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames while views scroll (a pager settling on its page), as the screen would. */
    private void frames() {
        for (int i = 0; i < 60; i++) {
            layout();
            boolean moved = false;
            for (View w : windows()) {
                moved |= computeScroll(w);
            }
            if (!moved) {
                return;
            }
        }
    }

    private static boolean computeScroll(View v) {
        int x = v.getScrollX();
        int y = v.getScrollY();
        v.computeScroll();
        boolean moved = x != v.getScrollX() || y != v.getScrollY();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                moved |= computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
        return moved;
    }

    /** Lets the views lay out (a frame of the screen). */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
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

    /** The code of the last SMS the platform sent, as the user reads it on the phone. */
    private String lastSms() {
        synchronized (platform.log) {
            for (int i = platform.log.size() - 1; i >= 0; i--) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("验证码是(\\d+)").matcher(platform.log.get(i));
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        return "";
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
        for (View p : popups()) {
            OUT.println("  popup:");
            dump(p, "    ");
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
            Context owner = owner(shown.get(i).getContext());
            if (shown.get(i).isShowing() && (owner == null || owner == top)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The shown popup windows of the current screen, the last shown last. */
    private List<View> popups() {
        List<View> shown = new ArrayList<>();
        if (stack.isEmpty()) {
            return shown;
        }
        Activity top = stack.peek().get();
        ShadowWindowManagerImpl wm = Shadow.extract(top.getWindowManager());
        for (View v : wm.getViews()) {
            if (v.getClass().getName().endsWith("PopupDecorView") && v.isShown() && v instanceof ViewGroup
                    && ((ViewGroup) v).getChildCount() > 0 && owner(((ViewGroup) v).getChildAt(0).getContext()) == top) {
                shown.add(v);
            }
        }
        return shown;
    }

    private static Context owner(Context owner) {
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity ? owner : null;
    }

    /** The windows of the current screen, the top one first: popups, the dialog, the screen. */
    private List<View> windows() {
        List<View> all = new ArrayList<>();
        List<View> p = popups();
        for (int i = p.size() - 1; i >= 0; i--) {
            all.add(p.get(i));
        }
        Dialog d = topDialog();
        if (d != null) {
            all.add(d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            all.add(stack.peek().get().getWindow().getDecorView());
        }
        return all;
    }

    /** The window that has the focus: the top one that takes it. */
    private View topWindow() {
        for (View w : windows()) {
            ViewGroup.LayoutParams lp = w.getLayoutParams();
            if (!(lp instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return w;
            }
        }
        return null;
    }

    /**
     * The visible view whose id name or text (or the text of one of its links) is the target, on the popups first,
     * then the dialog, then the screen; a list row below the fold is scrolled into view.
     */
    private View find(String target) {
        span = null;
        // NAME#N is the N-th view of that id name or text (views without an id go by their class name).
        int nth = target.matches(".+#\\d+") ? Integer.parseInt(target.substring(target.lastIndexOf('#') + 1)) - 1 : 0;
        target = target.matches(".+#\\d+") ? target.substring(0, target.lastIndexOf('#')) : target;
        List<View> windows = windows();
        // The views on the screen first, then those that a scroll of their parent brings there.
        for (boolean all : new boolean[] {false, true}) {
            for (View w : windows) {
                skip = nth;
                View found = search(w, target, all);
                if (found != null && all) {
                    found.requestRectangleOnScreen(new android.graphics.Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    layout();
                }
                if (found != null && (!all || found.getGlobalVisibleRect(new android.graphics.Rect()))) {
                    return found;
                }
            }
        }
        for (View w : windows) {
            for (AbsListView list : views(w, AbsListView.class, true, new ArrayList<>())) {
                int first = list.getFirstVisiblePosition();
                for (int pos = 0; pos < list.getCount(); pos++) {
                    list.setSelection(pos);
                    layout();
                    skip = nth;
                    View found = search(list, target, false);
                    if (found != null) {
                        return found;
                    }
                }
                list.setSelection(first);
                layout();
            }
        }
        return null;
    }

    /** The shown views of that type in the tree (only those on the screen when onScreen is set). */
    private static <T extends View> List<T> views(View v, Class<T> type, boolean onScreen, List<T> into) {
        if (!v.isShown() || (onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return into;
        }
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, onScreen, into);
            }
        }
        return into;
    }

    /** Searches the shown views; as in the print, views laid out off the screen only when all is set. */
    private View search(View v, String target, boolean all) {
        if (v.getVisibility() != View.VISIBLE
                || (!all && v.getRootView().getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        if ((target.equals(idName(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText()))) && skip-- <= 0) {
            return v;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (target.contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) {
                    span = link;
                    return v;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = search(g.getChildAt(i), target, all);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The browser's WebView: its title is the page's own {@code <title>} once fetched (till then, its URL). */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        final Map<String, String> titles = new HashMap<>();

        @Implementation
        @Override
        protected String getTitle() {
            return titles.getOrDefault(super.getTitle(), super.getTitle());
        }
    }

    /**
     * The device's media store (content://media): lists the pictures the steps put on the device, newest first,
     * one row each (_id, _data, mime_type, date_added), and opens them.
     */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection
                    : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
            MatrixCursor rows = new MatrixCursor(columns);
            String last = uri.getLastPathSegment();
            for (int id = PICTURES.size(); id >= 1; id--) {
                if (last != null && last.matches("\\d+") && Integer.parseInt(last) != id) {
                    continue;
                }
                File f = PICTURES.get(id - 1);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case MediaStore.Images.Media._ID: row[i] = id; break;
                        case MediaStore.Images.Media.DATA: row[i] = f.getAbsolutePath(); break;
                        case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/png"; break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[i] = f.getName(); break;
                        case MediaStore.Images.Media.DATE_ADDED: row[i] = id; break;
                        default: row[i] = null;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(PICTURES.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
