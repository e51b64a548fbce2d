package com.landavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.flowstate.StateMachine;
import com.landavik.util.ConnectivityHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as Android would: the backend on the app's base URL, the manifest's launcher
 * activity, and each screen an activity starts.
 */
public final class AppHost {

  /**
   * Keyed weakly by activity so controllers of dropped activities can be collected; uncover and
   * closeAll also remove entries themselves.
   */
  private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

  private AppHost() {
  }

  public static BackendServer startBackend() throws IOException {
    // Always the fixed DEFAULT_PORT, as the app's base URL points at it.
    return BackendServer.start(BackendServer.DEFAULT_PORT);
  }

  /**
   * Starts and empties the backend, and forgets what earlier tests of this process left: the
   * booking screen's singletons and the device's stored data, as on a fresh install.
   */
  public static BackendServer freshStart() throws Exception {
    BackendServer backend = startBackend();
    backend.reset();
    // Each class keeps its singleton in a static field named "instance"; a rename fails here with
    // NoSuchFieldException.
    for (Class<?> type : new Class<?>[] {BookingFlow.class, StateMachine.class}) {
      Field instance = type.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
    // RealmStore is reached by name and reflection; clearAll empties each stored value while the
    // STORES map itself keeps its entries.
    Class<?> store = Class.forName("io.realm.RealmStore");
    Field stores = store.getDeclaredField("STORES");
    Method clearAll = store.getDeclaredMethod("clearAll");
    stores.setAccessible(true);
    clearAll.setAccessible(true);
    for (Object data : ((Map<?, ?>) stores.get(null)).values()) {
      clearAll.invoke(data);
    }
    return backend;
  }

  /**
   * Starts the launcher activity, waits until it has routed or shows a dialog and returns the
   * screen that stays.
   */
  public static Activity launch(long timeoutMillis) {
    Application app = RuntimeEnvironment.getApplication();
    Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Times out if the launcher activity neither finishes nor shows a dialog.
    waitUntil(() -> activity.isFinishing() || !shownDialogs().isEmpty(), timeoutMillis);
    return follow(activity);
  }

  /**
   * Tells the app's network callbacks that the default network is up or lost. Android calls a
   * callback with the default network as it registers, which Robolectric does not; and the
   * ConnectivityHelper outlives each test's app, so "up" first forgets the networks a former
   * test's app knew of.
   */
  public static void network(boolean up) {
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    // Forgets known networks before announcing, so onAvailable is not ignored as a network a
    // former test's app already knew.
    if (up) {
      try {
        Field known = ConnectivityHelper.class.getDeclaredField("availableNetworks");
        known.setAccessible(true);
        ((Collection<?>) known.get(ConnectivityHelper.getInstance())).clear();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      if (up) {
        callback.onAvailable(network);
      } else {
        callback.onLost(network);
      }
    }
    // Idles so work the callbacks posted to the main thread runs before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * While the activity has finished, starts the screen it started.
   */
  public static Activity follow(Activity activity) {
    Intent next;
    // Stops at the first activity still running, when no started intent is left, or at an intent
    // without a component, which start could not resolve. Each getNextStartedActivity call
    // consumes that intent.
    while (activity.isFinishing()
        && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
        && next.getComponent() != null) {
      activity = start(next);
    }
    return activity;
  }

  public static Activity start(Intent intent) {
    try {
      // The intent must name its component; an implicit intent fails here with
      // NullPointerException.
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // setup drives the activity through create, start and resume to visible.
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      // Registered so cover, uncover and closeAll can drive its later lifecycle.
      CONTROLLERS.put(controller.get(), controller);
      shadowOf(Looper.getMainLooper()).idle();
      return controller.get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Starts the screen the activity started, as Android does over it: the activity is paused and
   * stopped while the screen shows.
   */
  public static Activity cover(Activity covered, Intent intent) {
    // covered must have been started by start; otherwise get returns null and this throws.
    CONTROLLERS.get(covered).pause().stop();
    return start(intent);
  }

  /**
   * Back from the finished screen to the activity under it, as Android does: the activity is
   * started again, gets the screen's result when it had started it for one (the request), is
   * resumed, and the finished screen is destroyed.
   */
  public static void uncover(Activity covered, Activity finished, Intent request) {
    // Android's order: the top screen pauses, the one under it restarts, gets the result before
    // resuming, and only then is the top stopped and destroyed.
    ActivityController<? extends Activity> top = CONTROLLERS.remove(finished).pause();
    CONTROLLERS.get(covered).restart();
    if (request != null) {
      shadowOf(covered).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
    CONTROLLERS.get(covered).resume();
    top.stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Leaves the screens this host started that are still there, as Android ends them: paused,
   * stopped and destroyed, so their work stops before the next test.
   */
  public static void closeAll() {
    // Iterates a copy, so the lifecycle calls never run against the live weak map.
    for (ActivityController<? extends Activity> controller : new ArrayList<>(CONTROLLERS.values())) {
      controller.pause().stop().destroy();
    }
    CONTROLLERS.clear();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Runs the main looper, letting background work post back, until the condition holds.
   */
  public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
    // Idles and checks at least once before the deadline is tested; a timeout of 0 therefore just
    // runs the looper once, as callers use it with () -> true.
    long end = System.currentTimeMillis() + timeoutMillis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out after " + timeoutMillis + " ms");
      }
      try {
        // Real sleep, so background threads get time to finish and post back.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * The shown texts of the activity's window and of any dialog showing over it.
   */
  public static List<String> visibleTexts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    for (Dialog dialog : shownDialogs()) {
      collectTexts(dialog.getWindow().getDecorView(), texts);
    }
    return texts;
  }

  public static List<Dialog> shownDialogs() {
    List<Dialog> dialogs = new ArrayList<>();
    // The shadow lists every dialog shown so far, dismissed ones too; only those still showing are
    // kept.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        dialogs.add(dialog);
      }
    }
    return dialogs;
  }

  private static void collectTexts(View view, List<String> texts) {
    // Skips hidden subtrees and views with no on-screen area, and below, empty texts.
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
