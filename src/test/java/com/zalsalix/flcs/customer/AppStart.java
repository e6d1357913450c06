/*
 * Boots the app as a device launch would, against a ReplacementServer on a fixed local port, and
 * prints what appears. The launcher activity is found through the package manager and run through
 * setup. The main looper is then advanced five seconds so its timed hand-off fires, and the
 * activity it asked for is started the same way. The server stops in the finally block, so a
 * failed step still frees the port.
 */
package com.zalsalix.flcs.customer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import replacement.ReplacementServer;

/**
 * The start command (see README): starts the replacement server where the settings point by
 * default, launches the launcher activity as Android would, lets the splash countdown run, and
 * prints the screen the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the flcs.start.port system property, 8090 when unset; each server
        // log line goes to standard output.
        ReplacementServer server = new ReplacementServer(Integer.parseInt(System.getProperty("flcs.start.port", "8090")),
                System.out::println).start();
        // All three URL settings get the same server URL, so every kind of request the app makes
        // reaches this one server.
        for (String setting : new String[]{App.BASE_URL_SETTING, App.FACE_URL_SETTING, App.PAGE_URL_SETTING}) {
            System.setProperty(setting, server.url());
        }
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.getInstance().getPackageName());
            // The first activity in this package that answers MAIN plus LAUNCHER is taken; an
            // empty list fails at get(0).
            List<ResolveInfo> found = App.getInstance().getPackageManager().queryIntentActivities(launcher, 0);
            launcher.setClassName(App.getInstance(), found.get(0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            System.out.println("started " + screen.getClass().getSimpleName());
            // Only simulated time passes, so the five seconds cost no wall time; delayed posts due
            // within them run before the started intent is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("reached " + screen.getClass().getSimpleName());
            for (int id : new int[]{R.id.rbHome, R.id.rbSelect, R.id.rbContent, R.id.rbService, R.id.rbProfile}) {
                RadioButton tab = screen.findViewById(id);
                System.out.println("  tab " + tab.getText() + (tab.isChecked() ? "  (checked)" : ""));
            }
            // The cast needs the reached screen to be a FragmentActivity whose fragmentContent
            // fragment holds a webView.
            Fragment page = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
            WebView web = page.getView().findViewById(R.id.webView);
            System.out.println("  page " + page.getClass().getSimpleName() + " showing " + shadowOf(web).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
