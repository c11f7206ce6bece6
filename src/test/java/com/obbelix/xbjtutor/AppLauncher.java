package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.testing.Session;
import com.obbelix.xbjtutor.activity.CoverActivity;
import com.obbelix.xbjtutor.service.RobotConnectService;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): Robolectric hosts the app. It starts a stand-in API server of its
 * own, launches the manifest's launcher activity under the manifest's Application, lets the looper
 * and the clock run, and prints every screen the app reaches with the texts it shows (and a pager's
 * page), the showing dialog's texts and the toasts shown since. As the system would, it runs the
 * start command of each service the app starts and goes back to the screen below when one
 * finishes. With -Dphone=.. -Dpassword=.. it types them into the login screen and presses the
 * login button; -Dtaps=item,item,.. then acts one item after the other, on the showing dialog
 * first: field_id=text types the text into that field (text @code:PHONE is the last SMS code the
 * server sent to PHONE), view_id presses that view, any other item taps the view showing that text
 * (or hint). -Dpen=NAME: a pen of that name advertises within reach of the app's BLE scans.
 * -Dteacher=MSG;MSG;..: after the last item the teacher's side sends these classroom messages
 * (JSON) into the room of the live class, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The advertised pen always reports this fixed address; only its name comes from -Dpen.
     */
    private static final String PEN_ADDRESS = "AA:BB:CC:DD:EE:07";

    /**
     * The back stack, with the top screen first (push and peek). services holds one controller per
     * service class name.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final String pen = System.getProperty("pen");
    /**
     * Counts the start commands of all services together, so the first startId is 1.
     */
    private int startId;
    /**
     * shownToastCount at the last print, so a toast is printed only while it is newer than that
     * print.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // A server of its own, as the tests have: runs of other checkouts reset the shared one.
        ApiHelper.setBaseUrl(Session.server().baseUrl());
        // Robolectric runs no service by itself: the host binds the app to its pen service.
        services.put(RobotConnectService.class.getName(), Pens.bindableService());
        // Bluetooth is switched on only when a pen is meant to advertise.
        if (pen != null) {
            Pens.setBluetoothOn(true);
        }
        Deque<String> taps = items("taps", ",");
        open(Robolectric.buildActivity(CoverActivity.class).setup());
        print();
        String phone = System.getProperty("phone");
        boolean acted = true;
        // step() is true when a screen opened or closed. acted keeps the loop running while login
        // or tap items remain. The run ends once the items are used up and step() runs out its
        // time, or once the stack is empty.
        while ((step() || acted) && !screens.isEmpty()) {
            print();
            Activity screen = screens.peek().get();
            if (screen instanceof LoginActivity && phone != null) {
                act(screen, "et_input_phone_num=" + phone);
                act(screen, "et_input_psw=" + System.getProperty("password"));
                act(screen, "pb_login");
                // Cleared so that the login is typed only once, even if the login screen comes
                // back.
                phone = null;
            } else if (taps.isEmpty()) {
                acted = false;
            } else if (!act(screen, taps.poll())) {
                // An item that matches nothing ends the whole run, and the teacher messages are
                // then not sent.
                return;
            }
        }
        Deque<String> messages = items("teacher", ";");
        if (!messages.isEmpty()) {
            // The room is the one of the course stored under "courseid" for CoursePlayFragment in
            // ConfigCache.
            JSONObject course = Session.server().store()
                    .course(String.valueOf(ConfigCache.getInstance().getConfigValue("CoursePlayFragment", "courseid")));
            if (course == null) {
                System.out.println("!! no live class for the teacher");
                return;
            }
            for (String message : messages) {
                System.out.println("-> teacher: " + message);
                Session.teacherSays(course.getIntValue("roomid"), course.getLongValue("tid"), message);
                // One step after each message lets the app react, and possibly change screens,
                // before the print.
                step();
                print();
            }
        }
    }

    private static Deque<String> items(String property, String separator) {
        // Splitting an unset property ("") yields [""]. Removing that entry leaves no items.
        Deque<String> items = new ArrayDeque<>(Arrays.asList(System.getProperty(property, "").split(separator)));
        items.remove("");
        return items;
    }

    /**
     * Types into the field of a field_id=text item, presses the view of a view_id item, or taps the
     * view showing the item's text; the showing dialog's views first.
     */
    private boolean act(Activity screen, String item) {
        Dialog dialog = dialog();
        int eq = item.indexOf('=');
        // eq > 0, so an item that starts with '=' is looked up whole as an id name. An id of 0
        // means no id resource has that name.
        int id = id(eq > 0 ? item.substring(0, eq) : item);
        // The dialog's view wins when the dialog has one with this id; otherwise the screen's view
        // is used.
        View view = id == 0 ? null : dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id)
                : screen.findViewById(id);
        // An id item without '=' presses the view. With '=' only a TextView (EditText included)
        // takes the text. Items that name no id are tapped by text, on the dialog first and then
        // on the screen.
        if (view != null && eq < 0) {
            return press(view);
        } else if (view instanceof TextView) {
            String text = item.substring(eq + 1);
            if (text.startsWith("@code:")) {
                // "@code:" is 6 characters long. The rest is the phone number whose last SMS code
                // the server's test path returns.
                text = JSON.parseObject(Session.get("/_test/lastCode?phone=" + text.substring(6))).getString("code");
            }
            ((TextView) view).setText(text);
            return true;
        } else if (id == 0 && (dialog != null && tap(dialog.getWindow().getDecorView(), item)
                || tap(screen.getWindow().getDecorView(), item))) {
            return true;
        }
        System.out.println("!! nothing on the screen for " + item);
        return false;
    }

    /** Taps the first shown view that shows this text (or, while empty, this hint), as a user would. */
    private static boolean tap(View view, String text) {
        // isShown() is false when this view or any parent is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView) {
            TextView shown = (TextView) view;
            // The hint counts only while the text is empty, which is when the user sees it.
            CharSequence label = shown.getText().length() > 0 ? shown.getText() : shown.getHint();
            if (label != null && text.equals(label.toString())) {
                return press(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A touch on the view goes to it or its nearest parent that takes touches: one that is
     * focusable in touch mode takes the focus first, as on a device; otherwise it is clicked.
     */
    private static boolean press(View view) {
        View target = view;
        // Walks up to the nearest parent that is clickable or focusable in touch mode. It stops at
        // the top of the tree, whose parent is no View.
        while (!target.isClickable() && !target.isFocusableInTouchMode() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.isFocusableInTouchMode() && !target.isFocused()) {
            // A first press on a view that is focusable in touch mode only focuses it; a second
            // press clicks it.
            return target.requestFocus();
        }
        target.performClick();
        return true;
    }

    /** The latest dialog showing over the top screen, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // getShownDialogs lists the newest dialog last, so the loop walks backwards.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            // A dialog's context may wrap its activity, so it is unwrapped until the activity is
            // reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog with no activity behind it counts as over any screen. One owned by an
            // activity counts only when that activity is the top screen.
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || !screens.isEmpty() && owner == screens.peek().get())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The new screen comes on top; the one below stops. */
    private void open(ActivityController<? extends Activity> screen) {
        if (!screens.isEmpty()) {
            // Pause and then stop, as the system does to the screen being covered.
            screens.peek().pause().stop();
        }
        screens.push(screen);
    }

    /**
     * Runs the app until it opens a screen or closes the top one (true), about four seconds of its
     * clock at the most (false).
     */
    private boolean step() throws InterruptedException {
        // 40 rounds of idle() at 100 ms of app clock each: about 4 s before this returns false.
        for (int i = 0; i < 40; i++) {
            idle();
            // Starts made from the application and starts made from the top screen are read from
            // different shadows, so both are checked. Only one intent is taken per round.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null && !screens.isEmpty()) {
                started = shadowOf(screens.peek().get()).getNextStartedActivity();
            }
            ActivityController<? extends Activity> top = screens.peek();
            // An intent without a component opens no screen here.
            boolean moved = started != null && started.getComponent() != null;
            if (moved) {
                try {
                    open(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            boolean back = false;
            // The loop iterates over a copy because it removes entries from screens.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    screens.remove(screen);
                    // back is true only when the top screen itself finished and nothing new
                    // opened. Only then is the screen below restarted. Such a top screen is still
                    // resumed, so it is paused and stopped before destroy. Any other finishing
                    // screen was already stopped, either by open() or as a lower screen.
                    back |= screen == top && !moved;
                    (screen == top && !moved ? screen.pause().stop() : screen).destroy();
                }
            }
            if (back && !screens.isEmpty()) {
                screens.peek().restart().resume();
            }
            moved |= back;
            if (moved) {
                // 50 more rounds, 5 s of app clock, let the new screen load before it is printed.
                for (int j = 0; j < 50; j++) {
                    idle();
                }
                return true;
            }
        }
        return false;
    }

    /** 100 ms of the app's clock: started services run their start command, the pen advertises. */
    private void idle() throws InterruptedException {
        // idleFor moves the simulated clock on by 100 ms and runs what falls due. The real 20 ms
        // sleep gives other threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        Intent start;
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The first start of a class creates its service. Later starts only run the start
            // command, as on a device.
            ServiceController<? extends Service> service = services.computeIfAbsent(start.getComponent().getClassName(),
                    name -> {
                        try {
                            return Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
            service.withIntent(start).startCommand(0, ++startId);
        }
        if (pen != null) {
            // The pen advertises again on every tick, so a scan started at any time can find it.
            Pens.advertise(PEN_ADDRESS, pen);
        }
    }

    private static int id(String name) {
        // Returns 0 when no id resource has this name.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private void print() {
        StringBuilder texts = new StringBuilder();
        if (!screens.isEmpty()) {
            collect(screens.peek().get().getWindow().getDecorView(), texts);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.append("\n  -- dialog");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        Toast toast = ShadowToast.getLatestToast();
        // getLatestToast keeps returning an old toast, so the count is compared to decide whether
        // a new one has been shown.
        if (ShadowToast.shownToastCount() > toasts && toast != null) {
            texts.append("\n  -- toast");
            if (toast.getView() != null) {
                collect(toast.getView(), texts);
            } else {
                // A toast without a custom view is printed as its plain text.
                texts.append("\n   ").append(ShadowToast.getTextOfLatestToast());
            }
        }
        toasts = ShadowToast.shownToastCount();
        System.out.println("== " + (screens.isEmpty() ? "(no screen)" : screens.peek().get().getClass().getName()) + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // GONE and INVISIBLE views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // The current page is 0-based and printed 1-based: item 0 of 3 prints "[page 1/3]".
            texts.append("\n   [page ").append(((ViewPager) view).getCurrentItem() + 1).append('/')
                    .append(((ViewPager) view).getAdapter().getCount()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
