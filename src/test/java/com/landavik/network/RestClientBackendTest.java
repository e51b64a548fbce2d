package com.landavik.network;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.AppHost;
import com.landavik.application.BasicCredentials;
import com.landavik.backend.BackendServer;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.di.DependencyInjector;
import com.landavik.discount.InvalidCampaignCodeException;
import com.landavik.discount.NotEligibleForCampaignException;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own RestClient, from its dependency graph, against the backend replacement: the
 * server's refusals that no screen test reaches become the app's own exceptions.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientBackendTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        // Reset clears users and used codes from earlier tests. SUMMER10 must be unused, or the
        // second check below fails.
        backend.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** J32: an unknown campaign code is invalid; one used already is not eligible. */
    @Test
    public void refusedCampaignCodesFailWithTheirOwnExceptions() {
        // A set-up activity is needed to build the activity component that the container injects
        // from.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookingUseCaseContainer container = new BookingUseCaseContainer();
        container.inject(DependencyInjector.createActivityComponent(activity));
        ClientApi api = container.getClientApi();
        backend.createUser("ann@example.com", "pw1", "Ann", "Berg", "+46701234567");
        // The credentials go into the app's repository, so the client's calls run as Ann.
        container.getAppRepository().updateUserCredentials(BasicCredentials.create("ann@example.com", "pw1"));

        assertTrue(error(api.activateDiscount("WINTER99")) instanceof InvalidCampaignCodeException);
        // The order matters: this first use of SUMMER10 succeeds, and the next call relies on that
        // to be refused as not eligible.
        assertTrue(error(api.activateDiscount("SUMMER10")) == null);
        assertTrue(error(api.activateDiscount("SUMMER10")) instanceof NotEligibleForCampaignException);
    }

    /**
     * The call's error, or null when it completed, letting the main looper run while it is under way.
     */
    private static Throwable error(Completable call) {
        TestObserver<Void> observer = call.test();
        // The main looper runs while waiting, giving up after 10 000 ms. Completion and error both
        // end the wait.
        AppHost.waitUntil(() -> observer.completions() + observer.errorCount() > 0, 10_000);
        // Only the first error is returned.
        return observer.errorCount() > 0 ? observer.errors().get(0) : null;
    }
}
