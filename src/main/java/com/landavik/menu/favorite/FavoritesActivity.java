/*
 * Shows the favorites screen by hosting one FavoritesFragment in the activity's content area, and
 * reports opening and closing to analytics on resume and pause.
 */
package com.landavik.menu.favorite;

import android.os.Bundle;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.MenuActivity;
import com.landavik.di.components.ActivityInjector;

public class FavoritesActivity extends MenuActivity {

    private FavoritesFragment favoritesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the tagged fragment, so it is
        // reused; adding a fragment every time would stack a second copy.
        favoritesFragment = (FavoritesFragment) getSupportFragmentManager().findFragmentByTag(FavoritesFragment.FRAGMENT_TAG);
        if (favoritesFragment == null) {
            favoritesFragment = FavoritesFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, favoritesFragment, FavoritesFragment.FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_OPEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_CLOSE);
    }

    @Override
    protected void onInject(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }
}
