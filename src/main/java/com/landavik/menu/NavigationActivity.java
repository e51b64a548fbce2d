/*
 * Menu activity that marks the menu as active for analytics and sets the menu fragment's animation
 * state across the lifecycle: CLOSE on creation, NONE on restart, and OPEN_FINISH when back is
 * pressed.
 */
package com.landavik.menu;

import android.os.Bundle;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.analytics.MenuActivityAnalyticsHelper;
import com.landavik.application.MenuActivity;
import com.landavik.di.components.ActivityInjector;

public class NavigationActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MenuActivityAnalyticsHelper.setMenuActivityIsActive();
        menuFragment.setTargetAnimationState(MenuFragment.AnimationState.CLOSE);
    }

    @Override
    protected void onInject(ActivityInjector injector) {
        // The injector is given this subclass, so its inherited fields are filled.
        injector.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MenuActivityAnalyticsHelper.setMenuActivityIsActive();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning from the stopped state sets NONE, replacing the CLOSE set in onCreate.
        menuFragment.setTargetAnimationState(MenuFragment.AnimationState.NONE);
    }

    @Override
    public void onBackPressed() {
        MenuActivityAnalyticsHelper.setMenuActivityIsClosed();

        // super.onBackPressed is never called: back only starts the animation, and a press while
        // an animation is queued just marks the menu closed.
        if (!menuFragment.hasQueuedAnimation()) {
            menuFragment.setTargetAnimationState(MenuFragment.AnimationState.OPEN_FINISH);
            menuFragment.doAnimation();
        }
    }
}
