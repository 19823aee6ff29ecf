/*
 * Covers the more-apps screen that the splash opens when isMoreApp is 1. The grid is filled from
 * the backend's app list, each tile opens its store link, the start button goes home and back
 * shows a rate dialog. An empty list ends in an error toast.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.zallevia.kareorjite.kareorjiteins.M_apps.Activity_more;
import com.zallevia.kareorjite.paise.ins.R;

import org.json.JSONArray;
import org.junit.Test;

public class MoreAppsTest extends Host {

    Activity_more open() throws Exception {
        // Set before launch, because the splash reads this setting from its reply.
        backend.settings.put("isMoreApp", "1");
        launch();
        return next(Activity_more.class);
    }

    @Test
    public void gridShowsBackendAppsAndOpensTheirLinks() throws Exception {
        Activity_more screen = open();
        GridView grid = screen.findViewById(R.id.gridmore);
        // The list arrives over the network, so the grid is polled until both tiles exist.
        waitFor(() -> grid.getChildCount() == 2);
        // text ends each piece with "|", which is removed here to compare the bare name.
        assertEquals("Quiz Time", text(grid.getChildAt(0).findViewById(R.id.appnm)).replace("|", ""));
        assertEquals("Daily Puzzle", text(grid.getChildAt(1).findViewById(R.id.appnm)).replace("|", ""));
        // Icons are loaded by Picasso off the main thread, so the test waits for the drawable.
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.imgapp)).getDrawable() != null);
        grid.getChildAt(1).findViewById(R.id.linmore).performClick();
        Intent link = nextIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.dailypuzzle"), link.getData());
        click(screen, R.id.strtbtn);
        next(MainActivity.class);
        screen.onBackPressed();
        assertTrue(text(dialog()).contains("Rate Us"));
        click(dialog(), R.id.btnCancel);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyListToasts() throws Exception {
        // An empty JSON array gives no tiles, only the error toast.
        backend.apps = new JSONArray();
        open();
        waitFor(() -> "Opps Something Went wrong!".equals(toast()));
    }
}
