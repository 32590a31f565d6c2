package com.solvidor.thousand;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public final class MyApplication extends Application {
   @Override
   public final void onCreate() {
      super.onCreate();

      if (!AudienceNetworkAds.isInitialized(this)) {
         AudienceNetworkAds.buildInitSettings(this).initialize();
      }
   }
}
