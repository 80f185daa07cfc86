package com.samsung.accessory.obsato.start;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.android.fotaagent.DeviceRegistration;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import earbuds.Earbuds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

/**
 * Starts the program as the phone would: the Application from the manifest (which starts
 * MainService), the earbuds stand-in paired, then the launcher entry and the screen it leads to,
 * printed (view tree texts and target/start.png). -Dstart=CLASS opens that screen instead; -Dstart=ACTION broadcasts the action
 * with every -Dextra.NAME=VALUE as an extra and prints what the app broadcasts or opens in reply.
 * -Dstart=ACTION_CLASS (a voice-assistant action) calls its executeAction with every -Dparam.NAME=VALUE
 * in the params bundle (where it takes one), and prints the reply and the frames the earbuds received. -Dstart=SERVICE binds that service as
 * a client app does, sends it a request with the -Dextra pairs as its data and prints its replies. -Dstart=tap:TEXT taps what shows TEXT
 * on the screen (or, where nothing does, the view with the id TEXT). While a tap's or broadcast's job runs, a screen it
 * opens shows at once and is printed each time what it shows changes; then it prints the frames the earbuds received,
 * a message shown, the screen if it closed, and a dialog shown (another app's screen only named). -Dstop=TEXT ends
 * the step once that screen shows TEXT (a bar shows as its class and N/MAX, e.g. "ProgressBar 65/100"). Comma-separated steps run in turn.
 * -Dfota.folder=DIR serves DIR as the update server; -Dassistant=true installs the voice assistant, set up;
 * -Dmanufacturer=NAME is the phone's maker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** The screen shown last. */
    static Activity screen;
    /** While a tap's or broadcast's job runs: the screen it opened and what that showed last; stopped by -Dstop. */
    static Activity opened;
    static String showing;
    static boolean following;
    static boolean stopped;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String manufacturer = Build.MANUFACTURER;
        ShadowBuild.setManufacturer(System.getProperty("manufacturer", manufacturer));
        if (Boolean.getBoolean("assistant")) {
            EarbudsLink.installAssistant(app);
        }
        String folder = System.getProperty("fota.folder");
        UpdateServer server = folder == null ? null
                : new UpdateServer(new File(folder), URI.create(DeviceRegistration.server()).getPort());
        Earbuds earbuds = EarbudsLink.connect(app);
        // Animation frames advance only with the clock, so a screen that loops an animation (the tips
        // pager) can still be printed.
        ShadowChoreographer.setPaused(true);
        // Several steps, comma-separated, run in turn (e.g. a screen, then a broadcast, then another screen).
        for (String start : System.getProperty("start", "").split(",", -1)) {
            step(app, earbuds, start);
        }
        if (server != null) {
            server.close();
        }
        // The Application ends as the phone it started on.
        ShadowBuild.setManufacturer(manufacturer);
    }

    static void step(Application app, Earbuds earbuds, String start) throws Exception {
        stopped = false;
        if (start.startsWith("tap:")) {
            tap(app, earbuds, start.substring(4));
        } else if (isClass(start) && Service.class.isAssignableFrom(Class.forName(start))) {
            ask(start, earbuds);
        } else if (isClass(start) && !Activity.class.isAssignableFrom(Class.forName(start))) {
            runAction(start, earbuds);
        } else if (start.isEmpty() || isClass(start)) {
            Intent intent = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) : null;
            String name = intent != null ? intent.getComponent().getClassName() : start;
            if (!isClass(name)) {
                // Until the launcher screen builds: the first screen of the manifest that does.
                System.out.println("screen " + name + " is not built yet");
                for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (isClass(activity.name)) {
                        name = activity.name;
                        break;
                    }
                }
                if (!isClass(name)) {
                    System.out.println("no screen of the manifest is built yet");
                    return;
                }
            }
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // The launcher entry is a trampoline: follow the screens it opens as it finishes.
            for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("opened " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            show(screen = activity);
        } else {
            // A step's own extras follow its action: ACTION?NAME=VALUE&NAME=VALUE.
            String[] own = start.split("[?&]");
            Intent intent = new Intent(own[0]).setPackage(app.getPackageName());
            for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                String key = e.getKey().toString();
                if (key.startsWith("extra.")) {
                    putExtra(intent, key.substring(6), e.getValue().toString());
                }
            }
            for (int i = 1; i < own.length; i++) {
                putExtra(intent, own[i].split("=", 2)[0], own[i].split("=", 2)[1]);
            }
            // The broadcast itself is not printed as a reply.
            act(app, earbuds, 1, () -> app.sendBroadcast(intent));
        }
    }

    /** Taps the view that shows text on the screen (or the nearest parent that takes taps), then prints what followed. */
    static void tap(Application app, Earbuds earbuds, String text) throws Exception {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            view = screen.findViewById(app.getResources().getIdentifier(text, "id", app.getPackageName()));
        }
        if (view == null || !view.isShown()) {
            System.out.println("no \"" + text + "\" on the screen");
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!act(app, earbuds, 0, view::performClick)) {
            show(screen);
        }
    }

    /** The shown view of the tree under view that shows text; null when none does. */
    static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Does step (a tap or a broadcast), following the screen it opens (follow), and, once the earbuds take no more
     * frames, prints the app's broadcasts (the first skip left out), the frames the earbuds received (their opcodes,
     * each with its count) and a message shown, then shows that screen again if it closed, and a new dialog; false
     * when neither a screen nor a dialog came. A screen opened for a result may close by itself (the first run's "You
     * are all set", once its animation has played; it is given the twelve seconds its own fallback takes): the phone
     * then hands its result to the screen that opened it, and what that one opens next (else itself) is shown.
     */
    static boolean act(Application app, Earbuds earbuds, int skip, Runnable step) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens opened before this step are not its result.
        }
        int before = shadowOf(app).getBroadcastIntents().size() + skip;
        Dialog dialog = ShadowDialog.getLatestDialog();
        Toast toast = ShadowToast.getLatestToast();
        earbuds.received.clear();
        opened = null;
        following = true;
        Activity caller = screen;
        step.run();
        settle(earbuds);
        Activity page = opened;
        ShadowActivity.IntentForResult request = request(caller, page);
        for (int i = 0; i < 12 && request != null && !page.isFinishing(); i++) {
            idle();
        }
        following = false;
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent reply : sent.subList(before, sent.size())) {
            System.out.println("broadcast " + reply.getAction() + " " + (reply.getExtras() == null ? "{}" : reply.getExtras().toString()));
        }
        frames(earbuds);
        if (ShadowToast.getLatestToast() != toast) {
            System.out.println("message \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        Intent other = shadowOf(app).getNextStartedActivity();
        if (other != null) {
            // Another app's screen, asked for by its action or address: named, not drawn.
            System.out.println("opened " + other);
        }
        if (opened != null && opened.isFinishing()) {
            show(opened);
            // The screen beneath it shows again, so a next tap finds what that one shows.
            screen = caller == null ? screen : caller;
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        boolean newDialog = shown != null && shown != dialog && shown.isShowing();
        if (newDialog) {
            System.out.println("dialog");
            draw(shown.getWindow().getDecorView());
        }
        if (request != null && page.isFinishing()
                && !act(app, earbuds, 0, () -> shadowOf(caller).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()))) {
            show(caller);
        }
        return page != null || other != null || newDialog;
    }

    /** The request with which caller opened shown for a result; null when shown was opened without one. */
    static ShadowActivity.IntentForResult request(Activity caller, Activity shown) {
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult next; shown != null && caller != null && (next = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            request = next.intent.filterEquals(shown.getIntent()) ? next : request;
        }
        return request == null || request.requestCode < 0 ? null : request;
    }

    /**
     * After each moment of a step's job: a screen the app opened shows at once, as on the phone, and is printed and
     * drawn each time what it shows changes.
     */
    static void follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("opened " + next.getComponent());
            opened = screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            showing = null;
        }
        View root = opened == null ? null : opened.getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && !texts(root, "").equals(showing)) {
            showing = texts(root, "");
            System.out.println("screen " + opened.getClass().getName() + (opened.isFinishing() ? " (finishing)" : ""));
            draw(root);
            stopped = System.getProperty("stop") != null && showing.contains(System.getProperty("stop"));
        }
    }

    /** Idles until the earbuds have taken no frame for a second (two seconds at least): the job behind a tap or broadcast has run. */
    static void settle(Earbuds earbuds) throws Exception {
        idle();
        for (int seen = -1, i = 0; i < 120 && seen != earbuds.received.size() && !stopped; i++) {
            seen = earbuds.received.size();
            idle();
        }
    }

    /**
     * The voice assistant's part: it loads the action class, sends the -Dparam.NAME=VALUE pairs as the
     * "params" bundle entry (each name with a list of values) with the callback, or the callback alone where the
     * action takes no bundle, and waits for the reply.
     */
    static void runAction(String name, Earbuds earbuds) throws Exception {
        HashMap<String, List<String>> params = new HashMap<>();
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            if (e.getKey().toString().startsWith("param.")) {
                params.put(e.getKey().toString().substring(6), new ArrayList<>(List.of(e.getValue().toString())));
            }
        }
        Bundle extra = new Bundle();
        extra.putSerializable("params", params);
        earbuds.received.clear();
        Object action = Class.forName(name).getConstructor().newInstance();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onComplete(String result) {
                System.out.println("reply " + result);
            }
        };
        try {
            action.getClass().getMethod("executeAction", Bundle.class, ResponseCallback.class).invoke(action, extra, callback);
        } catch (NoSuchMethodException e) {
            action.getClass().getMethod("executeAction", ResponseCallback.class).invoke(action, callback);
        }
        idle();
        frames(earbuds);
    }

    /**
     * A client app's part, as the diagnostics app asks the self-diagnostics service: it binds the service, registers its
     * Messenger (3090), sends a request (3001) with the -Dextra.NAME=VALUE pairs as its data and prints each reply, the
     * request's answer awaited (ten seconds at most), then the frames the earbuds received.
     */
    static void ask(String name, Earbuds earbuds) throws Exception {
        Messenger service = new Messenger(Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get().onBind(new Intent()));
        int[] replies = {0};
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            System.out.println("reply " + reply.what + " " + reply.getData());
            replies[0]++;
            return true;
        }));
        earbuds.received.clear();
        Message register = Message.obtain(null, 3090);
        register.replyTo = client;
        service.send(register);
        Message request = Message.obtain(null, 3001);
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            if (e.getKey().toString().startsWith("extra.")) {
                request.getData().putString(e.getKey().toString().substring(6), e.getValue().toString());
            }
        }
        request.replyTo = client;
        service.send(request);
        for (int i = 0; i < 10 && replies[0] < 2; i++) {
            idle();
        }
        frames(earbuds);
    }

    /** Prints the frames the earbuds received: each opcode with its count, and a setting's few bytes (an update's data only counted). */
    static void frames(Earbuds earbuds) {
        Map<Byte, Integer> frames = new LinkedHashMap<>();
        for (Byte opcode : new ArrayList<>(earbuds.received)) {
            frames.merge(opcode, 1, Integer::sum);
        }
        for (Map.Entry<Byte, Integer> frame : frames.entrySet()) {
            byte[] setting = earbuds.settings.get(frame.getKey());
            boolean shown = setting != null && setting.length <= 8;
            System.out.println("earbuds received " + frame.getKey() + (shown ? " " + Arrays.toString(setting) : "") + " (" + frame.getValue() + " frames)");
        }
    }

    static boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20 && !stopped; i++) {
            // The clock moves on too, so an open screen's paused frame lets the messages behind it run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (following) {
                follow();
            }
            Thread.sleep(50);
        }
    }

    static void putExtra(Intent intent, String name, String value) {
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else if (value.matches("-?\\d+")) {
            intent.putExtra(name, Integer.parseInt(value));
        } else {
            intent.putExtra(name, value);
        }
    }

    static void show(Activity activity) throws Exception {
        idle();
        // Frames are paused: two frames' time lets the window lay itself out at phone size, the list
        // rows it asked for since it opened included.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        draw(activity.getWindow().getDecorView());
    }

    /** Prints the window's texts and draws it to target/start.png. */
    static void draw(View root) {
        int width = root.getWidth();
        int height = root.getHeight();
        System.out.print(texts(root, ""));
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no picture: " + e);
        }
    }

    /** The lines of what the tree under view shows: its texts, and a bar's value. */
    static String texts(View view, String indent) {
        String lines = "";
        if (view.getVisibility() != View.VISIBLE) {
            return lines;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines += indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"\n";
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            lines += indent + view.getClass().getSimpleName() + " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax() + "\n";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                lines += texts(group.getChildAt(i), indent + "  ");
            }
        }
        return lines;
    }
}
