package com.tallera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import band.StandInBand;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: starts the app as Android does, in Robolectric. The application comes from the
 * manifest, then the launcher activity runs with the main looper, and every activity and service
 * that the app then starts is followed. Each screen's visible texts are printed and a PNG of it is
 * written under target/screens. Run with
 * {@code mvn -B test -Dtest=Start [-Dpress=id,id,...] [-Dlaunches=2]}: "press" clicks the views
 * with those ids, one each time the app is idle; "launches" starts the launcher again after that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private int shots;
    private Activity current;
    /**
     * The top is the screen on view; current always holds its activity.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The services running, one each, as Android keeps them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Start ids are counted across all services, so every startCommand gets the next one.
     */
    private int starts;

    @Test
    public void start() throws Exception {
        String press = System.getProperty("press", "");
        // An empty property gives no presses; splitting "" would give one press of an empty id.
        Deque<String> presses = new ArrayDeque<>(Arrays.asList(press.isEmpty() ? new String[0] : press.split(",")));
        int launches = Integer.parseInt(System.getProperty("launches", "1"));
        // The band (a host): in range, with a day of records.
        new StandInBand("Band", "C0:FF:EE:00:00:01", new StandInBand.Day()).inRange();
        for (int i = 0; i < launches; i++) {
            // The previous launch's screens are destroyed, so each launch begins with an empty
            // stack; running services are kept.
            while (!screens.isEmpty()) {
                screens.pop().pause().stop().destroy();
            }
            System.out.println("#### launch " + (i + 1));
            run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), presses);
        }
    }

    /** Opens the given intent, then follows the app until it is idle with nothing left to press. */
    public void run(Intent launch, Deque<String> presses) throws Exception {
        open(launch);
        while (true) {
            // Runs what is posted up to 2 s ahead, so delayed work fires too, not only what is due
            // now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Finished screens are closed before new starts are read, so a screen that finished
            // and started another is gone first.
            back();
            // A stopped service is destroyed and forgotten, so a later start creates it anew; a
            // stop for one never created is ignored.
            for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
                ServiceController<? extends Service> running = services.remove(stopped.getComponent().getClassName());
                if (running != null) {
                    running.destroy();
                }
            }
            Intent service = shadowOf(app).getNextStartedService();
            Intent next = shadowOf(app).getNextStartedActivity();
            // One step per round: services before activities, and a press only when nothing was
            // started; the looper idles again before the next step.
            if (service != null) {
                startService(service);
            } else if (next != null) {
                open(next);
            } else if (!presses.isEmpty()) {
                press(presses.poll());
            } else {
                return;
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // An intent without a component is only reported, as no class of the app can be built for
        // it.
        if (intent.getComponent() == null) {
            System.out.println("-> " + intent.getAction() + " (no activity of the app)");
            return;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A finishing screen underneath is left as it is for back() to destroy.
        if (!screens.isEmpty() && !current.isFinishing()) {
            screens.peek().pause().stop();
        }
        // setup() takes the new activity through create, start and resume, and makes it visible.
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        current = screens.peek().get();
        show();
    }

    /** Closes the screens that finished and brings back the one under them, as Android does. */
    private void back() throws Exception {
        // A loop, as several screens may have finished; only the first unfinished one under them
        // is restarted and shown.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty() && !screens.peek().get().isFinishing()) {
                current = screens.peek().restart().start().resume().get();
                show();
            }
        }
    }

    /** Creates the service unless it is running; either way it gets the start, as Android does. */
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> running = services.get(name);
        System.out.println("-> service " + name.substring(name.lastIndexOf('.') + 1) + (running == null ? "" : " (running)"));
        if (running == null) {
            // Built and created only once per class name.
            running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, running);
        }
        running.withIntent(intent).startCommand(0, ++starts);
    }

    private void press(String idName) throws Exception {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            System.out.println(idName + ": no such id, the app runs on");
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the screen, so the id is looked for there first and then in the
        // current activity.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        System.out.println("press " + idName + (view == null ? ": not on this screen" : ""));
        if (view != null) {
            // For a list, its first item is clicked, at position 0 with id 0.
            if (view instanceof AdapterView) {
                // a list: its first item
                ((AdapterView<?>) view).performItemClick(null, 0, 0);
            } else {
                view.performClick();
            }
            // Lets the work the click posted run before the screen is printed.
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
    }

    /** Prints the visible texts of the current screen (and of a dialog over it) and writes its PNG. */
    private void show() throws Exception {
        System.out.println("== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        View root = current.getWindow().getDecorView();
        texts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            texts(dialog.getWindow().getDecorView());
        }
        // Laid out at a fixed 480×800 before drawing, so every PNG has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The first shot of a run empties the folder so older PNGs do not mix in; listFiles gives
        // null when the folder is missing.
        if (shots == 0) {
            File[] old = dir.listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                old[i].delete();
            }
        }
        dir.mkdirs();
        // Two-digit numbers keep the files sorted in the order shown, as "03-" before "10-".
        String name = String.format("%02d-%s.png", ++shots, current.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view) {
        // isShown() also checks the parents, so a hidden group hides all of its texts.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
