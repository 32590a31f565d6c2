/*
 * Hosts the main screen: a navigation drawer whose menu picks which fragment fills the container,
 * opens a language dialog or opens a store link. onCreate wires the drawer and navigation view,
 * shows DreamFragment and starts loading an interstitial ad. A menu tap only records the item and
 * closes the drawer. The drawer listener acts on the recorded id once closing finishes, so the
 * screen changes after the drawer has shut. showFragment and onBackPressed share currentFragment
 * to avoid replacing a fragment with one of the same class, and back returns to DreamFragment
 * before the activity itself is left.
 */
package com.solvidor.thousand.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settings.LanguageManager;

import util.Helpers;

import views.ViewLookup;

public final class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
   /**
    * Assigned in onCreate and read through DrawerLayoutHolder. Being static, it holds the layout
    * of the most recently created instance until that instance is destroyed.
    */
   public static DrawerLayout drawerLayout;

   /**
    * Built on the first getValue by MainBindingFactory; onCreate and getViewBinding both read this
    * same instance, so the layout is inflated at most once per activity.
    */
   public final Lazy binding = LazyKt.lazy(new MainBindingFactory());

   public static final class DrawerLayoutHolder {
      /**
       * Throws while no live instance has assigned drawerLayout; never returns null.
       */
      public static final DrawerLayout getDrawerLayout() {
         DrawerLayout layout = MainActivity.drawerLayout;

         if (layout != null) {
            return layout;
         } else {
            // Throws UninitializedPropertyAccessException; the throw null below it is never
            // reached and only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
         }
      }
   }

   /**
    * Inflates activity_main without a parent and checks that it contains both nav_view and
    * txt_version. viewId tracks which lookup is running, so the exception names the first missing
    * view: if nav_view is present but txt_version is not, viewId is already txt_version when the
    * message is built.
    */
   private final class MainBindingFactory extends Lambda implements Function0 {
      @Override
      public final Object invoke() {
         View rootView = Helpers.layoutInflater(MainActivity.this).inflate(R.layout.activity_main, null, false);
         int viewId = R.id.nav_view;
         if (ViewLookup.findChildViewById(rootView, R.id.nav_view) != null) {
            viewId = R.id.txt_version;
            TextView versionView = (TextView) ViewLookup.findChildViewById(rootView, R.id.txt_version);
            if (versionView != null) {
               // The root is cast to DrawerLayout, so activity_main must have a DrawerLayout as
               // its root element.
               return new MainActivityBinding((DrawerLayout) rootView, versionView);
            }
         }

         String missingId = rootView.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      MainBindingFactory() {
         // Arity 0 matches Function0, whose invoke takes no arguments.
         super(0);
      }
   }

   public final String tag = "MainActivity";


   /**
    * Tracks the fragment last passed to showFragment; it starts as a DreamFragment so class-name
    * checks already treat the home screen set up in onCreate as current.
    */
   public Fragment currentFragment;
   /**
    * Replaced in onCreate by the value from LanguageManager. The language dialog preselects entry
    * 0 only when this equals "en", and entry 1 otherwise.
    */
   public String language;
   public NavigationView navView;
   public LanguageManager languageManager;
   public InterstitialAd interstitialAd;

   /**
    * Set by onNavigationItemSelected and cleared by the drawer close callback, so a later close
    * without a menu tap does nothing.
    */
   public boolean navigationPending;
   public int pendingItemId;

   public MainActivity() {
      this.language = "en";
      this.currentFragment = new DreamFragment();
   }

   @Override
   public final void onBackPressed() {
      View drawerView = this.findViewById(R.id.drawer_layout);
      DrawerLayout layout = (DrawerLayout) drawerView;
      // An open drawer takes the back press first and no fragment changes.
      if (layout.isDrawerOpen(GravityCompat.START)) {
         layout.closeDrawers();
      } else {
         String simpleName = this.currentFragment.getClass().getSimpleName();
         // Compares class simple names, so any DreamFragment counts as home and back then falls
         // through to the default handling.
         if (Intrinsics.areEqual(simpleName, DreamFragment.class.getSimpleName())) {
            super.onBackPressed();
         } else {
            // Any other screen returns to home and the menu's checked item is reset to match it.
            this.showFragment(new DreamFragment());
            NavigationView navigationView = this.navView;
            if (navigationView != null) {
               navigationView.setCheckedItem(R.id.nav_home);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("navView");
               throw null;
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.languageManager = new LanguageManager(this);
      this.language = languageManager.getLanguage();

      View drawLayout = this.findViewById(R.id.drawer_layout);
      // Must be assigned before DrawerLayoutHolder.getDrawerLayout is called below, or that call
      // throws.
      drawerLayout = (DrawerLayout) drawLayout;
      View navigationView = this.findViewById(R.id.nav_view);
      this.navView = (NavigationView) navigationView;
      this.navView.setNavigationItemSelectedListener(this);

      MainActivityBinding mainBinding = (MainActivityBinding) this.binding.getValue();
      TextView version = mainBinding.txtVersion;
      version.setText("Version 2.8");

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
      // Committed directly rather than through showFragment, whose same-class check would skip it
      // because currentFragment already is a DreamFragment.
      homeTransaction.replace(R.id.container, new DreamFragment(), null);
      homeTransaction.commit();

      DrawerLayout layout = DrawerLayoutHolder.getDrawerLayout();
      DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
         public final void onDrawerOpened(View drawerView) {
         }

         public final void onDrawerSlide(View drawerView, float slideOffset) {
         }

         // Runs the navigation chosen in the drawer once it has closed
         public final void onDrawerClosed(View drawerView) {
            if (MainActivity.this.navigationPending) {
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
                     // Index 0 for "en", index 1 for any other language; LanguageChoiceListener
                     // receives the same index the dialog preselects.
                     boolean notEnglish = !Intrinsics.areEqual(MainActivity.this.language, "en");
                     AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.customizedAlert);
                     ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainActivity.this, R.array.language, R.layout.rtl_radio_item);
                     LanguageChoiceListener listener = new LanguageChoiceListener(MainActivity.this, notEnglish ? 1 : 0);
                     builder.setSingleChoiceItems(adapter, notEnglish ? 1 : 0, listener);
                     builder.create().show();
                     // Returns without calling showFragment: the dialog, the store link and
                     // unknown ids replace no fragment.
                     return;
                  case R.id.nav_more:
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                     MainActivity.this.startActivity(intent);
                     return;
                  default:
                     return;
               }

               // Only the four fragment cases reach here, so fragment is non-null; showFragment
               // may still skip it when its class matches the current one.
               MainActivity.this.showFragment(fragment);
            }
         }

         public final void onDrawerStateChanged(int newState) {
         }
      }
      ;
      layout.addDrawerListener(drawerListener);


      // Kept in a field so onDestroy can destroy the ad; the ad unit id comes from string
      // resources.
      this.interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_id));
      InterstitialAd ad = this.interstitialAd;
      InterstitialAdCallback adListener = new InterstitialAdCallback(this);

      // The listener is attached through the load config before loading begins.
      ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());

   }
   public final void showFragment(BaseFragment fragment) {
      // Replaces the container only when the class names differ; choosing Number while
      // NumberFragment is shown commits nothing and leaves currentFragment as it is.
      String currentName = this.currentFragment.getClass().getSimpleName();
      String newName = fragment.getClass().getSimpleName();
      if (Intrinsics.areEqual(currentName, newName)) {
         return;
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.container, fragment, null);
      transaction.commit();
      // Updated after the commit so later back presses and menu choices compare against the screen
      // now shown.
      this.currentFragment = fragment;

   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem menuItem) {
      // The id is stored and handled in onDrawerClosed after closeDrawers finishes, which is where
      // the language and store items are handled too.
      this.navigationPending = true;
      this.pendingItemId = menuItem.getItemId();
      View menuView = this.findViewById(R.id.drawer_layout);

      ((DrawerLayout)menuView).closeDrawers();
      // Returning true shows the item as selected in the menu.
      return true;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      InterstitialAd ad = this.interstitialAd;
      // Null when onCreate did not get as far as creating the ad.
      if (ad != null) {
         ad.destroy();
      }
      // Lets the destroyed layout go, unless a newer instance has put its own in its place.
      if (drawerLayout == this.findViewById(R.id.drawer_layout)) {
         drawerLayout = null;
      }

   }

   @Override
   public final BaseBinding getViewBinding() {
      // Returns the same lazily built binding that onCreate reads.
      return (MainActivityBinding) this.binding.getValue();
   }
}
