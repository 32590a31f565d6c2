package com.solvidor.thousand.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.e;
import androidx.fragment.app.t_2;

import base.BaseActivity;
import base.BaseFragment;

import binding.BaseBinding;

import bindings.MainActivityBinding;

import callbacks.InterstitialAdCallback;
import app.start.LanguageChoiceListener;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.solvidor.thousand.R;

import app.fragments.DayNumberFragment;
import app.fragments.DreamAboutFragment;
import app.fragments.DreamFragment;
import app.fragments.NumberFragment;

import functions.Producer;

import java.util.ArrayList;

import lazy.LazyValue;

import runtime.BaseLambda;
import runtime.Checks;

import settings.LanguageManager;

import util.Helpers;

import views.ViewLookup;

/**
 * Main screen with a navigation drawer. A menu selection is only recorded in d; the drawer
 * listener acts on it later.
 */
public final class MainActivity extends BaseActivity implements NavigationView.a_2 {
   /**
    * Assigned in onCreate and read through DrawerLayoutHolder. Being static, it holds the layout
    * of the most recently created instance.
    */
   public static DrawerLayout drawerLayout;

   public final LazyValue binding = new LazyValue<>(new MainBindingFactory());

   public static final class DrawerLayoutHolder {
      /**
       * Throws until onCreate has assigned drawerLayout; never returns null.
       */
      public static final DrawerLayout getDrawerLayout() {
         DrawerLayout layout = MainActivity.drawerLayout;

         if (layout != null) {
            return layout;
         } else {
            Checks.throwUninitialized("drawerLayout");
            throw null;
         }
      }
   }

   private final class MainBindingFactory extends BaseLambda implements Producer {
      @Override
      public final Object produce() {
         // Inflates its own copy of activity_main, separate from the content view looked up with
         // findViewById.
         View rootView = Helpers.layoutInflater(MainActivity.this).inflate(R.layout.activity_main, null, false);
         int viewId = R.id.nav_view;
         if ((NavigationView) ViewLookup.findChildViewById(rootView, R.id.nav_view) != null) {
            // viewId is advanced before each lookup so the exception names the first required view
            // that is missing, nav_view before txt_version.
            viewId = R.id.txt_version;
            TextView versionView = (TextView) ViewLookup.findChildViewById(rootView, R.id.txt_version);
            if (versionView != null) {
               return new MainActivityBinding((DrawerLayout) rootView, versionView);
            }
         }

         String missingId = rootView.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      MainBindingFactory() {
         super(0);
      }
   }

   public final String tag = "MainActivity";


   public e currentFragment;
   public String language;
   public NavigationView navView;
   public LanguageManager languageManager;
   public InterstitialAd interstitialAd;

   public boolean navigationPending;
   public int pendingItemId;

   public MainActivity() {
      // Defaults until onCreate reads the saved language. currentFragment starts as a
      // DreamFragment to match the home fragment that onCreate adds.
      this.language = "en";
      this.currentFragment = new DreamFragment();
   }

