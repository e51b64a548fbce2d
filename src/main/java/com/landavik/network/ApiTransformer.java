/*
 * Turns Retrofit calls into ApiResponse values. Each reactive overload first swaps a thrown
 * exception for a NetworkError of type Timeout, NoNetwork or ServerFail. It then converts each
 * Response through the single-response fromResponse, which reads the status, the Warning header
 * and the error body. Only the Flowable path also reacts to a 401 by marking the active user
 * unauthorized through UserUseCase.
 */
package com.landavik.network;

import com.landavik.error.NetworkError;
import com.landavik.user.UserUseCase;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class ApiTransformer {

    private static final String WARNING_HEADER = "Warning";

    private final Gson gson;
    /**
     * Held as a Provider, so the UserUseCase is obtained only when a 401 result arrives on the
     * Flowable path.
     */
    private Provider<UserUseCase> userUseCase;

    @Inject
    public ApiTransformer(Gson gson, Provider<UserUseCase> userUseCase) {
        this.gson = gson;
        this.userUseCase = userUseCase;
    }

    public <A> A fromJson(String jsonString, Class<A> clazz) {
        return gson.fromJson(jsonString, clazz);
    }

    private <A> Flowable<Response<A>> handleNetworkException(Throwable e) {
        Timber.d(e, "exception encountered from network");
        // Checked first because SocketTimeoutException is itself an IOException; placed below the
        // next check, timeouts would be reported as NoNetwork.
        if (e instanceof SocketTimeoutException) {
            return Flowable.error(new NetworkError(NetworkError.Type.Timeout));
        }

        // Any other IOException counts as no network, and every other throwable becomes
        // ServerFail.
        if (e instanceof SocketException || e instanceof IOException) {
            return Flowable.error(new NetworkError(NetworkError.Type.NoNetwork));
        }

        return Flowable.error(new NetworkError(NetworkError.Type.ServerFail));
    }

    <A> Flowable<ApiResponse<A>> fromResponse(Flowable<Response<A>> responseFlowable) {
        // Recovery sits before the maps, so a NetworkError skips them and reaches the subscriber
        // as an error; only real HTTP responses, successful or not, are converted.
        return responseFlowable
                .onErrorResumeNext(e -> {
                    return handleNetworkException(e);
                })
                .map(this::fromResponse)
                .map(this::handleUnauthorisedException);
    }

    /**
     * For a failed result whose status was 401, marks the active user unauthorized, then returns
     * the same ApiResponse unchanged; other results never touch UserUseCase.
     */
    private <A> ApiResponse<A> handleUnauthorisedException(ApiResponse<A> successfulResponse) {
        if (!successfulResponse.isSuccessful() && successfulResponse.getErrorType() == ApiError.ErrorType.ErrorUnauthorized) {
            userUseCase.get().updateActiveUser(user -> user.setIsAuthorized(false));
        }
        return successfulResponse;
    }

    <A> Single<ApiResponse<A>> fromResponse(Single<Response<A>> response) {
        // firstOrError turns the failing Flowable into a Single that fails with the same
        // NetworkError; this path never updates the user on 401.
        return response
                .onErrorResumeNext(e -> this.<A>handleNetworkException(e).firstOrError())
                .map(this::fromResponse);
    }

    <A> ApiResponse<A> fromResponse(Response<A> response) {
        // Retrofit counts any 2xx status as successful; the body is wrapped as given, even when it
        // is null.
        if (response.isSuccessful()) {
            return ApiResponse.successful(response.body());
        } else {
            ApiError.ErrorType errorType = getErrorType(response);
            ApiError.WarningType warningType = getWarningType(response);
            String errorBody = getErrorBodyIfAny(response);

            return ApiResponse.failed(errorBody, errorType, warningType);
        }
    }

    @Nullable
    private static <A> String getErrorBodyIfAny(Response<A> response) {
        // Try-with-resources closes the body after reading, so the text can be fetched only once;
        // a missing body or a read failure yields null.
        try (ResponseBody body = response.errorBody()) {
            return body != null ? body.string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Nullable
    private <A> ApiError.WarningType getWarningType(Response<A> response) {
        return ApiError.WarningType.getByName(response.headers().get(WARNING_HEADER));
    }

    @Nonnull
    private <A> ApiError.ErrorType getErrorType(Response<A> response) {
        // Only reached for non-2xx responses. Five statuses get their own type; any other, e.g.
        // 403 or 500, becomes ErrorGeneric.
        switch (response.code()) {
            case 400:
                return ApiError.ErrorType.ErrorBadRequest;
            case 401:
                return ApiError.ErrorType.ErrorUnauthorized;
            case 404:
                return ApiError.ErrorType.ErrorNotFound;
            case 406:
                return ApiError.ErrorType.ErrorNotAcceptable;
            case 409:
                return ApiError.ErrorType.ErrorConflict;
            default:
                return ApiError.ErrorType.ErrorGeneric;
        }
    }

}
