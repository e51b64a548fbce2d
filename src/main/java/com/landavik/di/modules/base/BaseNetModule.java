/*
 * Builds the networking chain: Gson and an OkHttpClient feed Retrofit, which creates the
 * ApiClientInterface used for REST calls. The client combines the ApiClientInterceptor, the
 * logging interceptor and a disk cache, and Retrofit reads its base URL from AppConfig. Every
 * binding is @Singleton, so within one component each object is built once and shared.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.network.ApiClientInterceptor;
import com.landavik.network.ApiClientInterface;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.tools.DateTimeSerializer;
import com.landavik.tools.TripCalculationAddressSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class BaseNetModule {

    // Custom serializers for DateTime and TripAddress
    @Provides
    @Singleton
    Gson providesGson() {
        // IDENTITY keeps JSON keys exactly as the Java field names, so a field named tripId is
        // read and written as tripId.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                .registerTypeAdapter(TripAddress.class, new TripCalculationAddressSerializer())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
    }

    // Logging
    @Provides
    @Singleton
    HttpLoggingInterceptor giveMeHttpLogging() {
        // With level NONE the interceptor writes nothing. Raising the level, for example to BODY,
        // would send each request and response line to Timber at debug level.
        HttpLoggingInterceptor.Level loggerLevel = HttpLoggingInterceptor.Level.NONE;
        return new HttpLoggingInterceptor(s -> Timber.d(s)).setLevel(loggerLevel);
    }

    @Provides
    @Singleton
    ApiClientInterceptor provideApiClientHeaderInterceptor(Context context, AppConfig config, AppRepository appRepository) {
        return new ApiClientInterceptor(context, config, appRepository);
    }

    // Cache
    @Provides
    @Singleton
    Cache giveMeOkHttpCache(LandavikNewApplication application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept under the application's cache directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new okhttp3.Cache(application.getCacheDir(), cacheSize);
    }

    // OkHTTP
    @Provides
    @Singleton
    OkHttpClient giveMeOkHttpClient(Context application, HttpLoggingInterceptor loggingInterceptor, ApiClientInterceptor apiClientHeaderInterceptor, Cache cache) {
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request after ApiClientInterceptor has changed it. Connect and read each give up after
        // 90 seconds.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(apiClientHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit giveMeRetrofit(OkHttpClient okHttpClient, Gson gson, AppConfig appConfig) {
        String apiBaseUrl = appConfig.getClientApiBaseUrl();
        // Calls returned as Rx types subscribe on Schedulers.io(). Retrofit throws
        // IllegalArgumentException if the base URL's path does not end in a slash.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(apiBaseUrl)
                .build();
    }

    // API Interfaces
    // To use for triggering REST API calls
    @Provides
    @Singleton
    ApiClientInterface provideApiClientInterface(Retrofit retrofit) {
        return retrofit.create(ApiClientInterface.class);
    }

}
