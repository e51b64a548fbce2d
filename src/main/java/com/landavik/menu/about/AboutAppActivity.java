/*
 * Hosts the about screen. On first creation it places one AboutAppPreferenceFragment over the
 * window content. It reports analytics open and close events each time it gains or loses the
 * foreground, and it passes itself to the activity injector in onInject.
 */
package com.landavik.menu.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.MenuActivity;
import com.landavik.di.components.ActivityInjector;

public class AboutAppActivity extends MenuActivity {
    private AboutAppPreferenceFragment aboutAppPreferenceFragment;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AboutAppActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it only when
        // there is no saved state avoids stacking a second copy; on that path the field stays
        // null.
        if (savedInstanceState == null) {
            aboutAppPreferenceFragment = new AboutAppPreferenceFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, aboutAppPreferenceFragment, AboutAppPreferenceFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Open and close pair with onResume and onPause, so leaving and returning to the screen
        // logs one more pair each time.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ABOUT_OPEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ABOUT_CLOSE);
    }

    @Override
    protected void onInject(ActivityInjector injector) {
        injector.inject(this);
    }
}
