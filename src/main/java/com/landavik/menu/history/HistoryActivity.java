/*
 * Hosts the history screen. On first creation it adds a HistoryFragment that fills the content
 * area. On re-creation it finds the fragment the framework restored under the same tag. It records
 * an analytics event on every resume and every pause.
 */
package com.landavik.menu.history;

import android.os.Bundle;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.MenuActivity;
import com.landavik.di.components.ActivityInjector;

public class HistoryActivity extends MenuActivity {

    private HistoryFragment historyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start. After re-creation the fragment manager has already
        // restored the fragment, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            historyFragment = HistoryFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, historyFragment, HistoryFragment.FRAGMENT_TAG).commit();
        } else {
            historyFragment = (HistoryFragment) getSupportFragmentManager()
                    .findFragmentByTag(HistoryFragment.FRAGMENT_TAG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.HISTORY_OPEN);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.HISTORY_CLOSE);
    }

    @Override
    protected void onInject(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }
}
