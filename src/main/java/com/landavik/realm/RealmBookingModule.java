package com.landavik.realm;

import com.landavik.booking.repository.BookingPayment;
import com.landavik.booking.repository.RealmAddress;
import com.landavik.booking.repository.RealmBooking;
import com.landavik.booking.repository.RealmCoordinate;
import com.landavik.booking.repository.RealmDeliveryCompanyInfo;
import com.landavik.booking.repository.RealmDriver;
import com.landavik.booking.repository.RealmOrderAttribute;
import com.landavik.booking.repository.RealmOrderAttributeV2;
import com.landavik.booking.repository.RealmPartialBooking;
import com.landavik.booking.repository.RealmPolylineLookup;
import com.landavik.booking.repository.RealmVehicleInfo;
import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.annotations.RealmModule;

//Realm module for storing bookings
@RealmModule(
        classes = {
                RealmAddress.class,
                RealmBooking.class,
                RealmDeliveryCompanyInfo.class,
                RealmOrderAttribute.class,
                RealmPartialBooking.class,
                BookingPayment.class,
                RealmVehicleInfo.class,
                RealmOrderAttributeV2.class,
                RealmPolylineLookup.class,
                RealmDriver.class,
                RealmVoucher.class,
                RealmCoordinate.class
        }
)
public class RealmBookingModule {

}
