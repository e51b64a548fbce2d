/*
 * Geography and prices of the stand-in for the taxi company's REST API, which cannot be had here:
 * great-circle distances and routes, the address catalogue of the configured town (search, details,
 * reverse lookup, areas), vehicles around a point and the price of a trip per vehicle type.
 * Points are double[] {latitude, longitude}.
 */
package com.landavik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the API's geographic and price questions from the parsed config held in config, which
 * nothing here changes. The static helpers do the geometry alone: distances are great-circle, but
 * points are placed by straight interpolation in degrees. The instance methods read the Addresses,
 * Areas, Fleet and Pricing sections on each call. The catalogue addresses that search, resolve and
 * nearest return are all built by address(), so a road's coordinate always comes from numberPoint.
 */
final class BackendGeo {

    private static final double EARTH_RADIUS_KM = 6371.0;
    /**
     * Metres in one degree of latitude; offset also uses it for longitude, after scaling by the
     * cosine of the latitude.
     */
    private static final double METERS_PER_DEGREE = 111320.0;
    /**
     * 30 km/h, about 8.33 m/s, the speed etaSeconds assumes for every car.
     */
    private static final double VEHICLE_SPEED_MPS = 30 / 3.6;
    private static final int MAX_SEARCH_HITS = 20;
    /**
     * A lazy name, then any spaces or commas, a digit run and at most one letter at the end;
     * "sveavägen, 12b" gives "sveavägen", "12" and "b".
     */
    private static final Pattern NUMBERED = Pattern.compile("^(.*?)[\\s,]*(\\d+)\\s*([A-Za-z]?)$");

    private final JsonObject config;

    BackendGeo(JsonObject config) {
        this.config = config;
    }

