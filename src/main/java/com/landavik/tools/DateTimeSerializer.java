/*
 * Gson adapter that converts Joda DateTime values to and from ISO 8601 date-time strings in the
 * form with seconds and offset but no fractional seconds. Both directions use the same formatter,
 * so a value this class serializes parses back with it.
 */
package com.landavik.tools;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Adapter to transform string date to Joda DateTime
 */
public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        DateTime dateTime = null;
        // Non-string JSON such as numbers or objects yields null instead of an error; a string in
        // another layout makes the Joda parser throw IllegalArgumentException.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            final String string = json.getAsString();
            dateTime = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(string);
        }
        return dateTime;
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // A null DateTime yields null rather than a JSON string.
        if (src == null) {
            return null;
        }

        return new JsonPrimitive(src.toString(ISODateTimeFormat.dateTimeNoMillis()));
    }
}
