/*
 * Checks how the launcher grid reacts to each kind of catalogue answer: the four shipped apps, an
 * empty list, no server, and an entry missing keys. Each case serves its own data through
 * CatalogueServer, then inspects the grid adapter and the latest toast. A null adapter means no
 * list was shown.
 */
package com.milelix.makemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import catalogue.CatalogueServer;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void launcherShowsEachAppWithTheLogoOfItsPosition() throws Exception {
        GridView grid = Screens.launchWith(CatalogueServer.SHIPPED_DATA).findViewById(R.id.gridview);

        // By the time launch returns, ImageLoader must be set up and the progress dialog must have
        // been shown with this text.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("Please Wait..", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        String[] names = {"Task Coins", "Cash Quest", "Prize Walk", "Talk Credit"};
        // Logos follow grid position, not the app's data: positions 0 to 3 take these drawables in
        // order.
        int[] logos = {R.drawable.champcash_logo, R.drawable.cashpirate_logo, R.drawable.whaff_logo, R.drawable.mcent_logo};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.text_app_name)).getText().toString());
            ImageView logo = cell.findViewById(R.id.image_logo);
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anotherStatusShowsTheServersError() throws Exception {
        // An empty array makes the server answer status 0 with an error, whose text the app shows
        // as its toast.
        assertNull(gridAfterLoading("[]").getAdapter());
        assertEquals("No app is listed yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerShowsTheNetworkToast() throws Exception {
        // The server is stopped before launch, so the request reaches a closed port and fails.
        CatalogueServer server = new CatalogueServer(CatalogueServer.SHIPPED_DATA);
        Constant.url = server.url();
        server.stop();
        assertNull(Screens.launch().<GridView>findViewById(R.id.gridview).getAdapter());
        assertEquals("Please confirm your network and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMalformedEntryLeavesTheGridEmptyAndSaysSo() throws Exception {
        // The entry has only id and name, so parsing a full app from it fails.
        assertNull(gridAfterLoading("[{\"id\": \"1\", \"name\": \"No link\"}]").getAdapter());
        assertEquals("Could not read the app list, please try again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes the JSON to a temp file and launches with it served as the app list.
     */
    private static GridView gridAfterLoading(String apps) throws Exception {
        File data = File.createTempFile("apps", ".json");
        Files.write(data.toPath(), apps.getBytes("UTF-8"));
        return Screens.launchWith(data).findViewById(R.id.gridview);
    }
}
