package com.solvidor.thousand;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.solvidor.thousand.database.DreamDatabase;

public final class MyApplication extends Application {
   private DreamDatabase database;

   /**
    * The app's database, opened on first use and kept for the app's life.
    */
   public final synchronized DreamDatabase getDatabase() {
      if (database == null) {
         database = DreamDatabase.open(this);
      }
      return database;
   }

   @Override
   public final void onCreate() {
      super.onCreate();

      if (!AudienceNetworkAds.isInitialized(this)) {
         AudienceNetworkAds.buildInitSettings(this).initialize();
      }
   }
}
