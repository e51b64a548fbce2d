/*
 * Stand-in for the taxi company's REST API (the backend behind network.ApiClientInterface), which
 * cannot be had here: an in-memory HTTP server on localhost answering every endpoint the app calls,
 * with the JSON, status codes and Warning headers the app expects. Run main (port 8317, the app's
 * base URL, or the port given as argument), or call start(port) from a test; the public methods
 * below let a test read and change the server's state.
 */
package com.landavik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavik.backend.BackendStore.Booking;
import com.landavik.backend.BackendStore.User;
import com.landavik.backend.BackendStore.Voucher;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8317;

    /**
     * Method and path of each endpoint; "*" stands for a path parameter. A path may carry any
     * prefix before these.
     */
    private static final Set<String> ROUTES = Set.of(
            "POST addresses", "GET closeto", "GET regiondata", "GET directions", "POST tripcalculation",
            "GET clientconfig", "POST socialcreate", "POST sociallogin", "POST socialcreatenoauth",
            "POST booking", "GET booking/*", "PUT booking/*", "GET booking", "DELETE booking/*",
            "POST feedback", "POST ForgotPassword", "GET user/*", "GET vehicles", "GET vouchers", "POST vouchers",
            "POST userverification", "POST smsverification/verifyphonenumber", "POST recruitmentTip",
            "GET attributes", "POST bookingconfirmation", "GET discount", "PUT discount",
            "GET favorite", "POST favorite", "POST favorite/*", "DELETE favorite/*", "POST searchpartialbookings",
            "GET timezone", "GET paymentmethod", "GET paymentclienttoken", "POST paymentmethod", "PUT paymentmethod",
            "DELETE paymentmethod/*", "POST user", "PUT user/*", "GET exist/user", "GET terms", "POST terms/accept",
            "GET verifydevice", "GET verifydevice/*");

    private static BackendServer running;

    private final HttpServer http;
    private final BackendStore store = new BackendStore();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend listening on http://localhost:" + server.port() + "/");
    }

    /**
     * Starts the server on the port (0: any free one), or returns the running one if it already
     * listens there (or port is 0).
     */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null || port != 0 && port != running.port()) {
            running = new BackendServer(port);
        }
        return running;
    }

    public void stop() {
        http.stop(0);
        synchronized (BackendServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Forgets all users, bookings and messages and restores the configuration and the clock.
     */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /**
     * Sets a key of the client config, e.g. ("AppVersionOutdated", true).
     */
    public void setClientConfig(String name, Object value) {
        synchronized (store) {
            store.config.getAsJsonObject("ClientConfig").add(name, store.gson.toJsonTree(value));
        }
    }

    /**
     * Sets a key of the server's own configuration, e.g. ("TermsVersion", 2), ("RegionMessage",
     * a map of Title, Body and EndTime) or ("OpeningHours", a map of the local hours From and To
     * between which pickups are taken), ("InvoiceAccount", a map with the Label of the invoice
     * account new users get), ("CustomFields", a list of maps of Id, Label and Required, which
     * bookings on an invoice account must fill in), ("Require3dSecure", true: card bookings
     * need a verified nonce), ("Require3dSecureWhenAddingCard", true: GET paymentclienttoken
     * asks the app to verify a card it adds) or ("RequireDeviceVerification", true: a booking is
     * refused with RequiresDeviceVerification until the device has been verified by the link of
     * the mail that the refusal, and GET verifydevice again, sends; see messages).
     */
    public void setConfig(String name, Object value) {
        synchronized (store) {
            store.config.add(name, store.gson.toJsonTree(value));
        }
    }

    /**
     * Registers a user as POST user does, with the phone number verified.
     */
    public void createUser(String email, String password, String firstName, String lastName, String phone) {
        synchronized (store) {
            newUser(email, password, firstName, lastName, phone).phoneVerified = true;
        }
    }

    /**
     * Moves the server clock forward; bookings move on with it.
     */
    public void advanceClock(long seconds) {
        synchronized (store) {
            store.clockOffsetMillis += seconds * 1000;
        }
    }

    /**
     * The SMS code last sent to the phone number and not yet used, or null.
     */
    public String verificationCode(String phoneNumber) {
        synchronized (store) {
            for (User user : store.users.values()) {
                if (phoneNumber.equals(user.codePhone)) {
                    return user.code;
                }
            }
            return null;
        }
    }

    /**
     * What arrived at an endpoint that passes messages on ("feedback", "recruitmentTip",
     * "bookingconfirmation", "ForgotPassword", "verifydevice"), each with the sender's "User".
     */
    public List<JsonObject> messages(String endpoint) {
        synchronized (store) {
            List<JsonObject> messages = new ArrayList<>();
            store.messages.getOrDefault(endpoint, List.of()).forEach(message -> messages.add(message.deepCopy()));
            return messages;
        }
    }

    /**
     * The bookings the server holds, each as the app last sent it, with its "OrderId".
     */
    public List<JsonObject> bookings() {
        synchronized (store) {
            List<JsonObject> bookings = new ArrayList<>();
            for (Booking booking : store.bookings.values()) {
                JsonObject query = booking.query.deepCopy();
                query.addProperty("OrderId", booking.orderId);
                bookings.add(query);
            }
            return bookings;
        }
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String warning = null;
        JsonElement body;
        try {
            Call call = new Call(exchange);
            synchronized (store) {
                body = dispatch(call);
            }
        } catch (ApiError e) {
            status = e.status;
            warning = e.warning;
            body = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = message(e.toString());
        }
        byte[] bytes = body == null ? new byte[0] : store.gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", "application/json; charset=utf-8");
        headers.set("Cache-Control", "no-store");
        if (warning != null) {
            headers.set("Warning", warning);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * The endpoint's response body, null for an empty 200; failures are thrown as ApiError.
     */
    private JsonElement dispatch(Call c) {
        if (c.route == null) {
            throw new ApiError(404, null, "No such endpoint");
        }
        String apiKey = c.param("apikey");
        // The link of the device verification mail is opened by the user's mail client, without the key.
        if ((apiKey == null || apiKey.isEmpty()) && !c.route.equals("GET verifydevice/*")) {
            throw new ApiError(403, null, "Missing apikey");
        }
        switch (c.route) {
            case "POST addresses":
                if (c.body.has("SearchTerm")) {
                    JsonObject near = c.body.getAsJsonObject("CloseToCoordinates");
                    return store.geo.search(str(c.body, "SearchTerm"), near == null ? null : coordinate(near));
                }
                return found(store.geo.resolve(c.body), "Unknown address");
            case "GET closeto":
                return found(store.geo.closeTo(c.point("Lat", "Lon")), "Nothing known close to this point");
            case "GET regiondata":
                return regionData(c.point("Lat", "Lon"));
            case "GET attributes": {
                JsonObject attributes = new JsonObject();
                attributes.add("Fleets", fleets(c.point("Lat", "Lon")));
                attributes.add("DefaultProduct", store.config.getAsJsonObject("Fleet").get("DefaultProduct"));
                return attributes;
            }
            case "GET timezone": {
                JsonObject timeZone = new JsonObject();
                timeZone.add("TimeZoneId", store.config.get("TimeZoneId"));
                return timeZone;
            }
            case "GET clientconfig": {
                JsonObject config = store.config.getAsJsonObject("ClientConfig").deepCopy();
                if (!config.has("FaqUrl")) {
                    config.addProperty("FaqUrl", c.base + "faq");
                }
                return config;
            }
            case "GET directions":
                return directions(c);
            case "GET vehicles":
                return vehicles(c.point("Latitude", "Longitude"), Boolean.parseBoolean(c.param("IncludeEta")));
            case "POST tripcalculation":
                return tripCalculation(c);
            case "POST user":
                return createUser(c.body);
            case "GET user/*": {
                User user = auth(c);
                if (!c.last.equalsIgnoreCase(user.email) && !c.last.equals(String.valueOf(user.id))) {
                    throw new ApiError(403, null, "Not your account");
                }
                return user.toJson(store);
            }
            case "PUT user/*":
                return updateUser(auth(c), c);
            case "GET exist/user": {
                String id = c.param("UserId");
                JsonObject exists = new JsonObject();
                exists.addProperty("Exist", "Email".equalsIgnoreCase(c.param("UserIdType"))
                        ? store.user(id) != null : store.socialIdentities.containsKey(c.param("UserIdType") + ":" + id));
                return exists;
            }
            case "GET terms": {
                JsonObject terms = new JsonObject();
                terms.addProperty("Accepted", auth(c).termsVersion == store.config.get("TermsVersion").getAsInt());
                terms.addProperty("Url", c.base + "legal");
                return terms;
            }
            case "POST terms/accept":
                auth(c).termsVersion = store.config.get("TermsVersion").getAsInt();
                return null;
            case "POST ForgotPassword": {
                User user = store.user(c.param("Email"));
                if (user == null) {
                    throw new ApiError(404, "invaliduser", "Unknown e-mail");
                }
                JsonObject mail = new JsonObject();
                mail.addProperty("Email", user.email);
                store.record("ForgotPassword", user, mail);
                return null;
            }
            case "POST socialcreate":
            case "POST sociallogin":
            case "POST socialcreatenoauth":
                return social(c);
            case "POST userverification":
                return requestVerification(auth(c), c.param("phonenumber"));
            case "POST smsverification/verifyphonenumber":
                return verifyPhoneNumber(auth(c), c.param("phonenumber"), c.param("code"));
            case "GET favorite": {
                JsonArray favorites = new JsonArray();
                auth(c).favorites.values().forEach(favorites::add);
                return favorites;
            }
            case "POST favorite":
                return saveFavorite(auth(c), String.valueOf(store.nextFavoriteId++), c.body);
            case "POST favorite/*": {
                User user = auth(c);
                found(user.favorites.get(c.last), "Unknown favourite");
                return saveFavorite(user, c.last, c.body);
            }
            case "DELETE favorite/*":
                found(auth(c).favorites.remove(c.last), "Unknown favourite");
                return null;
            case "GET paymentmethod": {
                User user = auth(c);
                JsonArray methods = new JsonArray();
                user.payments.values().forEach(methods::add);
                JsonObject payments = new JsonObject();
                payments.add("PaymentMethods", methods);
                payments.addProperty("DefaultPaymentId", user.defaultPaymentId);
                return payments;
            }
            case "GET paymentclienttoken": {
                JsonObject settings = new JsonObject();
                settings.addProperty("Token", c.param("ExternalProvider") + "-" + token());
                settings.add("Is3DSRequiredWhenAddingPaymentMethod", store.config.get("Require3dSecureWhenAddingCard"));
                return settings;
            }
            case "POST paymentmethod":
                return addPayment(auth(c), c.body);
            case "PUT paymentmethod":
                return updatePayment(auth(c), c.body);
            case "DELETE paymentmethod/*":
                return deletePayment(auth(c), Integer.parseInt(c.last));
            case "GET vouchers": {
                User user = auth(c);
                JsonArray vouchers = new JsonArray();
                for (Voucher voucher : user.vouchers) {
                    if (!voucher.used && voucher.validToMillis > store.now()) {
                        vouchers.add(voucher.toJson(store));
                    }
                }
                JsonObject response = new JsonObject();
                response.add("Vouchers", vouchers);
                return response;
            }
            case "POST vouchers":
                return addVoucher(auth(c), str(c.body, "code"));
            case "GET discount": {
                User user = auth(c);
                if (user.campaign == null) {
                    throw new ApiError(404, null, "No active campaign");
                }
                JsonObject discount = store.config.getAsJsonObject("Campaigns").getAsJsonObject(user.campaign).deepCopy();
                discount.addProperty("Code", user.campaign);
                return discount;
            }
            case "PUT discount":
                return activateDiscount(auth(c), str(c.body, "Code"));
            case "POST booking": {
                User user = auth(c);
                if (store.config.get("RequireDeviceVerification").getAsBoolean() && !user.verifiedDevices.contains(c.headers.getFirst("CO-DEVICEID"))) {
                    mailDeviceLink(user, c);
                    throw new ApiError(400, "RequiresDeviceVerification", "This device must be verified from the mail");
                }
                return createBooking(user, c.body);
            }
            case "PUT booking/*": {
                User user = auth(c);
                Booking booking = ownBooking(user, c.last);
                if (!booking.status(store.now()).equals("Pending") || booking.travelNow) {
                    throw new ApiError(409, null, "This booking can no longer be changed");
                }
                fill(booking, user, c.body, booking.discountPercent);
                return null;
            }
            case "GET booking/*":
                return ownBooking(auth(c), c.last).toJson(store);
            case "GET booking": {
                User user = auth(c);
                JsonArray bookings = new JsonArray();
                for (Booking booking : store.bookings.values()) {
                    if (booking.user == user) {
                        bookings.add(booking.toJson(store));
                    }
                }
                return bookings;
            }
            case "DELETE booking/*": {
                Booking booking = ownBooking(auth(c), c.last);
                String status = booking.status(store.now());
                if (!status.equals("Pending") && !status.equals("Underway")) {
                    throw new ApiError(409, "notCancelable", "A booking that is " + status + " cannot be cancelled");
                }
                booking.deleted = true;
                if (booking.voucher != null) {
                    booking.voucher.used = false;
                    booking.voucher = null;
                }
                return null;
            }
            case "POST searchpartialbookings":
                return searchBookings(auth(c), c.body);
            case "POST feedback": {
                User user = auth(c);
                ownBooking(user, str(c.body, "OrderId")).feedbackGiven = true;
                store.record("feedback", user, c.body);
                return null;
            }
            case "POST bookingconfirmation": {
                User user = auth(c);
                ownBooking(user, str(c.body, "OrderId"));
                store.record("bookingconfirmation", user, c.body);
                return null;
            }
            case "POST recruitmentTip":
                store.record("recruitmentTip", auth(c), c.body);
                return null;
            case "GET verifydevice":
                mailDeviceLink(auth(c), c);
                return null;
            case "GET verifydevice/*":
                for (User user : store.users.values()) {
                    if (user.deviceLinks.containsKey(c.last)) {
                        user.verifiedDevices.add(user.deviceLinks.remove(c.last));
                        return message("The device is verified");
                    }
                }
                throw new ApiError(404, null, "Unknown or used link");
            default:
                throw new ApiError(404, null, "No such endpoint");
        }
    }

    /**
     * Mails the user a link that verifies the calling device once opened.
     */
    private void mailDeviceLink(User user, Call c) {
        String link = token();
        user.deviceLinks.put(link, c.headers.getFirst("CO-DEVICEID"));
        JsonObject mail = new JsonObject();
        mail.addProperty("Email", user.email);
        mail.addProperty("Link", c.base + "verifydevice/" + link);
        store.record("verifydevice", user, mail);
    }

    // Users

    private User auth(Call c) {
        User user = store.user(c.param("u"));
        if (user == null) {
            throw new ApiError(401, "invalidusername", "Unknown user");
        }
        String password = c.param("pw");
        String loginToken = c.param("lt");
        if (!(password != null && password.equals(user.password) || loginToken != null && loginToken.equals(user.loginToken))) {
            throw new ApiError(401, "invalidcredentials", "Wrong password or login token");
        }
        return user;
    }

    private JsonElement createUser(JsonObject body) {
        String email = str(body, "Email");
        String password = str(body, "Password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            throw new ApiError(400, "invalidEmail", "E-mail and password are required");
        }
        if (store.user(email) != null) {
            throw new ApiError(409, "duplicate-email", "The e-mail is already registered");
        }
        newUser(email, password, str(body, "FirstName"), str(body, "LastName"), str(body, "MobilePhoneNumber"));
        return null;
    }

    private User newUser(String email, String password, String firstName, String lastName, String phone) {
        User user = new User();
        user.id = store.nextUserId++;
        user.email = email;
        user.password = password;
        user.firstName = firstName;
        user.lastName = lastName;
        user.phone = phone;
        // An account without a mobile number verifies one before it can book.
        user.needsPhoneVerification = isBlank(phone);
        // Accounts the app makes up for itself at first start come with the terms accepted.
        if (email.toLowerCase(Locale.ROOT).endsWith("@" + store.config.get("AnonymousEmailDomain").getAsString())) {
            user.termsVersion = store.config.get("TermsVersion").getAsInt();
        }
        JsonObject payInCar = new JsonObject();
        payInCar.addProperty("Id", 0);
        payInCar.addProperty("Type", "payincar");
        payInCar.addProperty("Label", "Pay in car");
        user.payments.put(0, payInCar);
        JsonElement invoice = store.config.get("InvoiceAccount");
        if (invoice != null && invoice.isJsonObject()) {
            JsonObject account = invoice.getAsJsonObject().deepCopy();
            account.addProperty("Id", store.nextPaymentId);
            account.addProperty("Type", "invoice");
            user.payments.put(store.nextPaymentId++, account);
        }
        store.users.put(email.toLowerCase(Locale.ROOT), user);
        return user;
    }

    private JsonElement updateUser(User user, Call c) {
        if (!c.last.equals(String.valueOf(user.id))) {
            throw new ApiError(403, null, "Not your account");
        }
        JsonObject body = c.body;
        String email = str(body, "Email");
        if (email != null && !email.equalsIgnoreCase(user.email)) {
            if (store.user(email) != null) {
                throw new ApiError(409, "duplicate-email", "The e-mail is already registered");
            }
            if (!email.contains("@")) {
                throw new ApiError(400, "invalidEmail", "Not an e-mail address");
            }
        }
        if (email != null) {
            store.users.remove(user.email.toLowerCase(Locale.ROOT));
            user.email = email;
            store.users.put(email.toLowerCase(Locale.ROOT), user);
        }
        user.password = str(body, "Password") != null ? str(body, "Password") : user.password;
        user.firstName = body.has("FirstName") ? str(body, "FirstName") : user.firstName;
        user.lastName = body.has("LastName") ? str(body, "LastName") : user.lastName;
        String phone = str(body, "UnverifiedPhoneNumber");
        if (phone != null && !phone.equals(user.unverifiedPhone) && !(phone.equals(user.phone) && user.phoneVerified)) {
            user.unverifiedPhone = phone;
            user.needsPhoneVerification = true;
        }
        user.sms = flag(body, "SMSNotification", user.sms);
        user.push1 = flag(body, "PushNotification1", user.push1);
        user.push2 = flag(body, "PushNotification2", user.push2);
        user.pushFeedback = flag(body, "PushNotificationFeedback", user.pushFeedback);
        return null;
    }

    /**
     * sociallogin signs in the account connected to the provider token; socialcreate connects it
     * to the calling account; socialcreatenoauth makes a new account for it.
     */
    private JsonElement social(Call c) {
        String type = c.headers.getFirst("ConnectionType");
        String token = c.headers.getFirst("AccessToken");
        if (token == null || token.isEmpty()) {
            token = c.headers.getFirst("AuthorizationCode");
        }
        if (type == null || type.isEmpty() || token == null || token.isEmpty()) {
            throw new ApiError(400, null, "ConnectionType and a provider token are required");
        }
        String identity = type + ":" + token;
        User user = store.socialIdentities.get(identity);
        if (c.route.equals("POST sociallogin")) {
            if (user == null) {
                throw new ApiError(400, "notconnected", "No account is connected to this " + type + " account");
            }
        } else if (c.route.equals("POST socialcreate")) {
            User caller = auth(c);
            if (user != null && user != caller) {
                throw new ApiError(409, "duplicate", "This " + type + " account is connected to another account");
            }
            user = caller;
        } else if (user == null) {
            user = newUser(type.toLowerCase(Locale.ROOT) + "-" + store.nextUserId + "@social.invalid", null, "", "", null);
        }
        store.socialIdentities.put(identity, user);
        if (user.loginToken == null) {
            user.loginToken = token();
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("Username", user.email);
        credentials.addProperty("LoginToken", user.loginToken);
        return credentials;
    }

    private JsonElement requestVerification(User user, String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(400, null, "Missing phone number");
        }
        int resendSeconds = store.config.get("CodeResendSeconds").getAsInt();
        JsonObject result = new JsonObject();
        result.add("PayInCarRequiresVerification", store.config.get("PayInCarRequiresVerification"));
        long waitMillis = resendSeconds * 1000L - (store.now() - user.codeSentMillis);
        if (phone.equals(user.codePhone) && waitMillis > 0) {
            result.addProperty("SecondsUntilCodeResend", (int) Math.ceil(waitMillis / 1000.0));
            throw new ApiError(429, "quotaexceeded", result);
        }
        user.codePhone = phone;
        user.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        user.codeSentMillis = store.now();
        System.out.println("SMS to " + phone + ": verification code " + user.code);
        result.addProperty("SecondsUntilCodeResend", resendSeconds);
        return result;
    }

    private JsonElement verifyPhoneNumber(User user, String phone, String code) {
        if (user.code == null || !user.code.equals(code) || !user.codePhone.equals(phone)) {
            throw new ApiError(400, "invalidcode", "Wrong code");
        }
        user.phone = phone;
        user.phoneVerified = true;
        user.needsPhoneVerification = false;
        user.unverifiedPhone = null;
        user.code = null;
        user.codePhone = null;
        return null;
    }

    private JsonElement saveFavorite(User user, String id, JsonObject body) {
        JsonObject favorite = body.deepCopy();
        favorite.addProperty("Id", id);
        if (str(favorite, "Scope") == null) {
            favorite.addProperty("Scope", "favourite");
        }
        if (str(favorite, "Type") == null) {
            favorite.addProperty("Type", "unknown");
        }
        if (str(favorite, "AddressId") == null) {
            favorite.addProperty("AddressId", 0);
        }
        // One home and one work address per user.
        String scope = str(favorite, "Scope");
        if (scope.equals("home") || scope.equals("work")) {
            user.favorites.values().removeIf(other -> scope.equals(str(other, "Scope")) && !id.equals(str(other, "Id")));
        }
        user.favorites.put(id, favorite);
        return favorite;
    }

    // Payments, vouchers, campaigns

    private JsonElement addPayment(User user, JsonObject body) {
        String token = str(body, "Token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "invalidpayment", "Missing payment token");
        }
        String digits = token.replaceAll("\\D", "");
        JsonObject method = new JsonObject();
        int id = store.nextPaymentId++;
        method.addProperty("Id", id);
        method.addProperty("Type", "external");
        method.addProperty("Brand", digits.startsWith("4") ? "Visa" : digits.startsWith("5") || digits.startsWith("2") ? "Mastercard"
                : digits.startsWith("3") ? "American Express" : "Card");
        method.addProperty("LastFour", digits.length() >= 4 ? digits.substring(digits.length() - 4) : null);
        String replaces = str(body, "ReplacesId");
        if (replaces != null && replaces.matches("\\d+") && user.payments.remove(Integer.valueOf(replaces)) != null
                && user.defaultPaymentId == Integer.parseInt(replaces)) {
            user.defaultPaymentId = id;
        }
        user.payments.put(id, method);
        if (flag(body, "IsDefault", false)) {
            user.defaultPaymentId = id;
        }
        return method;
    }

    private JsonElement updatePayment(User user, JsonObject body) {
        int id = body.get("Id").getAsInt();
        JsonObject method = found(user.payments.get(id), "Unknown payment method");
        if (str(body, "Label") != null) {
            method.add("Label", body.get("Label"));
        }
        if (flag(body, "IsDefault", false)) {
            user.defaultPaymentId = id;
        } else if (body.has("IsDefault") && user.defaultPaymentId == id) {
            user.defaultPaymentId = 0;
        }
        return null;
    }

    private JsonElement deletePayment(User user, int id) {
        found(user.payments.get(id), "Unknown payment method");
        for (Booking booking : store.bookings.values()) {
            if (booking.user == user && Integer.valueOf(id).equals(booking.paymentId)
                    && BackendStore.ACTIVE_STATUSES.contains(booking.status(store.now()))) {
                throw new ApiError(409, "hasactiveorders", "The payment method has active bookings");
            }
        }
        user.payments.remove(id);
        if (user.defaultPaymentId == id) {
            user.defaultPaymentId = 0;
        }
        return null;
    }

    private JsonElement addVoucher(User user, String code) {
        String key = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        JsonObject template = store.config.getAsJsonObject("Vouchers").getAsJsonObject(key);
        if (template == null || user.usedVoucherCodes.contains(key)) {
            throw new ApiError(400, "invalidcode", "Invalid voucher code");
        }
        Voucher voucher = new Voucher();
        voucher.id = "V" + store.nextVoucherId++;
        voucher.amount = template.get("Amount").getAsDouble();
        voucher.currency = template.get("Currency").getAsString();
        voucher.validToMillis = store.now() + template.get("ValidDays").getAsLong() * 24 * 3600 * 1000;
        user.usedVoucherCodes.add(key);
        user.vouchers.add(voucher);
        return voucher.toJson(store);
    }

    private JsonElement activateDiscount(User user, String code) {
        String key = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (!store.config.getAsJsonObject("Campaigns").has(key)) {
            throw new ApiError(406, "invalidcode", "Unknown campaign code");
        }
        if (user.usedCampaigns.contains(key)) {
            throw new ApiError(400, "not-eligible-for-discount", "The campaign has been used already");
        }
        user.campaign = key;
        user.usedCampaigns.add(key);
        return null;
    }

    private int discountPercent(User user) {
        return user == null || user.campaign == null ? 0
                : store.config.getAsJsonObject("Campaigns").getAsJsonObject(user.campaign).get("Percent").getAsInt();
    }

    // Map data and trips

    private JsonArray fleets(double[] p) {
        JsonArray fleets = new JsonArray();
        if (store.geo.inServiceArea(p)) {
            fleets.add(store.config.get("Fleet").deepCopy());
        }
        return fleets;
    }

    private JsonElement regionData(double[] p) {
        JsonObject region = new JsonObject();
        region.add("Fleets", fleets(p));
        if (store.geo.inServiceArea(p)) {
            region.add("Message", store.config.get("RegionMessage"));
        }
        return region;
    }

    /**
     * The route through the given points in the order From, Via, To (absent ones skipped).
     */
    private JsonElement directions(Call c) {
        List<double[]> points = new ArrayList<>();
        for (String point : new String[]{"From", "Via", "To"}) {
            if (c.param(point + "Lat") != null && c.param(point + "Lon") != null) {
                points.add(c.point(point + "Lat", point + "Lon"));
            }
        }
        if (points.size() < 2) {
            throw new ApiError(400, "noroute", "A route needs two points");
        }
        JsonObject pricing = store.config.getAsJsonObject("Pricing");
        double speedKmh = pricing.get("Walking".equalsIgnoreCase(c.param("TravelMode")) ? "WalkingSpeedKmh" : "SpeedKmh").getAsDouble();
        double km = BackendGeo.lengthKm(points);
        JsonArray route = new JsonArray();
        BackendGeo.route(points, 20).forEach(p -> route.add(coordinate(p)));
        JsonObject directions = new JsonObject();
        directions.add("Route", route);
        directions.addProperty("Distance", Math.round(km * 1000));
        directions.addProperty("Duration", Math.round(km / speedKmh * 3600));
        return directions;
    }

    private JsonElement vehicles(double[] p, boolean includeEta) {
        JsonArray vehicles = new JsonArray();
        JsonObject response = new JsonObject();
        if (!store.geo.inServiceArea(p)) {
            response.addProperty("EstimatedPickupInSeconds", -1);
            response.add("Vehicles", vehicles);
            return response;
        }
        List<double[]> cars = BackendGeo.vehicles(p, store.now());
        for (int i = 0; i < cars.size(); i++) {
            double[] car = cars.get(i);
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("Id", "car-" + (i + 1));
            vehicle.addProperty("Latitude", car[0]);
            vehicle.addProperty("Longitude", car[1]);
            vehicle.addProperty("Direction", (int) Math.round((Math.toDegrees(Math.atan2(
                    (p[1] - car[1]) * Math.cos(Math.toRadians(p[0])), p[0] - car[0])) + 360) % 360));
            vehicle.addProperty("LastUpdated", store.format(store.now()));
            vehicles.add(vehicle);
        }
        if (includeEta) {
            response.addProperty("EstimatedPickupInSeconds", BackendGeo.etaSeconds(cars.get(0), p));
        }
        response.add("Vehicles", vehicles);
        return response;
    }

    private static final class Trip {
        JsonObject from;
        JsonObject to;
        JsonObject via;
        List<double[]> points = new ArrayList<>();
        JsonObject price;
        boolean now;
        long pickupMillis;
        long seconds;
        int approachSeconds;
    }

    /**
     * Resolves, checks and prices the trip of a tripcalculation or booking request.
     */
    private Trip trip(JsonObject query, int discountPercent) {
        JsonObject pricing = store.config.getAsJsonObject("Pricing");
        Trip trip = new Trip();
        trip.from = store.geo.resolve(object(query, "From"));
        trip.via = store.geo.resolve(object(query, "Via"));
        trip.to = store.geo.resolve(object(query, "To"));
        if (trip.from == null || trip.via == null && object(query, "Via") != null || trip.to == null && object(query, "To") != null) {
            throw new ApiError(400, "noroute", "Unknown address");
        }
        for (JsonObject address : new JsonObject[]{trip.from, trip.via, trip.to}) {
            if (address != null) {
                trip.points.add(BackendGeo.point(address));
            }
        }
        double[] from = trip.points.get(0);
        if (!store.geo.inServiceArea(from)) {
            throw new ApiError(400, "NoFleetAvailable", "No fleet serves this pickup address");
        }
        double km = BackendGeo.lengthKm(trip.points);
        if (trip.to == null && !store.config.getAsJsonObject("ClientConfig").get("OpenDestinationEnabled").getAsBoolean()
                || trip.to != null && km < pricing.get("MinDistanceKm").getAsDouble()) {
            throw new ApiError(400, "noDistance", "No destination, or the same as the pickup");
        }
        if (km > pricing.get("MaxTripKm").getAsDouble()) {
            throw new ApiError(400, "orderTooLong", "The trip is too long");
        }
        JsonArray products = query.has("OrderAttributesV2") ? query.getAsJsonArray("OrderAttributesV2") : new JsonArray();
        JsonObject product = store.geo.product(products.size() > 0 ? products.get(0).getAsString() : null);
        trip.price = store.geo.price(km, product, discountPercent);
        trip.seconds = trip.to == null ? 600 : Math.round(km / pricing.get("SpeedKmh").getAsDouble() * 3600);

        long now = store.now();
        trip.approachSeconds = BackendGeo.etaSeconds(BackendGeo.vehicles(from, now).get(0), from)
                + product.get("ExtraPickupTimeInMinutes").getAsInt() * 60;
        String pickupTime = str(query, "PickupTime");
        String destinationTime = str(query, "DestinationTime");
        trip.now = pickupTime == null && destinationTime == null;
        trip.pickupMillis = pickupTime != null ? store.parseTime(pickupTime)
                : destinationTime != null ? store.parseTime(destinationTime) - trip.seconds * 1000
                : now + (pricing.get("DispatchSeconds").getAsLong() + trip.approachSeconds) * 1000;
        if (!trip.now && trip.pickupMillis < now + pricing.get("MinPrebookMinutes").getAsLong() * 60 * 1000) {
            throw new ApiError(400, "PrebookTooCloseToNow", "The pickup time is too close to now");
        }
        JsonElement hours = store.config.get("OpeningHours");
        if (hours != null && hours.isJsonObject()) {
            int open = hours.getAsJsonObject().get("From").getAsInt();
            int close = hours.getAsJsonObject().get("To").getAsInt();
            ZonedDateTime pickup = Instant.ofEpochMilli(trip.pickupMillis).atZone(store.zone());
            int hour = pickup.getHour();
            if (open <= close ? hour < open || hour >= close : hour < open && hour >= close) {
                ZonedDateTime next = pickup.truncatedTo(ChronoUnit.HOURS).withHour(open);
                JsonObject restriction = new JsonObject();
                restriction.addProperty("NextPickupTime", store.format((next.isAfter(pickup) ? next : next.plusDays(1)).toInstant().toEpochMilli()));
                throw new ApiError(400, "timeRestriction", restriction);
            }
        }
        return trip;
    }

    private JsonElement tripCalculation(Call c) {
        User user;
        try {
            user = auth(c);
        } catch (ApiError e) {
            user = null;
        }
        Trip trip = trip(c.body, discountPercent(user));
        JsonObject model = trip.price.deepCopy();
        model.add("From", trip.from);
        model.add("To", trip.to);
        model.add("Via", trip.via);
        model.addProperty("PickupTime", store.format(trip.pickupMillis));
        model.addProperty("ArrivalTime", store.format(trip.pickupMillis + trip.seconds * 1000));
        model.add("Promotions", new JsonArray());
        model.add("OrderAttributes", store.config.getAsJsonObject("ClientConfig").get("OrderAttributes").deepCopy());
        return model;
    }

    // Bookings

    private Booking ownBooking(User user, String id) {
        Booking booking = id == null ? null : store.booking(id);
        if (booking == null || booking.user != user) {
            throw new ApiError(404, null, "Unknown booking");
        }
        return booking;
    }

    private JsonElement createBooking(User user, JsonObject query) {
        String collisionToken = str(query, "CollisionToken");
        Booking booking = null;
        for (Booking other : store.bookings.values()) {
            if (collisionToken != null && other.user == user && !other.deleted && collisionToken.equals(str(other.query, "CollisionToken"))) {
                booking = other;
            }
        }
        if (booking == null) {
            booking = new Booking();
            booking.user = user;
            booking.discountPercent = discountPercent(user);
            fill(booking, user, query, booking.discountPercent);
            user.campaign = null;
            booking.orderId = String.valueOf(store.nextOrderId++);
            booking.publicOrderId = "LV-" + booking.orderId;
            booking.orderMillis = store.now();
            store.bookings.put(booking.orderId, booking);
        }
        JsonObject tripId = new JsonObject();
        tripId.addProperty("OrderId", booking.orderId);
        return tripId;
    }

    /**
     * Checks a booking request and, if it passes, applies it to the booking.
     */
    private void fill(Booking booking, User user, JsonObject query, int discountPercent) {
        if (isBlank(str(query, "FirstName")) || isBlank(str(query, "LastName")) || isBlank(str(query, "MobilePhoneNumber"))) {
            throw new ApiError(400, null, "Name and mobile phone number are required");
        }
        if (user.needsPhoneVerification) {
            throw new ApiError(400, "requiresuserverification", "The phone number must be verified");
        }
        Integer paymentId = query.has("PaymentId") ? query.get("PaymentId").getAsInt() : null;
        if (paymentId != null && !user.payments.containsKey(paymentId)) {
            throw new ApiError(400, "invalidpayment", "Unknown payment method");
        }
        String paymentType = paymentId == null ? null : str(user.payments.get(paymentId), "Type");
        JsonObject fieldList = object(query, "FieldList");
        if ("invoice".equals(paymentType) || "travelaccount".equals(paymentType)) {
            for (JsonElement field : store.config.getAsJsonArray("CustomFields")) {
                if (flag(field.getAsJsonObject(), "Required", false) && isBlank(str(fieldList, str(field.getAsJsonObject(), "Id")))) {
                    throw new ApiError(400, "MissingRequiredField", str(field.getAsJsonObject(), "Label"));
                }
            }
        }
        if ("external".equals(paymentType) && store.config.get("Require3dSecure").getAsBoolean() && isBlank(str(query, "PaymentVerificationNonce"))) {
            JsonObject missing = new JsonObject();
            missing.addProperty("Nonce", token());
            throw new ApiError(400, "Missing3dAuthentication", missing);
        }
        Voucher voucher = null;
        String voucherId = str(query, "voucherId");
        for (Voucher candidate : user.vouchers) {
            if (candidate.id.equals(voucherId) && (!candidate.used || candidate == booking.voucher) && candidate.validToMillis > store.now()) {
                voucher = candidate;
            }
        }
        if (voucherId != null && voucher == null) {
            throw new ApiError(400, null, "Unknown or used voucher");
        }
        String comment = str(query, "Comment") == null ? "" : str(query, "Comment").toLowerCase(Locale.ROOT);
        for (JsonElement word : store.config.getAsJsonArray("BlockedWords")) {
            if (comment.contains(word.getAsString())) {
                JsonObject blocked = new JsonObject();
                blocked.add("BlockedWord", word);
                throw new ApiError(400, "invalidcomment", blocked);
            }
        }
        Trip trip = trip(query, discountPercent);
        if (trip.price.get("TotalAmount").getAsDouble() > store.config.getAsJsonObject("Pricing").get("MaxPrice").getAsDouble()) {
            throw new ApiError(400, "maxpriceexceeded", "The price is above the highest allowed");
        }
        if ("fixed".equals(str(query, "PriceType")) && (!query.has("ExpectedPrice")
                || Math.abs(query.get("ExpectedPrice").getAsDouble() - trip.price.get("TotalAmount").getAsDouble()) > 0.5)) {
            throw new ApiError(409, "priceHasChanged", trip.price);
        }
        if (booking.voucher != null) {
            booking.voucher.used = false;
        }
        booking.voucher = voucher;
        if (voucher != null) {
            voucher.used = true;
        }
        booking.query = query.deepCopy();
        booking.from = trip.from;
        booking.to = trip.to;
        booking.via = trip.via;
        booking.points = trip.points;
        booking.travelNow = trip.now;
        booking.pickupMillis = trip.pickupMillis;
        booking.dispatchMillis = trip.pickupMillis - trip.approachSeconds * 1000L;
        booking.arrivalMillis = trip.pickupMillis + trip.seconds * 1000;
        booking.carStart = BackendGeo.vehicles(trip.points.get(0), store.now()).get(0);
        booking.price = trip.price;
        booking.paymentId = paymentId;
        booking.payment = paymentId == null ? null : user.payments.get(paymentId).deepCopy();
    }

    private JsonElement searchBookings(User user, JsonObject query) {
        Set<String> statuses = null;
        if (query.has("BookingStatuses")) {
            statuses = new HashSet<>();
            for (JsonElement status : query.getAsJsonArray("BookingStatuses")) {
                statuses.add(status.getAsString());
            }
        }
        Long fromMillis = query.has("FromTime") ? store.parseTime(str(query, "FromTime")) : null;
        Long toMillis = query.has("ToTime") ? store.parseTime(str(query, "ToTime")) : null;
        String text = query.has("Text") ? str(query, "Text").toLowerCase(Locale.ROOT) : null;
        List<Booking> hits = new ArrayList<>();
        for (Booking booking : store.bookings.values()) {
            String searchable = (booking.orderId + " " + booking.publicOrderId + " " + description(booking.from) + " "
                    + description(booking.to) + " " + description(booking.via)).toLowerCase(Locale.ROOT);
            if (booking.user == user && (statuses == null || statuses.contains(booking.status(store.now())))
                    && (fromMillis == null || booking.pickupMillis >= fromMillis) && (toMillis == null || booking.pickupMillis <= toMillis)
                    && (text == null || searchable.contains(text))) {
                hits.add(booking);
            }
        }
        Comparator<Booking> byPickup = Comparator.comparingLong(booking -> booking.pickupMillis);
        hits.sort(flag(query, "Ascending", false) ? byPickup : byPickup.reversed());
        int offset = query.has("Cursor") ? Integer.parseInt(str(query, "Cursor")) : query.has("Offset") ? query.get("Offset").getAsInt() : 0;
        int length = query.has("Length") ? query.get("Length").getAsInt() : 20;
        JsonArray page = new JsonArray();
        hits.subList(Math.min(offset, hits.size()), Math.min(offset + length, hits.size()))
                .forEach(booking -> page.add(booking.toPartialJson(store)));
        JsonObject result = new JsonObject();
        result.addProperty("Provider", "landavik");
        result.addProperty("HitCount", hits.size());
        result.addProperty("UsePagination", true);
        result.addProperty("Cursor", offset + length < hits.size() ? String.valueOf(offset + length) : null);
        result.add("Bookings", page);
        return result;
    }

    private static String description(JsonObject address) {
        return address == null ? "" : str(address, "StreetName") + " " + str(address, "City");
    }

    // JSON and request helpers

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject object(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsJsonObject();
    }

    private static boolean flag(JsonObject object, String key, boolean fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsBoolean();
    }

    private static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    private static double[] coordinate(JsonObject coordinate) {
        String lat = coordinate.has("Lat") ? "Lat" : "Latitude";
        String lon = coordinate.has("Lon") ? "Lon" : "Longitude";
        return new double[]{coordinate.get(lat).getAsDouble(), coordinate.get(lon).getAsDouble()};
    }

    private static JsonObject coordinate(double[] p) {
        JsonObject coordinate = new JsonObject();
        coordinate.addProperty("Lat", p[0]);
        coordinate.addProperty("Lon", p[1]);
        return coordinate;
    }

    private static <T> T found(T value, String message) {
        if (value == null) {
            throw new ApiError(404, null, message);
        }
        return value;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /**
     * A failed call: its status, Warning header and body.
     */
    private static final class ApiError extends RuntimeException {
        final int status;
        final String warning;
        final JsonElement body;

        ApiError(int status, String warning, JsonElement body) {
            super(warning);
            this.status = status;
            this.warning = warning;
            this.body = body;
        }

        ApiError(int status, String warning, String message) {
            this(status, warning, message(message));
        }
    }

    private static final class Call {
        final String method;
        final String route;
        final String last;
        final String base;
        final Headers headers;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            base = "http://" + headers.getFirst("Host") + "/";
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    query.putIfAbsent(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
                }
            }
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(segment);
                }
            }
            route = route(method, path);
            last = path.isEmpty() ? "" : path.get(path.size() - 1);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        String param(String name) {
            return query.get(name);
        }

        double[] point(String latitude, String longitude) {
            if (param(latitude) == null || param(longitude) == null) {
                throw new ApiError(400, null, "Missing " + latitude + " or " + longitude);
            }
            return new double[]{Double.parseDouble(param(latitude)), Double.parseDouble(param(longitude))};
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        /**
         * The endpoint the path ends in: its last two segments, the last with a path parameter,
         * or the last segment alone.
         */
        private static String route(String method, List<String> path) {
            int n = path.size();
            List<String> candidates = new ArrayList<>();
            if (n >= 2) {
                candidates.add(method + " " + path.get(n - 2) + "/" + path.get(n - 1));
                candidates.add(method + " " + path.get(n - 2) + "/*");
            }
            if (n >= 1) {
                candidates.add(method + " " + path.get(n - 1));
            }
            for (String candidate : candidates) {
                if (ROUTES.contains(candidate)) {
                    return candidate;
                }
            }
            return null;
        }
    }
}
