package com.landavik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.api.entity.Category;
import com.landavik.api.entity.Feedback;
import com.landavik.api.entity.FleetResponse;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.booking.ImmutableDeliveryCompany;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.BaseNetModule_ProvidesGsonFactory;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.address.model.CloseToModel;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.network.booking.model.BookingModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.payment.Payment;
import com.landavik.payment.UpdatePaymentRequestBody;
import com.landavik.user.UserEntity;
import com.landavik.util.DateUtil;
import com.landavik.vouchers.model.VoucherResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;

import java.util.List;

import org.junit.Test;

import retrofit2.Response;

/**
 * Response bodies of the main endpoints, read through the app's Gson into the api classes and on
 * into the app's own models; request bodies written back.
 */
public class ApiJsonTest {

    private final Gson gson = BaseNetModule_ProvidesGsonFactory.create(new BaseNetModule()).get();

    private static final String ROAD = """
            {"Id":7,"Type":"road","StreetName":"Drottninggatan","StreetNumber":12,"StreetLetter":"B","City":"Stockholm",
             "ZipCode":"11151","CountryCode":"SE","Latitude":59.33,"Longitude":18.06,"Unknown":1}""";

    @Test
    public void addressesSearchCloseToAndFavourites() {
        List<Address> found = gson.fromJson("[" + ROAD + """
                ,{"Id":8,"Type":"road","StreetName":"Vasagatan","City":"Stockholm","HasStreetNumbers":true},
                 {"Id":9,"Type":"institution","SubType":"airport","StreetName":"Arlanda"}]""",
                new TypeToken<List<Address>>() { }.getType());
        Address road = found.get(0);
        assertEquals("12B", road.getStreetNumberAndLetter());
        assertEquals("Drottninggatan 12B", road.getDescription(true, false));
        assertEquals(road, gson.fromJson(gson.toJson(road), Address.class));
        assertEquals(road, new Address(road));
        assertTrue(found.get(1).needsAStreetNumber());
        assertEquals(AddressType.AIRPORT, found.get(2).getAddressType());

        // The search screen matches favourites by these two descriptions.
        FavoriteAddress favourite = gson.fromJson("""
                {"Id":"f1","AddressId":8,"Scope":"home","Type":"road","StreetName":"Vasagatan","StreetNumber":3,
                 "City":"Stockholm"}""", FavoriteAddressJsonModel.class).convert();
        Address vasagatan = found.get(1);
        assertEquals(favourite.getNationalDescription(), vasagatan.getDescription(false, true));
        vasagatan.setStreetNumberAndLetter("3");
        assertEquals(favourite.getFullAddressDescription(), vasagatan.getDescription());
        assertEquals("Vasagatan 3", favourite.toAddress().getDescription(true, false));

        StreetLocation area = closeTo("""
                {"Areas":[{"Id":"a1","Name":"Arlanda","Type":"airport","Border":[[59.6,17.9],[59.7,18.0]],
                 "PointsOfInterest":[{"Id":"t5","Name":"Terminal 5","Coordinate":{"Lat":59.65,"Lon":17.93}}]}]}""");
        assertEquals("Terminal 5", area.getTitle());
        assertTrue(area.isAirport());
        assertEquals("Drottninggatan 12B", closeTo("{\"Addresses\":[" + ROAD + "]}").getStreetName());
    }

    private StreetLocation closeTo(String json) {
        return StreetLocationTransformer.fromCloseToResponse(
                Flowable.just(Response.success(gson.fromJson(json, CloseToModel.class)))).blockingFirst();
    }

