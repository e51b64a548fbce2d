/*
 * In-memory data of the stand-in for the taxi company's REST API, which cannot be had here: users
 * with their favourites, payment methods, vouchers and campaign, social identities, bookings (whose
 * status moves on with the clock) and the messages the server would have sent on (feedback,
 * mails), plus the configuration and the server clock.
 */
package com.landavik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BackendStore {

    static final Set<String> ACTIVE_STATUSES = Set.of("Pending", "External", "SearchingNewCab", "Underway", "WithCustomer");
    private static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    final Gson gson = new Gson();
    JsonObject config;
    BackendGeo geo;
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> socialIdentities = new HashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> messages = new HashMap<>();
    int nextUserId;
    int nextPaymentId;
    int nextFavoriteId;
    int nextVoucherId;
    int nextOrderId;
    long clockOffsetMillis;

    BackendStore() {
        reset();
    }

    void reset() {
        config = JsonParser.parseString(BackendConfig.JSON).getAsJsonObject();
        geo = new BackendGeo(config);
        users.clear();
        socialIdentities.clear();
        bookings.clear();
        messages.clear();
        nextUserId = 1;
        nextPaymentId = 1;
        nextFavoriteId = 1;
        nextVoucherId = 1;
        nextOrderId = 100001;
        clockOffsetMillis = 0;
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    ZoneId zone() {
        return ZoneId.of(config.get("TimeZoneId").getAsString());
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ssZZ in the server's zone, no milliseconds.
     */
    String format(long millis) {
        return API_TIME.format(Instant.ofEpochMilli(millis).atZone(zone()));
    }

    /**
     * A request time: local time of the server's zone without offset, or with one.
     */
    long parseTime(String time) {
        try {
            return OffsetDateTime.parse(time).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(time).atZone(zone()).toInstant().toEpochMilli();
        }
    }

    User user(String email) {
        return email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
    }

    /**
     * A booking by its order id or its public order id.
     */
    Booking booking(String id) {
        Booking booking = bookings.get(id);
        if (booking == null) {
            for (Booking candidate : bookings.values()) {
                if (candidate.publicOrderId.equalsIgnoreCase(id)) {
                    return candidate;
                }
            }
        }
        return booking;
    }

    void record(String kind, User user, JsonObject message) {
        JsonObject copy = message.deepCopy();
        if (user != null) {
            copy.addProperty("User", user.email);
        }
        messages.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
    }

    static final class User {
        int id;
        String email;
        String password;
        String loginToken;
        String firstName;
        String lastName;
        String phone;
        String unverifiedPhone;
        boolean needsPhoneVerification;
        boolean phoneVerified;
        boolean sms = true;
        boolean push1 = true;
        boolean push2 = true;
        boolean pushFeedback = true;
        int termsVersion;
        String campaign;
        final Set<String> usedCampaigns = new HashSet<>();
        final Set<String> usedVoucherCodes = new HashSet<>();
        final List<Voucher> vouchers = new ArrayList<>();
        final Map<String, JsonObject> favorites = new LinkedHashMap<>();
        final Map<Integer, JsonObject> payments = new LinkedHashMap<>();
        final Set<String> verifiedDevices = new HashSet<>();
        /** The device each unused verification link is for. */
        final Map<String, String> deviceLinks = new HashMap<>();
        int defaultPaymentId;
        String codePhone;
        String code;
        long codeSentMillis;

        JsonObject toJson(BackendStore store) {
            JsonObject user = new JsonObject();
            user.addProperty("Id", id);
            user.addProperty("Email", email);
            user.addProperty("LoginToken", loginToken);
            user.addProperty("FirstName", firstName);
            user.addProperty("LastName", lastName);
            user.addProperty("MobilePhoneNumber", phone);
            user.addProperty("UnverifiedPhoneNumber", unverifiedPhone);
            user.addProperty("DiscountLevel", 0);
            JsonArray fields = new JsonArray();
            for (JsonElement field : store.config.getAsJsonArray("CustomFields")) {
                JsonObject custom = field.getAsJsonObject().deepCopy();
                custom.addProperty("Value", "");
                custom.addProperty("Locked", false);
                fields.add(custom);
            }
            user.add("CustomFields", fields);
            user.addProperty("NeedsPhoneVerification", needsPhoneVerification);
            user.addProperty("PhoneNumberVerified", phoneVerified);
            user.addProperty("SMSNotification", sms);
            user.addProperty("CanEditEmail", true);
            user.addProperty("PushNotification1", push1);
            user.addProperty("PushNotification2", push2);
            user.addProperty("PushNotificationFeedback", pushFeedback);
            return user;
        }
    }

    static final class Voucher {
        String id;
        double amount;
        String currency;
        long validToMillis;
        boolean used;

        JsonObject toJson(BackendStore store) {
            JsonObject value = new JsonObject();
            value.addProperty("Amount", amount);
            value.addProperty("Currency", currency);
            JsonObject voucher = new JsonObject();
            voucher.addProperty("Id", id);
            voucher.add("Value", value);
            voucher.addProperty("ValidTo", store.format(validToMillis));
            return voucher;
        }
    }

    /**
     * A booking. A travel-now booking is dispatched shortly after it is made, a prebooked one so
     * that the car arrives at the pickup time; the car then drives to the pickup (Underway),
     * carries the customer along the route (WithCustomer) and the trip is Completed.
     */
    static final class Booking {
        String orderId;
        String publicOrderId;
        User user;
        JsonObject query;
        JsonObject from;
        JsonObject to;
        JsonObject via;
        List<double[]> points;
        boolean travelNow;
        long orderMillis;
        long dispatchMillis;
        long pickupMillis;
        long arrivalMillis;
        double[] carStart;
        JsonObject price;
        JsonObject payment;
        Integer paymentId;
        Voucher voucher;
        int discountPercent;
        boolean deleted;
        boolean feedbackGiven;

        String status(long now) {
            if (deleted) {
                return "Deleted";
            }
            return now < dispatchMillis ? "Pending" : now < pickupMillis ? "Underway" : now < arrivalMillis ? "WithCustomer" : "Completed";
        }

        JsonObject toJson(BackendStore store) {
            long now = store.now();
            String status = status(now);
            JsonObject booking = new JsonObject();
            booking.addProperty("OrderId", orderId);
            booking.addProperty("PublicOrderId", publicOrderId);
            booking.addProperty("OrderDate", store.format(orderMillis));
            booking.addProperty("PickupTime", store.format(pickupMillis));
            booking.addProperty("DestinationTime", store.format(arrivalMillis));
            booking.addProperty("CanCancel", status.equals("Pending") || status.equals("Underway"));
            booking.addProperty("CanModify", status.equals("Pending") && !travelNow);
            booking.addProperty("CanLeaveFeedback", status.equals("Completed") && !feedbackGiven);
            booking.addProperty("Status", status);
            booking.add("From", from);
            booking.add("To", to);
            booking.add("Via", via);
            if (voucher != null) {
                booking.add("Voucher", voucher.toJson(store));
            }
            JsonArray attributes = query.has("OrderAttributes") ? query.getAsJsonArray("OrderAttributes") : new JsonArray();
            booking.add("OrderAttributes", attributes);
            booking.add("OrderAttributesV2", query.get("OrderAttributesV2"));
            booking.addProperty("EnvironmentallyFriendlyCar", attributes.contains(new JsonPrimitive("EnvironmentallyFriendlyCar")));
            booking.addProperty("StationWagon", attributes.contains(new JsonPrimitive("StationWagon")));
            if (status.equals("Underway") || status.equals("WithCustomer")) {
                double[] car = status.equals("Underway")
                        ? BackendGeo.between(carStart, points.get(0), (now - dispatchMillis) / (double) (pickupMillis - dispatchMillis))
                        : BackendGeo.along(points, (now - pickupMillis) / (double) (arrivalMillis - pickupMillis));
                int eta = (int) Math.max(0, (pickupMillis - now) / 1000);
                booking.addProperty("VehicleLatitude", car[0]);
                booking.addProperty("VehicleLongitude", car[1]);
                booking.addProperty("VehicleETAInSeconds", eta);
                booking.addProperty("VehicleETA", eta / 60.0);
                JsonArray companies = new JsonArray();
                companies.add(deliveryCompany(store.config.getAsJsonObject("Company"), status));
                booking.add("DeliveryCompanyInformation", companies);
            }
            booking.add("PaymentType", payment);
            booking.add("Price", price.get("TotalAmount"));
            booking.add("Currency", price.get("Currency"));
            booking.add("PriceType", query.get("PriceType"));
            for (String key : new String[]{"PassengersOption", "FieldList", "FirstName", "LastName", "MobilePhoneNumber", "Comment"}) {
                booking.add(key, query.get(key));
            }
            booking.addProperty("PushNotification1", user.push1);
            booking.addProperty("PushNotification2", user.push2);
            booking.addProperty("SMSNotification", user.sms);
            booking.addProperty("isTravelNow", travelNow);
            return booking;
        }

        JsonObject toPartialJson(BackendStore store) {
            JsonObject booking = toJson(store);
            JsonObject partial = new JsonObject();
            partial.add("CreatedDate", booking.get("OrderDate"));
            for (String key : new String[]{"OrderId", "PickupTime", "Status", "FirstName", "LastName", "From", "To", "Via",
                    "CanCancel", "CanModify", "Price", "Currency", "isTravelNow"}) {
                partial.add(key, booking.get(key));
            }
            return partial;
        }

        private JsonObject deliveryCompany(JsonObject company, String status) {
            String vehicle = String.valueOf(Integer.parseInt(orderId) % 900 + 100);
            JsonObject driver = new JsonObject();
            driver.addProperty("Id", "D" + vehicle);
            JsonObject information = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : company.entrySet()) {
                information.add(entry.getKey(), entry.getValue());
            }
            information.add("Identifier", company.get("ShortName"));
            information.addProperty("Status", status);
            information.addProperty("VehicleId", vehicle);
            information.add("Driver", driver);
            information.addProperty("RegistrationNumber", "LVK " + vehicle);
            return information;
        }
    }
}
