/*
 * Drives the app's screens end to end under Robolectric against a local CatalogueServer with the
 * shipped data. serve runs before every test and points Constant.url at the fresh server, so the
 * launcher loads from it. Each test launches with Screens, taps grid cells and menu entries, and
 * starts whatever intent the app asked for. Ad behaviour is checked through the lines the ad stubs
 * log under the tag Ads. Clearing ShadowLog just before a step keeps only that step's lines.
 */
package com.milelix.makemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import catalogue.CatalogueServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import melritix.App_item;
import melritix.Youtube_Model;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    CatalogueServer server;

    @Before
    public void serve() throws Exception {
        server = new CatalogueServer(CatalogueServer.SHIPPED_DATA);
        Constant.url = server.url();
    }

    /**
     * Each test gets its own server on a new port, so this one is stopped to free its socket.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTapOnACellOpensItsMenuAndShowsTheInterstitial() throws Exception {
        Activity grid = Screens.launch();
        ShadowLog.clear();
        // The log is cleared after launch, so the two lines checked below come from this tap
        // alone.
        Activity menu = Screens.tapCell(grid, 2);

        assertTrue(menu instanceof SecondActivity);
        // In the shipped data, position 2 is Prize Walk. The menu intent carries both the position
        // and the parsed app.
        assertEquals(2, menu.getIntent().getIntExtra("app_number", -1));
        assertEquals("Prize Walk", ((App_item) menu.getIntent().getSerializableExtra("app_item")).getName());
        assertEquals("[interstitial shown, interstitial loaded]", adsLog().subList(0, 2).toString());
    }

    @Test
    public void eachMenuEntryOpensItsScreenForTheChosenApp() throws Exception {
        Activity grid = Screens.launch();
        // entries and screens are parallel: tapping entries[i] must open screens[i].
        int[] entries = {R.id.lay_register, R.id.lay_earn, R.id.lay_download, R.id.lay_video};
        Class<?>[] screens = {RegisterActivity.class, EarnActivity.class, DownloadActivity.class, GridVideoActivity.class};
        // All four shipped apps are visited, so each menu is built from its own app_item.
        for (int app = 0; app < 4; app++) {
            Activity menu = Screens.tapCell(grid, app);
            App_item item = (App_item) menu.getIntent().getSerializableExtra("app_item");
            for (int i = 0; i < entries.length; i++) {
                menu.findViewById(entries[i]).performClick();
                // Clearing between the click and follow leaves only the new screen's lines, whose
                // first must be its banner request.
                ShadowLog.clear();
                Activity screen = Screens.follow(menu);

                assertEquals(screens[i], screen.getClass());
                assertEquals(app, screen.getIntent().getIntExtra("app_number", -1));
                assertEquals("[banner request]", adsLog().subList(0, 1).toString());
                assertBackCloses(screen);
            }
            // The same menu is clicked again. Download must get the app the menu was opened with,
            // and the video grid must get that app's list under list_video.
            assertEquals(item, Screens.follow(clicked(menu, R.id.lay_download)).getIntent().getSerializableExtra("app_item"));
            assertEquals(item.getList(), Screens.follow(clicked(menu, R.id.lay_video)).getIntent().getSerializableExtra("list_video"));
            assertBackCloses(menu);
        }
    }

    @Test
    public void downloadShowsTheReferralAndOpensItsLinks() throws Exception {
        Activity menu = Screens.tapCell(Screens.launch(), 1);
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class,
                shadowOf(clicked(menu, R.id.lay_download)).getNextStartedActivity()).setup();
        Activity download = screen.get();
        TextView id = download.findViewById(R.id.text_id);

        // Cash Quest, at position 1, carries the referral id CQ5678.
        assertEquals("CQ5678", id.getText().toString());
        int colour = id.getCurrentTextColor();
        // After 1.5 s of looper time the colour differs; 3 s later it is back. This pins a timed
        // highlight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotEquals(colour, id.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(colour, id.getCurrentTextColor());

        id.performClick();
        ClipboardManager clipboard = (ClipboardManager) download.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CQ5678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy referral id to clipboard successfully!", ShadowToast.getTextOfLatestToast());

        download.findViewById(R.id.text_link).performClick();
        // text_link goes to another app by ACTION_VIEW, while text_web below opens inside this
        // app.
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example.org/cash-quest", view.getDataString());

        Activity web = Screens.follow(clicked(download, R.id.text_web));
        assertTrue(web instanceof WebviewActivity);
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://cash-quest.example.org", shadowOf(page).getLastLoadedUrl());
        assertBackCloses(web);

        // After destroy, more looper time must leave the colour alone, so the timer has to stop
        // with the screen.
        screen.pause().stop().destroy();
        colour = id.getCurrentTextColor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(colour, id.getCurrentTextColor());
    }

    @Test
    public void theGridShowsEachTitleAndLoadedThumbnailAndGreyWhereNoneLoads() throws Exception {
        Activity menu = Screens.tapCell(Screens.launch(), 3);
        ArrayList<Youtube_Model> videos = ((App_item) menu.getIntent().getSerializableExtra("app_item")).getList();
        // The first thumbnail address gets its file name swapped for none.png, a file the server
        // lacks, so it answers 404.
        String missing = videos.get(0).getThumbnail().replace("7.png", "none.png");
        // The added video becomes the third grid cell.
        videos.add(new Youtube_Model(new JSONObject().put("title", "Gone").put("url", "u").put("thumbnail", missing)));
        GridView grid = Screens.follow(clicked(menu, R.id.lay_video)).findViewById(R.id.gridview);

        final ImageView[] thumbnails = new ImageView[3];
        String[] titles = {"Talk Credit: inviting friends", "Talk Credit: recharge", "Gone"};
        for (int i = 0; i < 3; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.text_title)).getText().toString());
            thumbnails[i] = cell.findViewById(R.id.pre_image);
        }
        // Thumbnails load off the main thread, so the test polls, pumping the looper, until both
        // real ones have drawables.
        Screens.waitUntil(() -> thumbnails[0].getDrawable() != null && thumbnails[1].getDrawable() != null);
        // The missing one fails on a 404 at about the same time; give its listener time to run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Loaded cells keep a grey with alpha 00, which is transparent. The failed one turns
        // opaque (alpha FF) and gets no drawable.
        assertEquals(0x00DDDDDD, ((ColorDrawable) thumbnails[0].getBackground()).getColor());
        assertEquals(0x00DDDDDD, ((ColorDrawable) thumbnails[1].getBackground()).getColor());
        assertEquals(0xFFDDDDDD, ((ColorDrawable) thumbnails[2].getBackground()).getColor());
        assertNull(thumbnails[2].getDrawable());
    }

    @Test
    public void aTapOnAVideoPlaysItInVideoActivity() throws Exception {
        Activity menu = Screens.tapCell(Screens.launch(), 0);
        Activity videos = Screens.follow(clicked(menu, R.id.lay_video));
        ShadowLog.clear();
        // Position 1 of Task Coins' video list is its second video, whose url must reach the
        // WebView unchanged.
        Activity video = Screens.tapCell(videos, 1);

        assertTrue(video instanceof VideoActivity);
        WebView page = video.findViewById(R.id.webview);
        assertEquals("https://video.example.org/task-coins/2", shadowOf(page).getLastLoadedUrl());
        assertEquals("[interstitial shown, interstitial loaded]", adsLog().subList(0, 2).toString());
        assertBackCloses(video);
    }

    /**
     * Returns the same activity so a click and a follow of the screen it started fit in one
     * expression.
     */
    private static Activity clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return activity;
    }

    /**
     * isFinishing turns true once finish() is called, which the top bar's back area does.
     */
    private static void assertBackCloses(Activity screen) {
        screen.findViewById(R.id.lay_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Keeps only message text, in logged order, so a sublist compares as a string such as [banner
     * request].
     */
    private static List<String> adsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
