/*
 * Starts each activity the manifest declares under the app's own package, one after another in a
 * single test. Each one gets the same intent, loaded with the extras its callers use, and must
 * reach RESUMED and show something. The backend runs for the whole loop and is stopped in the
 * finally block even when an assertion fails.
 */
package com.landavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.landavik.backend.BackendServer;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.SearchActivity;
import com.landavik.location.Coordinate;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.menu.history.BookingDetailsActivity;
import com.landavik.tools.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every activity of the manifest starts, with the extras its callers give it, and shows its
 * layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestResumesWithItsLayout() throws Exception {
        BackendServer backend = AppHost.startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // GET_ACTIVITIES fills the activities array from the manifest. The prefix check below
            // skips entries outside the app's package, such as library activities.
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities) {
                // Social login has no layout of its own: it starts the provider's sign-in at once.
                if (!info.name.startsWith("com.landavik.") || info.name.equals(SocialLoginActivity.class.getName())) {
                    continue;
                }
                // One intent serves every activity, since each reads only its own extras. It
                // carries a pickup search at 59.33, 18.06, trip id "1", and a web page on the
                // local backend's /faq, so nothing loads from outside.
                Intent intent = new Intent().setClassName(app, info.name)
                        .putExtra(SearchActivity.EXTRA_FLOW_TYPE, BookingLocation.Type.FROM)
                        .putExtra(SearchActivity.EXTRA_SEARCH_LOCATION_COORDINATE, Coordinate.create(59.33, 18.06))
                        .putExtra(BookingDetailsActivity.INTENT_EXTRA_TRIP_ID, "1")
                        .putExtra(WebViewActivity.EXTRA_URL, "http://localhost:" + backend.port() + "/faq")
                        .putExtra(WebViewActivity.EXTRA_TITLE, "FAQ");
                Activity activity = AppHost.start(intent);
                // A screen counts as shown when its content view has a child or when a dialog it
                // owns is showing. This covers screens whose only UI is a dialog.
                boolean shown = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0
                        || AppHost.shownDialogs().stream().anyMatch(dialog -> dialog.getOwnerActivity() == activity);
                // The activity name is the assertion message, so a failure names the screen.
                assertEquals(info.name, Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle().getCurrentState());
                assertTrue(info.name, shown);
            }
        } finally {
            backend.stop();
        }
    }
}
