/*
 * Shows the onboarding pages the user has not yet seen, one at a time, in a ViewPager that ignores
 * touch, then opens the booking flow. onCreate loads the unseen pages from the use case, and the
 * booking flow opens at once when that list is empty. setNextPage marks the current page as seen
 * and moves the pager on. When the pager builds a page, the adapter calls setActivePage to set up
 * its behaviour: the permission page asks for location access or skips itself, and the tutorial
 * page's button advances. After the last page, finishOnboarding starts BookingFlowActivity and
 * closes this activity.
 */
package com.landavik.onboarding;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.PresetBookingData;
import com.landavik.di.DependencyInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class OnboardingActivity extends AppCompatActivity {

    enum PageType {LOCATION_PERMISSION, PICKUP_TUTORIAL}

    /**
     * Extra read in onCreate; a value that isn't a PresetBookingData is ignored.
     */
    public static final String ARGUMENT_PRESET_BOOKING_DATA = "ARGUMENT_PRESET_BOOKING_DATA";
    public static final String ARGUMENT_REGISTRATION_FLOW = "ARGUMENT_REGISTRATION_FLOW";

    private static final int PERMISSIONS_REQUEST_CODE = 15621;

    private ViewPager pager;
    private List<PageType> pages;
    private ListIterator<PageType> pageQueue;
    private PageType currentPage;
    private PresetBookingData presetBookingData;
    /**
     * Selects the white-background layout in onCreate.
     */
    boolean fromRegistrationFlow;

    @Inject OnboardingUseCase onboardingUseCase;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DependencyInjector.createActivityComponent(this).inject(this);

        // Unseen pages in enum declaration order; the adapter and the iterator both index this
        // same list.
        pages = onboardingUseCase.pagesNotSeenByUser();

        // Read before the empty check so that finishOnboarding can pass the preset data on even
        // when no page is shown.
        Object intentExtra = getIntent().getSerializableExtra(ARGUMENT_PRESET_BOOKING_DATA);
        if (intentExtra instanceof PresetBookingData) {
            presetBookingData = (PresetBookingData) intentExtra;
        }

        // Returns before setContentView, so the pager and the iterator are never created on this
        // path.
        if (pages.isEmpty()) {
            finishOnboarding();
            return;
        }

        fromRegistrationFlow = getIntent().getBooleanExtra(ARGUMENT_REGISTRATION_FLOW, false);
        if (fromRegistrationFlow) {
            setContentView(R.layout.onboarding_activity_white_background);
        } else {
            setContentView(R.layout.onboarding_activity);
        }

        // The iterator starts before index 0 and no page is current yet, so the first
        // setNextPage marks nothing as seen and advances onto pages[0].
        pageQueue = pages.listIterator();
        currentPage = null;

        pager = findViewById(R.id.onboarding_pager);
        pager.setAdapter(new OnboardingPageAdapter());
        // Consumes every touch so the user cannot swipe; pages change only through setNextPage.
        pager.setOnTouchListener((__1, __2) -> true);
        setNextPage();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as for an interrupted request, is tracked as a rejection.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN_ALLOW_LOCATION);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN_REJECT_LOCATION);
        }

        // The user has made a decision about the permissions either way we will move on.
        setNextPage();
    }

    /**
     * If location is already granted, the page skips itself at once, so the user never waits on
     * it.
     */
    private void onShowLocationPermissionsPage() {
        if (hasPermissionsToGrant()) {
            askForPermissions();
        } else {
            setNextPage();
        }
    }

    private void onShowPickupTutorialPage() {
        findViewById(R.id.onboarding_button).setOnClickListener(__ -> setNextPage());
    }

    /**
     * Example with pages [LOCATION_PERMISSION, PICKUP_TUTORIAL]: the first call saves nothing and
     * shows index 0; the second saves LOCATION_PERMISSION and shows index 1; the third saves
     * PICKUP_TUTORIAL and finishes. A page counts as seen only once the user leaves it.
     */
    private void setNextPage() {
        if (currentPage != null) {
            onboardingUseCase.setHasSeenOnboardingPage(currentPage.name());
        }
        if (pageQueue.hasNext()) {
            // nextIndex must be read before next(), because next() moves the cursor past it.
            pager.setCurrentItem(pageQueue.nextIndex());
            currentPage = pageQueue.next();
        } else {
            finishOnboarding();
        }
    }

    private void setActivePage(final PageType pageType) {
        switch (pageType) {
            case LOCATION_PERMISSION:
                onShowLocationPermissionsPage();
                break;
            case PICKUP_TUTORIAL:
                onShowPickupTutorialPage();
                break;
        }
    }

    /**
     * The extra keys are literal strings that BookingFlowActivity must read under the same names.
     */
    private void finishOnboarding() {
        final Intent intent = new Intent(this, BookingFlowActivity.class);
        intent.putExtra("INTENT_EXTRA_SHOW_SPLASH_SCREEN", true);
        if (presetBookingData != null) {
            intent.putExtra("INTENT_EXTRA_PRESET_BOOKING_DATA", presetBookingData);
        }
        startActivity(intent);
        // A zero transition removes the switch animation; finish() drops onboarding from the back
        // stack.
        overridePendingTransition(0, 0);
        finish();
    }

    class OnboardingPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull final View view,
                                        @NonNull final Object o) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container,
                                      final int position) {
            final PageType pageType = pages.get(position);
            int pageId = 0;
            switch (pageType) {
                case LOCATION_PERMISSION:
                    pageId = R.id.onboarding_permissions_page;
                    break;
                case PICKUP_TUTORIAL:
                    pageId = R.id.onboarding_pickup_tutorial_page;
                    break;
            }
            // Page setup runs whenever the pager builds the page, not only when setNextPage
            // selects it.
            setActivePage(pageType);
            // Returns a view already in the activity layout; nothing is inflated or added to the
            // container.
            return findViewById(pageId);
        }
    }

    /**
     * The only permission asked for is fine location.
     */
    private final List<String> permissions = Arrays.asList(ACCESS_FINE_LOCATION);

    /**
     * Collects the permissions that are non-empty and not yet granted, and makes a request only if
     * any remain; the answer arrives in onRequestPermissionsResult.
     */
    public void askForPermissions() {
        final ArrayList<String> permissionsToRequest = new ArrayList<>();

        for (final String permission : permissions) {
            if (isNotNullOrEmpty(permission) && ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // Drops null entries only; empty strings were already excluded by the loop check.
        final String[] result = removeEmptyAndNullStrings(permissionsToRequest);

        if (result.length > 0) {
            ActivityCompat.requestPermissions(this,
                    result,
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Uses the same test as askForPermissions and returns true at the first permission not yet
     * granted.
     */
    private boolean hasPermissionsToGrant() {
        for (final String permission : permissions) {
            if (isNotNullOrEmpty(permission) && ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    private String[] removeEmptyAndNullStrings(final ArrayList<String> arrayList) {
        final List<String> list = new ArrayList<>(arrayList);
        list.removeAll(Collections.singleton(null));
        return list.toArray(new String[list.size()]);
    }

    public static boolean isNotNullOrEmpty(final String value) {
        return value != null && !value.isEmpty();
    }
}
