package io.telvolin.android.rx;

import android.support.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;
import io.telvolin.android.model.HttpCode;
import io.telvolin.data.entity.ErrorEntity;
import retrofit2.HttpException;
import timber.log.Timber;

import java.io.IOException;

/**
 * Observer of a use case that sorts its error: no connection (onNetworkError), a 401 answer
 * (sessionExpired), any other error answer with the server's messages (onHttpError) or anything
 * else (onUnexpectedError). Each does nothing unless overridden.
 */
public abstract class ErrorsObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == HttpCode.SESSION_EXPIRED) {
                sessionExpired();
            } else {
                onHttpError(parseError(httpException));
            }
        } else if (e instanceof IOException) {
            onNetworkError();
        } else {
            onUnexpectedError(e);
        }
    }

    @Override
    public void onComplete() {
    }

    protected void onNetworkError() {
    }

    protected void onUnexpectedError(@NonNull Throwable e) {
        Timber.e(e);
    }

    protected void onHttpError(@NonNull ErrorEntity error) {
    }

    protected void sessionExpired() {
    }

    /**
     * The error answer's body; an empty error list where the body is not one.
     */
    @NonNull
    static ErrorEntity parseError(@NonNull HttpException e) {
        try {
            ErrorEntity error = new com.google.gson.Gson().fromJson(
                    e.response().errorBody().string(), ErrorEntity.class);
            if (error != null && error.getErrorList() != null) {
                return error;
            }
        } catch (Exception parseError) {
            Timber.w(parseError);
        }
        return new ErrorEntity();
    }
}
