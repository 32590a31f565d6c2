/*
 * Drives the app's screens under Robolectric, starting from the launcher through AppHost. A tapped
 * heading opens its dreams, numbered from 1, and a heading without dreams shows no rows. The
 * search view narrows the dreams, and an empty query restores them. Banner rows span both grid
 * columns, even after the view is rebuilt. The image slider advances every five seconds and opens
 * its links. The about label switches between two pages.
 */
package com.solvidor.thousand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.solvidor.thousand.activity.DreamDetailActivity;
import com.solvidor.thousand.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamsTest {
    /** Taps the heading at position on the home screen and opens the screen it asks for. */
    static DreamDetailActivity openHeading(MainActivity main, int position) throws Exception {
        // Rows are bound after the database load, so the code waits until a holder exists at that
        // position.
        RecyclerView headings = main.findViewById(R.id.recycler);
        AppHost.idleUntil(() -> headings.findViewHolderForAdapterPosition(position) != null);
        headings.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DreamDetailActivity.class, intent).setup().get();
    }

    /**
     * Joins each attached row as "number message" plus a newline; returns an empty string when the
     * list has no children.
     */
    static String rows(DreamDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recycler);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(list.getChildAt(i).<TextView>findViewById(R.id.txtNo).getText()).append(' ')
                    .append(list.getChildAt(i).<TextView>findViewById(R.id.txtMessage).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void aHeadingOpensItsDreamsNumberedFromOne() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        DreamDetailActivity detail = openHeading(main, 1);
        // The tapped heading is handed to the detail screen as its "word" extra.
        assertEquals("\u1001", detail.getIntent().getStringExtra("word"));
        RecyclerView list = detail.findViewById(R.id.recycler);
        // Two dreams are expected under this heading, and they arrive asynchronously.
        AppHost.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("1 \u1001\u103d\u1031\u1038\u1000\u102d\u102f \u1021\u102d\u1015\u103a\u1019\u1000\u103a\u1019\u1000\u103a\u101c\u103b\u103e\u1004\u103a \u1019\u102d\u1010\u103a\u1006\u103d\u1031\u1000\u1031\u102c\u1004\u103a\u1038 \u101b\u1019\u100a\u103a\u104b\n"
                + "2 \u1001\u101b\u102e\u1038\u101e\u103d\u102c\u1038\u101e\u100a\u103a\u101f\u102f \u1021\u102d\u1015\u103a\u1019\u1000\u103a\u1019\u1000\u103a\u101c\u103b\u103e\u1004\u103a \u1021\u101c\u102f\u1015\u103a\u1021\u1000\u102d\u102f\u1004\u103a \u1010\u102d\u102f\u1038\u1010\u1000\u103a\u1019\u100a\u103a\u104b\n",
                rows(detail));
        // The toolbar title is the heading, a space, and the start_dream string.
        assertEquals("\u1001 " + detail.getString(R.string.start_dream), detail.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        // The home menu item finishes the detail screen.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertEquals(true, detail.isFinishing());

        DreamDetailActivity none = openHeading(main, 2);
        // A supplier that never holds runs every round of idleUntil, giving late rows time to
        // appear before the list is checked as empty.
        AppHost.idleUntil(() -> false);
        assertEquals("", rows(none));
    }

    @Test
    public void theSearchViewNarrowsTheDreamsAndAnEmptyQueryRestoresThem() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        List<Runnable> held = new ArrayList<>(); // the database's work, held back so that typing comes first
        // LiveData and Room run background work through ArchTaskExecutor. While this delegate is
        // set, disk tasks are collected instead of run, and main-thread posts still go to the main
        // looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            public void executeOnDiskIO(Runnable task) { held.add(task); }
            public void postToMainThread(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }
            public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        DreamDetailActivity detail;
        SearchView search;
        try {
            detail = openHeading(main, 0);
            detail.invalidateOptionsMenu();
            Toolbar toolbar = detail.findViewById(R.id.toolbar);
            // The rebuilt menu appears on a later looper pass, so the code waits for the search
            // item.
            AppHost.idleUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
            search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
            search.setQuery("\u1000", false);
        } finally {
            // A null delegate restores the default executor. Doing this in finally keeps a failure
            // from leaving later tests with held tasks.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
        // The held work now runs on the real I/O executor, after the query was typed.
        held.forEach(ArchTaskExecutor.getIOThreadExecutor()::execute);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The one-character query leaves three rows.
        AppHost.idleUntil(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());

        // A longer query leaves one row, renumbered from 1.
        search.setQuery("\u1000\u103b\u102c\u1038", false);
        AppHost.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("1 \u1000\u103b\u102c\u1038\u1000\u102d\u102f \u1021\u102d\u1015\u103a\u1019\u1000\u103a\u1019\u1000\u103a\u101c\u103b\u103e\u1004\u103a \u1021\u102c\u100f\u102c \u101b\u1019\u100a\u103a\u104b\n", rows(detail));
        // Clearing the query brings back all three rows.
        search.setQuery("", false);
        AppHost.idleUntil(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void bannerRowsAtFourAndFifteenSpanBothColumns() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        // The second pass runs after recreateView, so the span lookup must also hold for a freshly
        // created view of the same fragment.
        for (int view = 0; view < 2; view++, NavigationTest.recreateView(main)) {
            RecyclerView headings = main.findViewById(R.id.recycler);
            GridLayoutManager grid = (GridLayoutManager) headings.getLayoutManager();
            // 29 items are expected, banners included.
            assertEquals(29, headings.getAdapter().getItemCount());
            for (int position = 0; position < 29; position++) {
                // Positions 4 and 15 have view type 1 and span 2 columns. Every other position has
                // type 0 and spans 1.
                int banner = position == 4 || position == 15 ? 1 : 0;
                assertEquals(banner, headings.getAdapter().getItemViewType(position));
                assertEquals(banner + 1, grid.getSpanSizeLookup().getSpanSize(position));
            }
        }
    }

    @Test
    public void theSliderMovesOnEveryFiveSecondsAndATapOpensAValidLink() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        SliderView slider = main.findViewById(R.id.imageSlider);
        ImageView image = slider.getChildAt(0).findViewById(R.id.iv_auto_image_slider);
        // The slide counts as loaded once its drawable is a bitmap.
        AppHost.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // A tap on the first slide must start a view intent for its link.
        slider.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Five seconds later the slider has moved on, and the same child now opens the second
        // link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        slider.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.solvidor.thousand",
                shadowOf(main).getNextStartedActivity().getDataString());
        // After another five seconds the shown slide has no valid link, so a tap starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        slider.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theAboutLabelSwitchesBetweenTheZawgyiAndUnicodePages() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        NavigationTest.choose(main, R.id.nav_about);
        WebView page = main.findViewById(R.id.webview);
        TextView label = main.findViewById(R.id.txtUZ);
        // Each tap loads the other page and relabels the view, so the label names the page the
        // next tap will load.
        assertEquals("file:///android_asset/dream_about.html", shadowOf(page).getLastLoadedUrl());
        label.performClick();
        assertEquals("file:///android_asset/dream_aboutZ.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("UNI", label.getText().toString());
        label.performClick();
        assertEquals("file:///android_asset/dream_about.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("ZAW", label.getText().toString());
    }
}
