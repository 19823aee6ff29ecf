/*
 * Base class for the app's Robolectric tests. Before each test it starts a BackendServer, puts its
 * URL in the database property, gives every media source a length of 1000 ms, sets up Picasso's
 * provider and resets static flags that other tests change. Helpers launch screens from the
 * intents the app fires, read the newest dialog and toast, click views and move the main looper's
 * clock. The static last controller lets a test pause and resume whichever screen build made most
 * recently.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.zallevia.kareorjite.backend.BackendServer;
import com.zallevia.kareorjite.kareorjiteins.Confi.App_confi;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.Metho.Shared;
import com.zallevia.kareorjite.kareorjiteins.Metho.ads_sets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Does the host's part for the app under Robolectric: backend, media, Picasso, launching screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected BackendServer backend;
    protected Context app = RuntimeEnvironment.getApplication();
    protected SharePrefernc prefs = new SharePrefernc(app);
    protected Shared shared = new Shared(app);
    /** The controller of the activity built last. */
    protected static ActivityController<? extends Activity> last;

    /** A fresh process: starts the backend stand-in and points the Firebase stand-in at it. */
    @Before
    public void start() throws Exception {
        backend = new BackendServer(0);
        // The database URL is read from this system property; SplashTest clears it to take the
        // database out of the flow.
        System.setProperty("firebase.database.url", backend.url());
        // Every media source reports a duration of 1000 ms and no preparation delay, so players
        // can be prepared under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Sets up Picasso's content provider so that image loading in the screens has it in place.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // These are static fields, so a value changed by an earlier test would otherwise carry
        // into this one.
        MainActivity.isStartTimer_fb = false;
        ads_sets.check_for_inter_click = false;
        App_confi.max_valu_of_share = 50;
    }

    @After
    public void stop() {
        // Stops the server started in start, so each test gets its own.
        backend.stop();
    }

    /** Runs the main looper, 20 ms of its time at a time, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time, but the app's time only moves through idleFor. Each
        // pass lets background threads, such as network replies, run for 20 ms and then moves the
        // looper forward by the same amount.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent holds the launcher activity's component, so build can create that
        // activity from its class name.
        return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity build(Intent intent) {
        try {
            // Loads the class named by the intent's component; an intent without a component
            // throws a NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the screen returned
            // is already shown; its controller is kept in last.
            last = Robolectric.buildActivity(type, intent).setup();
            return last.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextIntent() {
        // Removes and returns the oldest started intent not yet taken, or null when none are left;
        // each call uses one up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start activities, and builds the one of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            // Takes every intent started so far, so intents of other types are used up as well.
            for (Intent intent; (intent = nextIntent()) != null; ) started.add(intent);
            return !started.isEmpty();
        });
        // Only the first intent whose component names the requested class is built; the other
        // intents taken are dropped without being built.
        for (Intent intent : started)
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()))
                return type.cast(build(intent));
        throw new AssertionError(type.getName() + " not started: " + started);
    }

    /** The home screen, opened by the splash with the backend's settings. */
    public static MainActivity home() {
        // The splash starts MainActivity only after the backend replies, so next does the waiting.
        launch();
        return next(MainActivity.class);
    }

    public static Dialog dialog() {
        // The newest dialog created, even if it has been dismissed; null if none has been made in
        // this test.
        return ShadowDialog.getLatestDialog();
    }

    /** Every text that a view shows, joined by "|". */
    public static String text(View view) {
        // A TextView ends the recursion with its text and a separator, a layout adds its
        // children's texts depth-first, and any other view adds nothing; a layout holding texts A
        // and B gives A|B|.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(text(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog) {
        // Starts from the decor view, so the title and buttons are included along with the
        // content.
        return text(dialog.getWindow().getDecorView());
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Presses a button of the AlertDialog shown last. */
    public static void press(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        // idle(0) runs the tasks already due on the main looper, so the work the click posted is
        // done before the test goes on.
        idle(0);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper's clock on by ms. */
    public static void idle(long ms) {
        // Runs the tasks posted with delays up to ms, in time order; the clock moves even if
        // nothing is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