   @Override
   public final void onBackPressed() {
      View drawerView = (View) this.findViewById(R.id.drawer_layout);
      Checks.checkExpressionNotNull(drawerView, "findViewById(R.id.drawer_layout)");
      DrawerLayout layout = (DrawerLayout) drawerView;
      View menuDrawer = layout.e(8388611);// Gravity.START
      if (menuDrawer != null ? DrawerLayout.m(menuDrawer) : false) {
         layout.c();
      } else {
         // Fragments are compared by simple class name, so any DreamFragment instance counts as
         // the home screen.
         String simpleName = this.currentFragment.getClass().getSimpleName();
         new DreamFragment();
         if (Checks.areEqual(simpleName, DreamFragment.class.getSimpleName())) {
            // Only the home screen falls through to the default back handling; any other screen
            // returns home first.
            super.onBackPressed();
         } else {
            this.showFragment(new DreamFragment());
            NavigationView navigationView = this.navView;
            if (navigationView != null) {
               // Keeps the drawer's checked item in step with the home fragment just shown.
               navigationView.setCheckedItem(R.id.nav_home);
            } else {
               Checks.throwUninitialized("navView");
               throw null;
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.languageManager = new LanguageManager(this);
      // Read before the drawer listener uses it to preselect the language choice.
      this.language = languageManager.getLanguage();

      View drawLayout = this.findViewById(R.id.drawer_layout);
      Checks.checkExpressionNotNull(drawLayout, "findViewById(R.id.drawer_layout)");
      drawerLayout = (DrawerLayout) drawLayout;
      View navigationView = this.findViewById(R.id.nav_view);
      Checks.checkExpressionNotNull(navigationView, "findViewById(R.id.nav_view)");
      this.navView = (NavigationView) navigationView;
      this.navView.setNavigationItemSelectedListener(this);

      MainActivityBinding mainBinding = (MainActivityBinding) this.binding.getValue();
      TextView version = mainBinding.txtVersion;
      version.setText("Version 2.8");

      t_2 fragmentManager = this.o();
      androidx.fragment.app.a_2 homeTransaction = new androidx.fragment.app.a_2(fragmentManager);
      // currentFragment is not updated here because the constructor already set it to a
      // DreamFragment.
      homeTransaction.e(R.id.container, new DreamFragment(), null, 2);
      homeTransaction.d(false);

      DrawerLayout layout = DrawerLayoutHolder.getDrawerLayout();
      DrawerLayout.c_2 drawerListener = new DrawerLayout.c_2() {
         public final void b(View drawerView) {
            Checks.checkParameterNotNull(drawerView, "drawerView");
         }

         public final void c(View drawerView) {
            Checks.checkParameterNotNull(drawerView, "drawerView");
         }

         // Runs the navigation chosen in the drawer once it has closed
         public final void d(View drawerView) {
            Checks.checkParameterNotNull(drawerView, "drawerView");
            if (MainActivity.this.navigationPending) {
               // Cleared before dispatching, so a later close with no new selection does nothing.
               MainActivity.this.navigationPending = false;

               int itemId = MainActivity.this.pendingItemId;
               BaseFragment fragment = null;

               switch (itemId) {
                  case R.id.nav_home:
                     fragment = new DreamFragment();
                     break;
                  case R.id.nav_about:
                     fragment = new DreamAboutFragment();
                     break;
                  case R.id.nav_number:
                     fragment = new NumberFragment();
                     break;
                  case R.id.nav_day:
                     fragment = new DayNumberFragment();
                     break;
                  case R.id.nav_language:
                     // Any saved language other than "en" preselects position 1; "en" preselects
                     // position 0. The same index goes to the listener and the dialog.
                     boolean l = !Checks.areEqual(MainActivity.this.language, "en");
                     androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(MainActivity.this, R.style.customizedAlert);
                     ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainActivity.this, R.array.language, R.layout.rtl_radio_item);
                     LanguageChoiceListener listener = new LanguageChoiceListener(MainActivity.this, l ? 1 : 0);
                     AlertController.b_2 alertParams = builder.a;
                     alertParams.j = adapter;
                     alertParams.k = listener;
                     alertParams.n = l ? 1 : 0;
                     alertParams.m = true;
                     builder.a().show();
                     // The language and more items return without calling showFragment, so the
                     // current screen stays.
                     return;
                  case R.id.nav_more:
                     Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                     MainActivity.this.startActivity(intent);
                     return;
                  default:
                     // Unknown ids return here, so showFragment is never reached with a null
                     // fragment.
                     return;
               }

               MainActivity.this.showFragment(fragment);
            }
         }

         public final void a() {
         }
      }
      ;
      // The listener list is created on first use before this listener is added.
      if (layout.D == null) {
         layout.D = new ArrayList<>();
      }

      layout.D.add(drawerListener);


      // Loading starts during onCreate; onDestroy releases the ad.
      this.interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_id));
      InterstitialAd ad = this.interstitialAd;
      InterstitialAdCallback adListener = new InterstitialAdCallback(this);

      ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build_2());

   }
   /**
    * Does nothing when the new fragment has the same class as the current one; otherwise replaces
    * the container content and records the new fragment.
    */
   public final void showFragment(BaseFragment fragment) {
      String currentName = this.currentFragment.getClass().getSimpleName();
      String newName = fragment.getClass().getSimpleName();
      if (Checks.areEqual(currentName, newName)) {
         return;
      }

      t_2 fragmentManager = this.o();
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
      transaction.e(R.id.container, fragment, null, 2);
      transaction.d(false);
      this.currentFragment = fragment;

   }

   @Override
   public final void d(MenuItem menuItem) {
      Checks.checkParameterNotNull(menuItem, "item");
      this.navigationPending = true;
      this.pendingItemId = menuItem.getItemId();
      View menuView = this.findViewById(R.id.drawer_layout);

      Checks.checkExpressionNotNull(menuView, "findViewById(R.id.drawer_layout)");
      ((DrawerLayout)menuView).c();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      InterstitialAd ad = this.interstitialAd;
      // Null when the activity is destroyed before onCreate assigned the ad.
      if (ad != null) {
         Checks.checkNotNull(ad);
         ad.destroy();
      }

   }

   @Override
   public final BaseBinding getViewBinding() {
      return (MainActivityBinding) this.binding.getValue();
   }
}
