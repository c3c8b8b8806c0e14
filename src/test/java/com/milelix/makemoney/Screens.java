/*
 * Starts screens the way the app chains them. launch resolves the launcher intent from the
 * manifest. tapCell and follow take the intent a screen has just started, and start builds that
 * activity through Robolectric's full lifecycle. waitUntil polls while pumping the main looper, so
 * results posted from background threads get handled.
 */
package com.milelix.makemoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import catalogue.CatalogueServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import utils.Constant;

/** Moves through the app's screens as the app itself joins them. */
final class Screens {

    private Screens() {
    }

    /** Starts the activity that the manifest names as launcher and waits for its catalogue. */
    static AppCategoryActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final AppCategoryActivity activity = (AppCategoryActivity) start(intent);
        // launch returns only after the loading dialog has closed, so callers see the final grid
        // or toast.
        waitUntil(() -> !activity.dialog.isShowing());
        return activity;
    }

    /** Launches the app with the catalogue stand-in serving the given data while it loads. */
    static AppCategoryActivity launchWith(File data) throws Exception {
        CatalogueServer server = new CatalogueServer(data);
        Constant.url = server.url();
        // The server stops once launch returns, so later screens cannot reach it. Tests that need
        // thumbnails run their own server.
        try {
            return launch();
        } finally {
            server.stop();
        }
    }

    /** Starts the screen that the given one asked for last. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns. A second follow with nothing newly
        // started gets null, and start then fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps grid cell position, then starts the screen that the tap asked for. */
    static Activity tapCell(Activity from, int position) throws Exception {
        GridView grid = from.findViewById(R.id.gridview);
        // The position is passed as both position and id, so a listener reading either sees the
        // cell index.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return follow(from);
    }

    static Activity start(Intent intent) throws Exception {
        // Only explicit intents work, since the class is taken from the component name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s of wall time, checking every 20 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
