/*
 * OkHttp interceptor that rewrites each outgoing request before passing it down the chain. It
 * points the URL at the configured scheme, host and port, appends API key, format and device-OS
 * query parameters, and sets fixed client headers. For routes not listed as public, it also
 * appends the stored user credentials unless the URL already carries a u parameter. Config and
 * credentials are read again on every call, so changes to either apply from the next request on.
 */
package com.landavik.network;

import android.content.Context;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.application.UserCredentials;
import com.landavik.legacy.LocalizationHelper;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClientInterceptor implements Interceptor {

    private static final String CONTENT_FORMAT = "json";

    private static final String CONTENT_TYPE = "application/json";

    private static final String DEVICE_OS = "android";

    /**
     * Suffixes matched with endsWith against the encoded path, so any path ending in
     * /socialcreatenoauth gets no credentials.
     */
    private static final String[] PUBLIC_ROUTES = {"/socialcreatenoauth"};

    private static final String PARAM_API_KEY = "apikey";

    private static final String PARAM_DEVICE_OS = "deviceos";

    private static final String PARAM_FORMAT = "format";

    private static final String PARAM_LOGIN_TOKEN = "lt";

    private static final String PARAM_PASSWORD = "pw";

    private static final String PARAM_USER = "u";

    private final AppConfig appConfig;

    @Nonnull
    private final AppRepository appRepository;
    private Context context;

    public ApiClientInterceptor(@Nonnull Context context, @Nonnull final AppConfig appConfig, @Nonnull final AppRepository appRepository) {
        this.appConfig = appConfig;
        this.appRepository = appRepository;
        this.context = context;
    }

    @Override
    public Response intercept(@Nonnull Interceptor.Chain chain) throws IOException {
        final HttpUrl baseUrl = HttpUrl.parse(appConfig.getClientApiBaseUrl());
        final UserCredentials credentials = appRepository.getUserCredentials();
        final Request request = chain.request();

        final HttpUrl originalHttpUrl = request.url();
        final String originalPath = originalHttpUrl.encodedPath();

        HttpUrl.Builder builder = request.url().newBuilder();

        // Credentials are added only when the path is protected and has no u parameter yet. Calls
        // such as getUser, which pass u themselves, are therefore left with the values their
        // caller supplied.
        if (isProtectedRoute(originalPath) && originalHttpUrl.queryParameter(PARAM_USER) == null) {
            builder = addUserCredentials(credentials, builder);
        }
        // Only scheme, host and port come from the base URL, so the request's own path is kept
        // unchanged. addQueryParameter appends rather than replaces, so a request that already has
        // apikey, format or deviceos ends up with that parameter twice.
        HttpUrl url = builder
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .addQueryParameter(PARAM_API_KEY, appConfig.getClientApiKey())
                .addQueryParameter(PARAM_FORMAT, CONTENT_FORMAT)
                .addQueryParameter(PARAM_DEVICE_OS, DEVICE_OS)
                .build();

        final String originalClientApiVersion = request.header("API-CLIENT-VERSION");
        // A caller-set API-CLIENT-VERSION header takes priority; only when it is absent does the
        // configured version fill in.
        final String clientApiVersion = originalClientApiVersion == null ? appConfig.getClientApiVersion() : originalClientApiVersion;

        // header() replaces any existing value of the same name, so these override caller headers.
        // API-CLIENT-VERSION is the exception, because the caller's value was carried over above.
        // The method and body are copied unchanged and only the URL is swapped.
        final Request updatedRequest = request.newBuilder()
                .header("Accept", CONTENT_TYPE)
                .header("API-CLIENT-VERSION", clientApiVersion)
                .header("APP-PLATFORM", "android")
                .header("Accept-Language", LocalizationHelper.getLocale(context))
                .header("APP-CLIENT", appConfig.getApplicationId())
                .header("APP-VERSION", appConfig.getApplicationVersion())
                .header("CO-DEVICEID", appConfig.getUniqueDeviceId())
                .method(request.method(), request.body())
                .url(url)
                .build();

        return chain.proceed(updatedRequest);
    }

    /**
     * Returns false at the first public suffix that matches. Any other path, including an empty
     * one, counts as protected.
     */
    private static boolean isProtectedRoute(@Nonnull final String requestPath) {
        for (String publicRoute : PUBLIC_ROUTES) {
            if (requestPath.endsWith(publicRoute)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A login token takes precedence over a password, so a user with both sends u and lt only.
     * With neither, the builder comes back unchanged and the request goes out without credentials.
     */
    private HttpUrl.Builder addUserCredentials(final UserCredentials credentials, final HttpUrl.Builder builder) {
        if (credentials.hasLoginToken()) {
            return builder
                    .addQueryParameter(PARAM_USER, credentials.getUsername())
                    .addQueryParameter(PARAM_LOGIN_TOKEN, credentials.getLoginToken());
        } else if (credentials.hasPassword()) {
            return builder
                    .addQueryParameter(PARAM_USER, credentials.getUsername())
                    .addQueryParameter(PARAM_PASSWORD, credentials.getPassword());
        }

        return builder;
    }
}
