/*
 * Hand-written server JSON is parsed with the Gson that the app's network module provides, and the
 * values mapped into the app's own models are checked. A payment update is then serialised to
 * check its exact JSON.
 */
package com.landavik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landavik.api.entity.UserResponseModel;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.BaseNetModule_ProvidesGsonFactory;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.payment.UpdatePaymentRequestBody;
import com.landavik.user.UserEntity;
import com.landavik.util.DateUtil;
import com.landavik.vouchers.model.VoucherResponseModel;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * Field names the server sends or reads that no job test reaches, through the app's Gson into
 * the app's own models: the user's flags, a voucher's end, the region's closing message and the
 * default flag of a payment update.
 */
public class ApiJsonTest {

    /**
     * The Gson comes from the module's provider factory, so its naming policy and adapters are
     * those the app uses for real calls.
     */
    private final Gson gson = BaseNetModule_ProvidesGsonFactory.create(new BaseNetModule()).get();

    @Test
    public void fieldsNoJobTestReads() {
        UserEntity user = UserEntity.fromUserResponseModel(gson.fromJson("""
                {"Id":5,"Email":"a@b.se","DiscountLevel":2,"NeedsPhoneVerification":true,"CanEditEmail":true,
                 "PushNotification1":true,"PushNotification2":true,"PushNotificationFeedback":false,"CustomFields":[]}""",
                UserResponseModel.class));
        assertEquals(2, user.getDiscountLevel());
        assertTrue(user.getNeedsPhoneVerification());
        assertTrue(user.canEditEmail());
        // Both numbered push flags are true but PushNotificationFeedback is false, and the test
        // expects the combined flag to be false.
        assertFalse(user.getWantPushNotification());

        VoucherResponseModel vouchers = gson.fromJson("""
                {"Vouchers":[{"Id":"v1","Value":{"Amount":50.0,"Currency":"SEK"},"ValidTo":"2030-01-01T00:00:00+01:00"}]}""",
                VoucherResponseModel.class);
        // Midnight at +01:00 is 23:00 of the previous day in UTC, so this expects a year of 2030
        // from the parsed date, not 2029.
        assertEquals(2030, DateUtil.createFromApi(vouchers.vouchers.get(0).dateString).getYear());

        GetRegionDataResponseModel region = gson.fromJson(
                "{\"Message\":{\"Title\":\"Closed\",\"Body\":\"Later\",\"EndTime\":\"2030-01-01T06:00:00\"},\"Fleets\":[]}",
                GetRegionDataResponseModel.class);
        // EndTime has no zone, and the hour is expected to stay 6 exactly as written.
        assertEquals(6, DateUtil.createFromApiWithoutTimeZone(region.message.endTime).getHourOfDay());

        // The expected string has no third field, so the null argument must be left out of the
        // output, and Id must come before IsDefault.
        assertEquals("{\"Id\":3,\"IsDefault\":true}", gson.toJson(new UpdatePaymentRequestBody(3, true, null)));
    }
}