    /**
     * Haversine formula; for one degree of latitude, h is sin² of 0.5°, giving 2 · 6371 · 0.008727
     * ≈ 111.2 km.
     */
    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Rounding can push sqrt(h) a hair above 1 for near-antipodal points, and asin of that
        // would give NaN.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double lengthKm(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += distanceKm(points.get(i - 1), points.get(i));
        }
        return km;
    }

    static double[] between(double[] a, double[] b, double t) {
        return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    /**
     * The point at the fraction t (0..1) of the way along the polyline.
     */
    static double[] along(List<double[]> points, double t) {
        // The clamp makes t below 0 give the first point and t above 1 the last. With legs of 1 km
        // and 3 km and t 0.5, left is 2 km; the first leg uses 1 km, and the result lies a third
        // of the way along the second leg.
        double left = lengthKm(points) * Math.max(0, Math.min(1, t));
        for (int i = 1; i < points.size(); i++) {
            double leg = distanceKm(points.get(i - 1), points.get(i));
            // Zero-length legs are stepped over, so left / leg never divides by zero.
            if (left <= leg && leg > 0) {
                return between(points.get(i - 1), points.get(i), left / leg);
            }
            left -= leg;
        }
        // Reached when rounding leaves left slightly above the last leg, or with a single point;
        // an empty list throws IndexOutOfBoundsException here.
        return points.get(points.size() - 1);
    }

    /**
     * The given points joined by straight legs of the given number of steps each.
     */
    static List<double[]> route(List<double[]> points, int stepsPerLeg) {
        // The result holds 1 + (n − 1) · stepsPerLeg points, each leg ending exactly on its input
        // point; stepsPerLeg 0 leaves only the first point.
        List<double[]> route = new ArrayList<>();
        route.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            for (int step = 1; step <= stepsPerLeg; step++) {
                route.add(between(points.get(i - 1), points.get(i), step / (double) stepsPerLeg));
            }
        }
        return route;
    }

    /**
     * A flat-earth step where bearing 0 is north and 90 is east; 1000 m east at latitude 59.33
     * adds 1000 / (111320 · 0.51) ≈ 0.0176° of longitude.
     */
    static double[] offset(double[] p, double meters, double bearingDegrees) {
        double bearing = Math.toRadians(bearingDegrees);
        return new double[]{
                p[0] + meters * Math.cos(bearing) / METERS_PER_DEGREE,
                p[1] + meters * Math.sin(bearing) / (METERS_PER_DEGREE * Math.cos(Math.toRadians(p[0])))};
    }

    /**
     * Whether p lies inside the polygon of [latitude, longitude] pairs (ray casting).
     */
    static boolean inside(JsonArray border, double[] p) {
        // Latitude serves as y and longitude as x. Each edge that straddles p's latitude and
        // crosses it east of p flips the result, so an odd count means inside. The border need not
        // repeat its first point, since j starts at the last one.
        boolean in = false;
        for (int i = 0, j = border.size() - 1; i < border.size(); j = i++) {
            double[] a = pair(border.get(i)), b = pair(border.get(j));
            // The straddle test guarantees a[0] and b[0] differ, so the divisor is never zero.
            if ((a[0] > p[0]) != (b[0] > p[0]) && p[1] < (b[1] - a[1]) * (p[0] - a[0]) / (b[0] - a[0]) + a[1]) {
                in = !in;
            }
        }
        return in;
    }

    /**
     * Reads only Latitude and Longitude. Institutions, places and every object built by address()
     * carry these keys, but raw road entries do not.
     */
    static double[] point(JsonObject address) {
        return new double[]{address.get("Latitude").getAsDouble(), address.get("Longitude").getAsDouble()};
    }

    private static double[] pair(JsonElement element) {
        JsonArray pair = element.getAsJsonArray();
        return new double[]{pair.get(0).getAsDouble(), pair.get(1).getAsDouble()};
    }

    boolean inServiceArea(double[] p) {
        JsonObject box = config.getAsJsonObject("ClientConfig").getAsJsonObject("MapBoundingBox");
        return p[0] >= box.get("SouthLatitude").getAsDouble() && p[0] <= box.get("NorthLatitude").getAsDouble()
                && p[1] >= box.get("WestLongitude").getAsDouble() && p[1] <= box.get("EastLongitude").getAsDouble();
    }

    // Address catalogue

    /**
     * Streets, institutions and places whose name contains the search text. A trailing house
     * number (and letter) picks that numbered address of a street; without one a street is
     * returned unnumbered, for the app to ask for a number.
     */
    JsonArray search(String term, double[] near) {
        // Lower-cased with the root locale, so matching ignores case whatever the device language;
        // an empty term matches every entry.
        String text = term.trim().toLowerCase(Locale.ROOT);
        String name = text;
        Integer number = null;
        String letter = null;
        Matcher matcher = NUMBERED.matcher(text);
        // A term of digits only, such as "12", leaves group 1 empty and is searched as a name; a
        // digit run beyond int range makes Integer.valueOf throw NumberFormatException.
        if (matcher.matches() && !matcher.group(1).isEmpty()) {
            name = matcher.group(1);
            number = Integer.valueOf(matcher.group(2));
            letter = matcher.group(3).isEmpty() ? null : matcher.group(3).toUpperCase(Locale.ROOT);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : config.getAsJsonArray("Addresses")) {
            JsonObject entry = element.getAsJsonObject();
            String street = entry.get("StreetName").getAsString().toLowerCase(Locale.ROOT);
            // Non-roads match on the whole text or on the name before a number. Roads match on the
            // name only, and a number outside 1..Numbers drops them, so "drottninggatan 500" finds
            // no road on a street of 120 numbers.
            if (!isRoad(entry)) {
                if (street.contains(text) || street.contains(name)) {
                    hits.add(address(entry, null, null));
                }
            } else if (street.contains(name) && (number == null || number >= 1 && number <= entry.get("Numbers").getAsInt())) {
                hits.add(address(entry, number, letter));
            }
        }
        // Without a reference point, hits stay in catalogue order; point(hit) works here because
        // address() gave every hit coordinates.
        if (near != null) {
            hits.sort(Comparator.comparingDouble(hit -> distanceKm(near, point(hit))));
        }
        JsonArray result = new JsonArray();
        // The cut to 20 comes after sorting, so the nearest hits survive it.
        hits.stream().limit(MAX_SEARCH_HITS).forEach(result::add);
        return result;
    }

    /**
     * The full address (with coordinates) for an address as the app sends it in trip requests,
     * discriminated by "Type"; null when it is not known.
     */
    JsonObject resolve(JsonObject tripAddress) {
        if (tripAddress == null || !tripAddress.has("Type")) {
            return null;
        }
        JsonObject address;
        // The type is matched case-insensitively. The road, gps and unknown cases return at once,
        // so only institution, place and area reach the flight-number step.
        switch (tripAddress.get("Type").getAsString().toLowerCase(Locale.ROOT)) {
            case "road": {
                // Found by Id when given, otherwise by an exact, case-insensitive street name
                // rather than search's substring match; an Id belonging to a non-road is rejected
                // by isRoad below.
                JsonObject entry = tripAddress.has("Id") ? entry("Id", tripAddress.get("Id").getAsString())
                        : entry("StreetName", BackendServer.str(tripAddress, "StreetName"));
                Integer number = tripAddress.has("StreetNumber") ? tripAddress.get("StreetNumber").getAsInt() : null;
                // A missing number is allowed and places the address at the street's middle; a
                // number outside 1..Numbers rejects the address.
                if (entry == null || !isRoad(entry) || number != null && (number < 1 || number > entry.get("Numbers").getAsInt())) {
                    return null;
                }
                return address(entry, number, BackendServer.str(tripAddress, "StreetLetter"));
            }
            case "institution":
                address = tripAddress.has("Id") ? addressOf(entry("Id", tripAddress.get("Id").getAsString())) : null;
                break;
            case "place":
                address = addressOf(entry("PlaceId", BackendServer.str(tripAddress, "PlaceId")));
                break;
            case "area":
                address = areaAddress(BackendServer.str(tripAddress, "AreaId"), BackendServer.str(tripAddress, "POIId"));
                break;
            case "gps": {
                // Accepts lower-case or capitalised coordinate keys.
                JsonElement lat = tripAddress.has("latitude") ? tripAddress.get("latitude") : tripAddress.get("Latitude");
                JsonElement lon = tripAddress.has("longitude") ? tripAddress.get("longitude") : tripAddress.get("Longitude");
                return lat == null || lon == null ? null : gpsAddress(new double[]{lat.getAsDouble(), lon.getAsDouble()});
            }
            default:
                return null;
        }
        if (address != null && tripAddress.has("FlightNo")) {
            address.add("FlightNumber", tripAddress.get("FlightNo"));
        }
        return address;
    }

    /**
     * What lies at p, as the closeto response: the area containing it, else the nearest numbered
     * address within 300 m; null when there is neither.
     */
    JsonObject closeTo(double[] p) {
        JsonObject closeTo = new JsonObject();
        closeTo.add("Addresses", new JsonArray());
        closeTo.add("Areas", new JsonArray());
        // Areas win over addresses. The first area in config order whose border contains p is
        // returned alone, with an empty Addresses list.
        for (JsonElement area : config.getAsJsonArray("Areas")) {
            if (inside(area.getAsJsonObject().getAsJsonArray("Border"), p)) {
                // A deep copy, so changing the response leaves the config untouched.
                closeTo.getAsJsonArray("Areas").add(area.deepCopy());
                return closeTo;
            }
        }
        // With no area around p and no address within 300 m, the result is null.
        JsonObject nearest = nearest(p, 300);
        if (nearest == null) {
            return null;
        }
        closeTo.getAsJsonArray("Addresses").add(nearest);
        return closeTo;
    }

    /**
     * The catalogue address nearest to p (streets by house number), if within maxMeters.
     */
    JsonObject nearest(double[] p, double maxMeters) {
        JsonObject best = null;
        Integer bestNumber = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonElement element : config.getAsJsonArray("Addresses")) {
            JsonObject entry = element.getAsJsonObject();
            // A road is measured at its house number nearest p, so a long street is judged by its
            // closest point, not its middle.
            Integer number = isRoad(entry) ? nearestNumber(entry, p) : null;
            double meters = distanceKm(p, number != null ? numberPoint(entry, number) : point(entry)) * 1000;
            // Strictly less, so on a tie the earlier catalogue entry wins.
            if (meters < bestMeters) {
                best = entry;
                bestNumber = number;
                bestMeters = meters;
            }
        }
        // With an empty catalogue, bestMeters stays at Double.MAX_VALUE, so null is returned
        // before address() could receive a null entry.
        return bestMeters <= maxMeters ? address(best, bestNumber, null) : null;
    }

    private JsonObject gpsAddress(double[] p) {
        // Borrows the name and number of a catalogue address within 300 m, but p's own coordinates
        // overwrite its position below.
        JsonObject address = nearest(p, 300);
        if (address == null) {
            address = new JsonObject();
            // Locale.US keeps a dot as the decimal separator, so 59.3, 18.06 becomes "59.30000,
            // 18.06000".
            address.addProperty("StreetName", String.format(Locale.US, "%.5f, %.5f", p[0], p[1]));
            address.add("CountryCode", config.get("CountryCode"));
        }
        // Catalogue identity is removed so the result reads as a free position; a borrowed road's
        // StreetNumber and StreetLetter stay.
        address.remove("Id");
        address.remove("SubType");
        address.remove("PlaceId");
        address.addProperty("Type", "gps");
        address.addProperty("HasStreetNumbers", false);
        address.addProperty("Latitude", p[0]);
        address.addProperty("Longitude", p[1]);
        return address;
    }

    private JsonObject areaAddress(String areaId, String poiId) {
        for (JsonElement element : config.getAsJsonArray("Areas")) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("Id").getAsString().equals(areaId)) {
                // Without a POIId, the area's first point of interest is used, and an empty list
                // there throws. The id is then looked up among the addresses, so a point of
                // interest absent from them gives null.
                String id = poiId != null ? poiId
                        : area.getAsJsonArray("PointsOfInterest").get(0).getAsJsonObject().get("Id").getAsString();
                return addressOf(entry("Id", id));
            }
        }
        return null;
    }

    private JsonObject entry(String key, String value) {
        for (JsonElement element : config.getAsJsonArray("Addresses")) {
            JsonObject entry = element.getAsJsonObject();
            // The first case-insensitive match wins; values compare as strings, so a numeric Id
            // such as 101 matches "101".
            if (value != null && entry.has(key) && entry.get(key).getAsString().equalsIgnoreCase(value)) {
                return entry;
            }
        }
        return null;
    }

    private JsonObject addressOf(JsonObject entry) {
        return entry == null ? null : address(entry, null, null);
    }

    private static boolean isRoad(JsonObject entry) {
        // A road is recognised by having Numbers, not by its Type field.
        return entry.has("Numbers");
    }

    /**
     * An address as the API returns it; a street without a number lies at its middle.
     */
    private JsonObject address(JsonObject entry, Integer number, String letter) {
        JsonObject address = new JsonObject();
        // Only these keys are copied, so a road's Start, End and Numbers never reach the response.
        for (String key : new String[]{"Id", "Type", "SubType", "PlaceId", "StreetName", "ZipCode", "City"}) {
            if (entry.has(key)) {
                address.add(key, entry.get(key));
            }
        }
        address.add("CountryCode", config.get("CountryCode"));
        address.addProperty("HasStreetNumbers", isRoad(entry));
        // A road without a number lies at (Numbers + 1) / 2 in integer division, so 120 numbers
        // gives 60; callers, not this method, range-check a given number.
        double[] p = isRoad(entry) ? numberPoint(entry, number != null ? number : (entry.get("Numbers").getAsInt() + 1) / 2) : point(entry);
        if (isRoad(entry)) {
            // A missing number is written as JSON null, and the letter is kept only beside a
            // number.
            address.addProperty("StreetNumber", number);
            address.addProperty("StreetLetter", number != null ? letter : null);
        }
        address.addProperty("Latitude", p[0]);
        address.addProperty("Longitude", p[1]);
        return address;
    }

    private static double[] point(JsonObject entry, String key) {
        return pair(entry.get(key));
    }

    private static double[] numberPoint(JsonObject road, int number) {
        int numbers = road.get("Numbers").getAsInt();
        // Number 1 lies at Start and the last number at End, evenly spaced between them: number 60
        // of 120 lies 59/119 ≈ 0.496 of the way along. A road with one number lies at Start.
        return between(point(road, "Start"), point(road, "End"), numbers > 1 ? (number - 1) / (double) (numbers - 1) : 0);
    }

    private static int nearestNumber(JsonObject road, double[] p) {
        double[] start = point(road, "Start"), end = point(road, "End");
        // Longitude differences are scaled by the cosine of p's latitude, so both axes use
        // comparable units before projecting.
        double k = Math.cos(Math.toRadians(p[0]));
        double dx = (end[1] - start[1]) * k, dy = end[0] - start[0];
        // The fraction of the way from Start to End where p's perpendicular foot meets the street
        // line.
        double t = ((p[1] - start[1]) * k * dx + (p[0] - start[0]) * dy) / (dx * dx + dy * dy);
        // Clamped to the street and rounded to a number: t 0.5 on a 120-number street gives 1 +
        // round(59.5) = 61.
        return 1 + (int) Math.round(Math.max(0, Math.min(1, t)) * (road.get("Numbers").getAsInt() - 1));
    }

    // Vehicles and prices

    /**
     * Six cars 400 m to 1.9 km around p, slowly circling it as time passes.
     */
    static List<double[]> vehicles(double[] p, long nowMillis) {
        // Advances 5° every 10 s and wraps after 72 steps, a full circle every 12 minutes; calls
        // within the same 10 s window give identical positions.
        double drift = (nowMillis / 10000 % 72) * 5.0;
        List<double[]> vehicles = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Distances of 400, 700, 1000, 1300, 1600 and 1900 m, at bearings 60° apart.
            vehicles.add(offset(p, 400 + 300 * i, i * 60 + drift));
        }
        return vehicles;
    }

    static int etaSeconds(double[] vehicle, double[] p) {
        // Straight-line distance at 30 km/h plus a fixed minute, truncated: 1 km gives 120 + 60 =
        // 180 s.
        return (int) (distanceKm(vehicle, p) * 1000 / VEHICLE_SPEED_MPS) + 60;
    }

    /**
     * The product (vehicle type) with the given id, else the fleet's default product.
     */
    JsonObject product(String id) {
        JsonObject fleet = config.getAsJsonObject("Fleet");
        String wanted = id != null ? id : fleet.get("DefaultProduct").getAsString();
        for (JsonElement attribute : fleet.getAsJsonArray("Attributes")) {
            if (attribute.getAsJsonObject().get("Id").getAsString().equals(wanted)) {
                return attribute.getAsJsonObject();
            }
        }
        // An unknown id retries once with the default. The retry has a null id, so it cannot
        // recurse further, and it gives null when the default is missing too.
        return id != null ? product(null) : null;
    }

    /**
     * The price of a trip of the given length: start fee plus a per-kilometre rate, scaled by the
     * vehicle type's price factor plus its fee (the app ranks the types by the same formula),
     * less a campaign discount; VAT is included in the total.
     */
    JsonObject price(double km, JsonObject product, int discountPercent) {
        JsonObject pricing = config.getAsJsonObject("Pricing");
        // Each step rounds to whole units, half up, except VAT and BaseAmount, which keep
        // hundredths. For 10 km in product 17 with a 10 % campaign, base is round(45 + 150) = 195,
        // gross 195, discount round(19.5) = 20 and total 175.
        double base = Math.round(pricing.get("StartFee").getAsDouble() + km * pricing.get("PerKm").getAsDouble());
        double fee = product.getAsJsonObject("Fee").get("Amount").getAsDouble();
        // The price factor scales only the base; the fixed fee is added after it and before the
        // discount.
        double gross = Math.round(base * (1 + product.get("ExtraPriceFactor").getAsDouble()) + fee);
        double discount = Math.round(gross * discountPercent / 100.0);
        double total = gross - discount;
        double vatPercentage = pricing.get("VatPercentage").getAsDouble();
        // VAT is drawn out of a VAT-inclusive total: 175 · 6 / 106 ≈ 9.906, which rounds to 9.91
        // and leaves a BaseAmount of 165.09.
        double vat = Math.round(total * vatPercentage / (100 + vatPercentage) * 100) / 100.0;
        JsonObject price = new JsonObject();
        price.addProperty("BaseAmount", Math.round((total - vat) * 100) / 100.0);
        price.addProperty("BaseExcludingProduct", base);
        price.addProperty("TotalAmount", total);
        price.addProperty("VatAmount", vat);
        price.addProperty("VatPercentage", vatPercentage);
        price.addProperty("DiscountAmount", discount);
        price.addProperty("FeeAmount", fee);
        price.add("Currency", pricing.get("Currency"));
        return price;
    }
}
