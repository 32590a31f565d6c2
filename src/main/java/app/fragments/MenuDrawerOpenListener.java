package app.fragments;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.solvidor.thousand.activity.MainActivity;

public final class MenuDrawerOpenListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Every click, from any view, opens the drawer layout held by
            // MainActivity.DrawerLayoutHolder.
            MainActivity.DrawerLayoutHolder.getDrawerLayout().openDrawer(GravityCompat.START);
        }
    }