    @Test
    public void userBookingPaymentsAndVouchers() {
        UserEntity user = UserEntity.fromUserResponseModel(gson.fromJson("""
                {"Id":5,"Email":"a@b.se","FirstName":"Anna","LastName":"Berg","MobilePhoneNumber":"+46701234567",
                 "DiscountLevel":2,"NeedsPhoneVerification":true,"CanEditEmail":true,"PushNotification1":true,
                 "PushNotification2":true,"PushNotificationFeedback":false,
                 "CustomFields":[{"Id":3,"Label":"Cost centre","Value":"","Locked":false,"Required":true}]}""",
                UserResponseModel.class));
        assertEquals(Integer.valueOf(5), user.getId());
        assertEquals(2, user.getDiscountLevel());
        assertTrue(user.getNeedsPhoneVerification());
        assertTrue(user.canEditEmail());
        assertFalse(user.getWantPushNotification());
        assertEquals(46, user.getMobilePhoneNumber().getCountryCode());
        assertEquals("Cost centre", user.getCustomFields().get(0).getLabel());
        assertTrue(user.getCustomFields().get(0).isRequired());

        BookingModel booking = gson.fromJson("""
                {"OrderId":"100","PublicOrderId":"LV-100","Status":"Underway","OrderAttributes":[],"From":""" + ROAD + """
                ,"PaymentType":{"Id":4,"Type":"external","Brand":"Visa","LastFour":"1111",
                 "Notification":{"Level":"warning","Type":"paymentexpiration","DaysLeft":10}},
                 "DeliveryCompanyInformation":[{"Identifier":"c1","Name":"Taxi","RegistrationNumber":"ABC123",
                 "Driver":{"Id":"d1","Rating":4.5}}],
                 "Voucher":{"Id":"v1","Value":{"Amount":50.0,"Currency":"SEK"},"ValidTo":"2030-01-01T00:00:00+01:00"}}""",
                BookingModel.class);
        Payment payment = new Payment(booking.payment);
        assertEquals("1111", payment.getLastFour());
        assertTrue(payment.isVoucherSupported());
        assertEquals(10, payment.getNotification().getDaysLeft());
        ImmutableDeliveryCompany company = new ImmutableDeliveryCompany(booking.deliveryCompanyInformations[0]);
        assertEquals("ABC123", company.getRegistrationNumber());
        assertEquals(4.5, company.driver().rating, 0);
        assertEquals(50.0, booking.voucherModel.value.amount, 0);
        assertEquals(2030, DateUtil.createFromApi(booking.voucherModel.dateString).getYear());
        assertEquals("Stockholm", booking.from.getCity());

        GetPaymentsResponse payments = gson.fromJson(
                "{\"PaymentMethods\":[{\"Id\":0,\"Type\":\"payincar\",\"Label\":\"Pay in car\"}],\"DefaultPaymentId\":0}",
                GetPaymentsResponse.class);
        assertTrue(new Payment(payments.payments.get(0)).isVoucherNotSupported());
        VoucherResponseModel vouchers = gson.fromJson("{\"Vouchers\":[" + gson.toJson(booking.voucherModel) + "]}",
                VoucherResponseModel.class);
        assertEquals("v1", vouchers.vouchers.get(0).id);
    }

    @Test
    public void fleetsRegionAndRequestBodies() {
        FleetResponse fleets = gson.fromJson("""
                {"DefaultProduct":"17","Fleets":[{"Id":"1","Attributes":[{"Id":"106","Type":"Product",
                 "ExtraPriceFactor":0.3,"ExtraPickupTimeInMinutes":5,"Fee":{"Amount":10.0,"CurrencyCode":"SEK"}}]}]}""",
                FleetResponse.class);
        OrderAttributeV2 attribute = OrderAttributeV2.fromResponseModel(fleets.fleets.get(0).attributes.get(0));
        assertEquals(SupportedAttribute.STANDARD_5_6, attribute.getAttribute());
        assertEquals(10.0, attribute.feeAmount, 0);
        assertEquals(0.3, attribute.extraPriceFactor, 0);
        assertEquals(5, attribute.extraPickupTimeInMinutes);
        assertEquals(SupportedAttribute.STANDARD_1_4, SupportedAttribute.fromId(fleets.defaultProduct));

        GetRegionDataResponseModel region = gson.fromJson(
                "{\"Message\":{\"Title\":\"Closed\",\"Body\":\"Later\",\"EndTime\":\"2030-01-01T06:00:00\"},\"Fleets\":[]}",
                GetRegionDataResponseModel.class);
        assertEquals("Closed", region.message.title);
        assertEquals(6, DateUtil.createFromApiWithoutTimeZone(region.message.endTime).getHourOfDay());
        assertTrue(region.fleets.isEmpty());
        assertTrue(gson.fromJson("{}", CloseToModel.class).getAreas().isEmpty());
        assertNull(gson.fromJson("{}", FleetResponse.class).defaultProduct);

        assertEquals("{\"Id\":3,\"IsDefault\":true}", gson.toJson(new UpdatePaymentRequestBody(3, true, null)));
        assertEquals("{\"OrderId\":\"100\",\"Categories\":[{\"Name\":\"driver\",\"Rating\":5}],\"Comment\":\"Fine\"}",
                gson.toJson(new Feedback("100", List.of(new Category("driver", 5)), "Fine", null)));
    }
}
