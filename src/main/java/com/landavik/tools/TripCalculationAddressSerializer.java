/*
 * Gson serializer for TripAddress that hands each value straight back to the serialization context
 * and returns the resulting JSON tree unchanged.
 */
package com.landavik.tools;

import com.landavik.network.booking.model.TripAddress;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TripCalculationAddressSerializer implements JsonSerializer<TripAddress> {
    @Override public JsonElement serialize(TripAddress src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src);
    }
}
