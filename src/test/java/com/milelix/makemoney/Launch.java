package com.milelix.makemoney;

import android.widget.GridView;
import android.widget.TextView;

import catalogue.CatalogueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app with the catalogue stand-in behind it and prints each grid
 * cell's name. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        GridView grid = Screens.launchWith(CatalogueServer.SHIPPED_DATA).findViewById(R.id.gridview);
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.text_app_name);
            System.out.println("Grid cell " + i + ": " + name.getText());
        }
    }
}
