package app.fragments;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.solvidor.thousand.activity.MainActivity;

/**
 * Click handler whose mode 0 and every other mode end the same way, by opening the drawer
 * layout from MainActivity.DrawerLayoutHolder.
 */
public final class DrawerSwitchListener implements View.OnClickListener {

    public final int mode;

    public DrawerSwitchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity.DrawerLayoutHolder.getDrawerLayout().openDrawer(GravityCompat.START);
                break;
            default:
                MainActivity.DrawerLayoutHolder.getDrawerLayout().openDrawer(GravityCompat.START);
        }
    }
}
