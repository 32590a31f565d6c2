/*
 * Drives the main screen's navigation drawer under Robolectric. Each helper opens the drawer,
 * triggers a menu item, and runs the drawer's scroll frames until it rests, since no frames are
 * drawn. Drawer items swap the fragment in the container, and choosing the shown item again keeps
 * the same fragment. The toolbar icon and the back key open and close the drawer; back then
 * returns home before finishing the activity. The more-apps item opens a store link. A language
 * choice is saved and changes the dream text.
 */
package com.solvidor.thousand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.DayNumberFragment;
import app.fragments.DreamAboutFragment;
import app.fragments.DreamFragment;
import app.fragments.NumberFragment;

import com.solvidor.thousand.activity.DreamDetailActivity;
import com.solvidor.thousand.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /** Opens the drawer, taps the item as a person does, and lets the drawer close. */
    static void choose(MainActivity main, int itemId) throws Exception {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation. The menu action then runs the same handler a tap
        // would, and the swap happens only as the drawer slides shut.
        drawer.openDrawer(GravityCompat.START, false);
        main.navView.getMenu().performIdentifierAction(itemId, 0);
        slide(drawer);
    }

    /** Robolectric draws no frames: runs the drawer's per-frame scroll, as drawing does, until it rests. */
    static void slide(DrawerLayout drawer) throws Exception {
        // 100 rounds of 16 ms cover about 1.6 s of frames, enough for the drawer to settle.
        for (int i = 0; i < 100; i++) {
            // computeScroll advances the drawer's settling by one step, as a drawn frame would.
            drawer.computeScroll();
            // A supplier that holds at once skips the wait and just runs the main looper's pending
            // tasks.
            AppHost.idleUntil(() -> true);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Detaches and attaches the shown fragment, as a return from the back stack does: a new view, the same fragment. */
    static void recreateView(MainActivity main) {
        Fragment fragment = shown(main);
        // commitNow applies each transaction at once, so the detach completes before the attach
        // and the fragment gets a new view.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void drawerItemsSwapTheScreenOnceTheDrawerHasClosed() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        // The home fragment is shown after start.
        assertTrue(shown(main) instanceof DreamFragment);
        choose(main, R.id.nav_about);
        assertTrue(shown(main) instanceof DreamAboutFragment);
        choose(main, R.id.nav_number);
        assertTrue(shown(main) instanceof NumberFragment);
        choose(main, R.id.nav_day);
        Fragment day = shown(main);
        assertTrue(day instanceof DayNumberFragment);
        // Choosing the item that is already shown must not replace its fragment.
        choose(main, R.id.nav_day);
        assertSame(day, shown(main));
        choose(main, R.id.nav_home);
        assertTrue(shown(main) instanceof DreamFragment);
    }

    @Test
    public void toolbarIconOpensTheDrawerAndBackClosesItThenGoesHome() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        choose(main, R.id.nav_about);
        // The toolbar's first child is tapped as its navigation button.
        main.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getChildAt(0).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back only closes it, and the about screen stays.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertTrue(shown(main) instanceof DreamAboutFragment);

        // Back from a non-home screen returns to the home fragment and checks its menu item rather
        // than finishing.
        main.onBackPressed();
        AppHost.idleUntil(() -> shown(main) instanceof DreamFragment);
        assertTrue(shown(main) instanceof DreamFragment);
        assertTrue(main.navView.getMenu().findItem(R.id.nav_home).isChecked());
        assertFalse(main.isFinishing());
        // Back on the home screen finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStoreLink() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        choose(main, R.id.nav_more);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The item must start a view intent whose host is the store.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("play.google.com", intent.getData().getHost());
    }

    @Test
    public void choosingZawgyiIsSavedAndTheDreamsShowItsText() throws Exception {
        MainActivity main = (MainActivity) AppHost.start();
        choose(main, R.id.nav_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The dialog opens with the first option checked.
        assertEquals(0, list.getCheckedItemPosition());
        // Picking the second option saves "my" under "Lang" in the "pthw-thousand" preferences,
        // and sets the activity's language field to "my".
        shadowOf(list).performItemClick(1);
        assertEquals("my", main.getSharedPreferences("pthw-thousand", 0).getString("Lang", null));
        assertEquals("my", main.language);

        // The detail screen is opened directly with a "word" extra, so it reads the saved language
        // on creation.
        Intent open = new Intent(main, DreamDetailActivity.class).putExtra("word", "\u1019");
        DreamDetailActivity detail = Robolectric.buildActivity(DreamDetailActivity.class, open).setup().get();
        RecyclerView recycler = detail.findViewById(R.id.recycler);
        AppHost.idleUntil(() -> recycler.getChildCount() > 0);
        TextView message = recycler.getChildAt(0).findViewById(R.id.txtMessage);
        // The expected text is the given string passed through util.Helpers.convertName, so the
        // row must show the converted form.
        assertEquals(util.Helpers.convertName("\u1019\u103c\u1004\u103a\u1038\u1000\u102d\u102f \u1021\u102d\u1015\u103a\u1019\u1000\u103a\u1019\u1000\u103a\u101c\u103b\u103e\u1004\u103a \u1004\u103d\u1031\u1000\u103c\u1031\u1038 \u101b\u1019\u100a\u103a\u104b"),
                message.getText().toString());
    }
}
