package com.landavik.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.landavik.application.SharedPreferenceAppRepository;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.models.Booking;
import com.landavik.booking.repository.RealmBasedBookingRepository;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.payment.Payment;
import com.landavik.payment.usecase.PaymentRepositoryRealm;
import com.landavik.realm.migration.UserRealmMigration;
import com.landavik.user.RealmUserRepository;
import com.landavik.user.UserEntity;

import io.reactivex.subscribers.TestSubscriber;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmRepositoriesTest {

  @Test
  public void readsBackBookingPaymentAndUserWrittenThroughTheirRepositories() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Realm.init(app);

    RealmConfiguration bookings = new RealmConfiguration.Builder().schemaVersion(1).name("default.realm")
        .modules(new RealmBookingModule()).deleteRealmIfMigrationNeeded().build();
    RealmBasedBookingRepository bookingRepository = new RealmBasedBookingRepository(() -> Realm.getInstance(bookings));
    TestSubscriber<Booking> stream = bookingRepository.bookingStream("user-7").test();
    shadowOf(Looper.getMainLooper()).idle();
    bookingRepository.update(BookingTrip.fromBooking(Booking.EMPTY).setId(TripId.create("T1"))
        .setStatus(TripStatus.Underway).setPublicOrderId("P-1").build(), "user-7");
    shadowOf(Looper.getMainLooper()).idle();
    stream.awaitCount(1);
    assertEquals("T1", stream.values().get(0).id().getId());
    Booking booking = bookingRepository.getBooking(TripId.create("T1"));
    assertEquals(TripStatus.Underway, booking.status());
    assertEquals("P-1", booking.publicOrderId());

    RealmConfiguration payments = new RealmConfiguration.Builder().schemaVersion(1).name("payments.realm")
        .modules(new RealmPaymentsModule()).deleteRealmIfMigrationNeeded().build();
    PaymentRepositoryRealm paymentRepository = new PaymentRepositoryRealm(() -> Realm.getInstance(payments));
    Payment payment = new Payment();
    payment.setId(12);
    payment.setLabel("Work card");
    paymentRepository.addPayment(payment);
    paymentRepository.updatePayment(12, "Own card", true);
    assertEquals("Own card", paymentRepository.getPayment(12).getLabel());

    RealmConfiguration users = new RealmConfiguration.Builder().schemaVersion(5).name("user.realm")
        .modules(new RealmUserModule()).migration(new UserRealmMigration()).build();
    RealmUserRepository userRepository = new RealmUserRepository(() -> Realm.getInstance(users),
        new SharedPreferenceAppRepository(app));
    UserEntity user = new UserEntity();
    user.setId(3);
    user.setEmailAddress("ann@example.com");
    user.setCustomFields(Collections.emptyList());
    userRepository.setRegisteredUser(user);
    UserEntity stored = userRepository.getRegisteredUser();
    assertNotNull(stored);
    assertEquals("ann@example.com", stored.getEmailAddress());
  }
}
