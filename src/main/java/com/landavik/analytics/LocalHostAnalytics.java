/*
 * Posts each analytics event as JSON to a server on the development machine. track packs the event
 * name and only the value entry of its map into a LocalAnalyticsEvent. It then hands that to an
 * AsyncTask, so the network call runs off the calling thread. Failures are only logged. The class
 * does not override trackPurchase, so it inherits AnalyticsEvent's version.
 */
package com.landavik.analytics;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import javax.annotation.Nullable;

public class LocalHostAnalytics extends AnalyticsEvent {

    @Override
    protected void track(String event, Map<String, Object> values) {
        new TrackToLocalhost().execute(new LocalAnalyticsEvent(event, values));
    }

    private static class TrackToLocalhost extends AsyncTask<LocalAnalyticsEvent, String, String> {

        @Override
        protected String doInBackground(LocalAnalyticsEvent... localAnalyticsEvent) {
            // Only the first argument is sent. Gson writes the fields under their SerializedName
            // names and by default omits a null value field.
            String payload = new Gson().toJson(localAnalyticsEvent[0]);
            try {

                URL obj = new URL("http://10.0.2.2:8080/track");
                HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Content-Length", "" + payload.getBytes().length);

                OutputStream os = new BufferedOutputStream(con.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(payload);
                writer.close();
                os.close();

                // getResponseCode sends the request and waits for the reply. A 200 body is printed
                // to standard output; other codes are dropped without reading the body.
                int responseCode = con.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = con.getInputStream();
                    System.out.println(readFromStream(inputStream));
                }
                con.connect();
            } catch (Exception e) {
                Log.e(e.getMessage(), "Localhost Analytics logger ");
            }

            return "";
        }

        /**
         * Joins the lines without their line breaks, so a body of a, newline, b reads as ab. A
         * null stream gives an empty string.
         */
        public static String readFromStream(InputStream inputStream) throws IOException {
            StringBuilder output = new StringBuilder();
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line = reader.readLine();
                while (line != null) {
                    output.append(line);
                    line = reader.readLine();
                }
            }
            return output.toString();
        }
    }

    /**
     * Example: event ts__x with map {value=5} serializes as
     * {"event":"ts__x","brand":"landavik","value":"5"}.
     */
    private static class LocalAnalyticsEvent {
        @SerializedName("event")
        String event;
        @SerializedName("brand")
        String brand;
        @SerializedName("value")
        String value;

        /**
         * Of the whole map only the "value" entry is kept. A missing or null entry becomes "", and
         * a null map leaves value null. Brand is always "landavik".
         */
        public LocalAnalyticsEvent(String event, @Nullable Map<String, Object> values) {
            this.event = event;
            if (values != null) {
                Object valueAsString = values.get("value");
                if (valueAsString == null) {
                    valueAsString = "";
                }
                this.value = valueAsString.toString();
            }
            this.brand = "landavik";
        }
    }
}
