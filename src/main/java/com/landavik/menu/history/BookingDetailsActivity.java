/*
 * Hosts the booking details fragment over the whole content area, passing it the trip id from the
 * launching intent, and lets that fragment set the action bar subtitle. On first creation the
 * fragment is built and added under its tag; when the activity is recreated, the framework
 * restores the fragment, and the same tag is used to find it again.
 */
package com.landavik.menu.history;

import android.os.Bundle;

import com.landavik.application.BaseSupportActivity;
import com.landavik.di.components.ActivityInjector;

public class BookingDetailsActivity extends BaseSupportActivity
{
    public static final String TAG = BookingDetailsActivity.class.getName();
    /**
     * Extra key read in onCreate. Callers must put the trip id string under it, or the fragment
     * receives null as its trip id.
     */
    public static final String INTENT_EXTRA_TRIP_ID = TAG + ".INTENT_EXTRA_TRIP_ID";
    private BookingDetailsFragment fragment;

    @Override
    protected void onInject(ActivityInjector injector)
    {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
        {
            fragment = BookingDetailsFragment.newInstance(getIntent().getStringExtra(INTENT_EXTRA_TRIP_ID));
            // The fragment is added only on first create; on recreation the framework restores it.
            getSupportFragmentManager().beginTransaction()
                                       .add(android.R.id.content, fragment, BookingDetailsFragment.FRAGMENT_TAG)
                                       .commit();
        }
        else
        {
            fragment = (BookingDetailsFragment) getSupportFragmentManager().findFragmentByTag(BookingDetailsFragment.FRAGMENT_TAG);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    public void setSubtitle(String subtitle)
    {
        getSupportActionBar().setSubtitle(subtitle);
    }
}
