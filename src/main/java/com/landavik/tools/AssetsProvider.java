/*
 * Reads text files bundled in the app's assets and builds a license list from two of them.
 * getLicenses loads both files, parses each as a JSON array and appends the extras array onto the
 * main one, returning the combined array. loadContentFromFile reads a whole asset into a UTF-8
 * string. It returns null if opening or reading throws, after logging a warning.
 */
package com.landavik.tools;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Fetch content from assets
 */
public class AssetsProvider {

    private static final String FILE_LICENSES = "licenses.json";
    private static final String FILE_LICENSES_EXTRAS = "licenses-extras.json";

    private Context context;

    public AssetsProvider(Application application) {
        this.context = application.getApplicationContext();
    }

    public JsonElement getLicenses() {
        JsonParser parser = new JsonParser();

        String licencesString = loadContentFromFile(FILE_LICENSES);
        String extrasString = loadContentFromFile(FILE_LICENSES_EXTRAS);

        JsonElement json = parser.parse(licencesString);
        JsonArray licences = json.getAsJsonArray();
        // Entries from the extras file follow those from the main file in the result.
        licences.addAll(new JsonParser().parse(extrasString).getAsJsonArray());

        return licences;
    }

    public String loadContentFromFile(String fileName) {
        InputStream is = null;
        // Stays null unless the read succeeds, which is what callers get on failure.
        String json = null;
        try {
            is = context.getAssets().open(fileName);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            Timber.w(ex, "Could not load asset file: " + fileName);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Timber.w(e, "Could not close asset file");
                }
            }
        }
        return json;
    }
}
