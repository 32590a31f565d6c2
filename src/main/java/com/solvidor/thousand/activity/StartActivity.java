package com.solvidor.thousand.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.i_2;

import base.BaseActivity;

import binding.BaseBinding;

import bindings.StartActivityBinding;

import app.start.NextPageCoroutine;

import com.solvidor.thousand.R;

import context.TaskContext;

import coroutines.DispatcherHolder;
import coroutines.SupervisingJob;

import functions.Producer;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import lazy.LazyValue;

import mainthread.MainDispatcherSource;

import runtime.BaseLambda;
import runtime.Checks;

import scheduling.PoolDispatcher;

import util.Helpers;

import views.ViewLookup;

/**
 * Start screen. It applies the saved language, then launches NextPageCoroutine in this activity's
 * lifecycle scope.
 */
public final class StartActivity extends BaseActivity {
  public final LazyValue binding = new LazyValue<>(new StartBindingFactory());

  private final class StartBindingFactory extends BaseLambda implements Producer {
    @Override
    public final Object produce() {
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
    int PRIVATE_MODE = 0;
    SharedPreferences preference = this.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    Checks.checkExpressionNotNull(preference, "this.context.getSharedPr\u2026(PREF_NAME, PRIVATE_MODE)");
    SharedPreferences.Editor editor = preference.edit();
    Checks.checkExpressionNotNull(editor, "preference.edit()");
    String defaultValue = "en";
    // Falls back to "en" when no "Lang" value is stored.
    String language = preference.getString("Lang", defaultValue);
    Checks.checkNotNull(language);
    Resources public_preference = this.getResources();
    DisplayMetrics displayMetrics = public_preference.getDisplayMetrics();
    Configuration configuration = public_preference.getConfiguration();
    configuration.setLocale(new Locale(language));
    // The locale is applied before setContentView so the layout inflates with resources for that
    // language.
    public_preference.updateConfiguration(configuration, displayMetrics);
    this.setContentView(R.layout.activity_start);
    StartActivityBinding version = (StartActivityBinding)this.binding.getValue();
    TextView vtext = version.txtVersion;
    vtext.setText("Version 2.8");

    androidx.lifecycle.g_2 lifecycle = this.l;
    Checks.checkExpressionNotNull(lifecycle, "lifecycle");
    // Reuses the scope stored on the lifecycle, or creates and registers a new one
    LifecycleCoroutineScopeImpl scope;
    // Reads the scope slot on the lifecycle. When it is empty, this builds a scope and tries to
    // store it. If another thread stores one first, the loop repeats and uses that one.
    while (true) {
      scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
      if (scope != null) {
        break;
      }
      SupervisingJob job = new SupervisingJob(null);
      PoolDispatcher defaultDispatcher = DispatcherHolder.pool;
      TaskContext context = TaskContext.Part.Defaults.combine(job, MainDispatcherSource.dispatcher.immediate());
      scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
      AtomicReference<Object> scopeRef = lifecycle.a_5;
      int stored;
      // Retries compareAndSet only while the slot is still null. A non-null value means another
      // scope won.
      while (true) {
        if (scopeRef.compareAndSet(null, scope)) {
          stored = 1;
          break;
        }
        if (scopeRef.get() != null) {
          stored = 0;
          break;
        }
      }
      // Only the scope that was actually stored gets the registration launch, so it runs once per
      // lifecycle.
      if (stored != 0) {
        PoolDispatcher registerDispatcher = DispatcherHolder.pool;
        Helpers.launch(scope, MainDispatcherSource.dispatcher.immediate(), new i_2(scope, null), 2);
        break;
      }
    }
    // Runs after a scope is guaranteed, so NextPageCoroutine always shares the single scope stored
    // on the lifecycle.
    Helpers.launch(scope, null, new NextPageCoroutine(this, null), 3);
  }

  @Override
  public final BaseBinding getViewBinding() {
    return (StartActivityBinding) this.binding.getValue();
  }
}
