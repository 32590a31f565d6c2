/*
 * Shows the menu's search item while the app bar is within 50 pixels of full collapse, and hides
 * it once the bar moves farther out. The host fragment owns the menu; the listener only caches the
 * scroll range and whether it last showed the item.
 */
package app.fragments;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.appbar.AppBarLayout;
import com.solvidor.thousand.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NumberFragment host;
    public int scrollRange;
    public boolean searchVisible;

    public AppBarOffsetListener(NumberFragment host) {
        this.host = host;
        this.scrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // -1 means the range has not been read yet, so the first callback's total range is cached
        // and reused after that.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset runs from 0 when expanded down to minus the range, so a range of 300 and an
        // offset of -260 give 40, which shows the item.
        if (scrollRange + verticalOffset <= 50) {
            searchVisible = true;
            Menu menu = host.optionsMenu;
            if (menu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menu");
                throw null;
            } else {
                MenuItem item = menu.findItem(R.id.number_search);
                item.setVisible(true);
            }
        } else if (searchVisible) {
            searchVisible = false;
            Menu menu = host.optionsMenu;
            if (menu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menu");
                throw null;
            } else {
                MenuItem item = menu.findItem(R.id.number_search);
                item.setVisible(false);
            }
        }
    }
}
