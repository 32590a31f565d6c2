/*
 * Shows the launch screen: it reads the saved language from private shared preferences, sets it as
 * the resources' locale, shows the layout with its version text, and then launches
 * NextPageCoroutine. The coroutine runs in the scope stored on the activity's lifecycle. That
 * scope is taken from the lifecycle's shared reference or installed there, so the lifecycle keeps
 * a single scope, and registering it ties it to the lifecycle so it is cancelled on destroy.
 */
package com.solvidor.thousand.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import base.BaseActivity;

import binding.BaseBinding;

import bindings.StartActivityBinding;

import app.start.NextPageCoroutine;

import com.solvidor.thousand.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import util.Helpers;

import views.ViewLookup;

public final class StartActivity extends BaseActivity {
  /**
   * Inflated on first read; onCreate reads it through getViewBinding and then directly, and gets
   * the same instance both times.
   */
  public final Lazy binding = LazyKt.lazy(new StartBindingFactory());

  /**
   * Fails with the resource name if activity_start lacks txt_version; the root must be a
   * ConstraintLayout for the cast to succeed.
   */
  private final class StartBindingFactory extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
      View rootView = Helpers.layoutInflater(StartActivity.this).inflate(R.layout.activity_start, null, false);
      TextView versionView = (TextView) ViewLookup.findChildViewById(rootView, R.id.txt_version);
      if (versionView == null) {
        String missingId = rootView.getResources().getResourceName(R.id.txt_version);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new StartActivityBinding((ConstraintLayout) rootView, versionView);
    }

    StartBindingFactory() {
      super(0);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String PREF_NAME = "pthw-thousand";
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences preference = this.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    String defaultValue = "en";
    // "en" is used when no "Lang" value has been saved yet.
    String language = preference.getString("Lang", defaultValue);
    Resources resources = this.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    Configuration configuration = resources.getConfiguration();
    // new Locale takes the stored string as a language code.
    configuration.setLocale(new Locale(language));
    // The locale is applied before the binding's view is shown again, so what it shows from now on
    // comes from resources for that language.
    resources.updateConfiguration(configuration, displayMetrics);
    this.setContentView(this.getViewBinding().getRoot());
    StartActivityBinding version = (StartActivityBinding)this.binding.getValue();
    TextView vtext = version.txtVersion;
    vtext.setText("Version 2.8");

    Lifecycle lifecycle = this.getLifecycle();
    // Reuses the scope stored on the lifecycle, or creates and registers a new one
    LifecycleCoroutineScopeImpl scope;
    while (true) {
      scope = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
      if (scope != null) {
        break;
      }
      // A SupervisorJob keeps one failing child from cancelling the whole scope; the immediate
      // main dispatcher runs launched work on the main thread, at once when already on it.
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
      scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
      AtomicReference<Object> scopeRef = lifecycle.getInternalScopeRef();
      int stored;
      while (true) {
        // Stores only if no scope was set in the meantime; if another one got there first, stored
        // is 0 and the outer loop reads and uses that scope instead.
        if (scopeRef.compareAndSet(null, scope)) {
          stored = 1;
          break;
        }
        if (scopeRef.get() != null) {
          stored = 0;
          break;
        }
      }
      if (stored != 0) {
        // Only the scope that was actually stored is registered, so the lifecycle observes a
        // single scope.
        scope.register();
        break;
      }
    }
    // Starts NextPageCoroutine in the lifecycle scope with this activity; it is cancelled with the
    // scope if the activity is destroyed first.
    Helpers.launch(scope, null, new NextPageCoroutine(this, null), 3);
  }

  @Override
  public final BaseBinding getViewBinding() {
    return (StartActivityBinding) this.binding.getValue();
  }
}
