package com.landavik;

import android.app.Activity;

import com.landavik.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the backend on the app's base URL, the application from the manifest and its
 * launcher activity; prints the screen the app ends up showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

  @Test
  public void launch() throws Exception {
    // The backend is not reset, so the launch shows whatever state it finds; it is stopped even
    // when the launch times out.
    BackendServer backend = AppHost.startBackend();
    try {
      Activity screen = AppHost.launch(30_000);
      System.out.println("Screen: " + screen.getClass().getName());
      for (String text : AppHost.visibleTexts(screen)) {
        System.out.println("  " + text);
      }
    } finally {
      backend.stop();
    }
  }
}
