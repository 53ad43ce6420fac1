package io.telvolin.android.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.telvolin.android.model.HttpCode;
import io.telvolin.android.view.ErrorView;
import io.telvolin.android.view.LoadingView;
import retrofit2.HttpException;

import java.io.IOException;
import java.util.List;

/**
 * The decorators a use case's execution takes: one shows and hides a view's loading indicator,
 * the other shows the error on a view. A null view is allowed and shows nothing.
 */
public final class RxDecor {

    private RxDecor() {
    }

    @NonNull
    public static Consumer<Boolean> loading(@Nullable LoadingView view) {
        return isLoading -> {
            if (view == null) return;
            if (isLoading) {
                view.showLoadingIndicator();
            } else {
                view.hideLoadingIndicator();
            }
        };
    }

    /**
     * A 401 answer is left to the observer's sessionExpired.
     */
    @NonNull
    public static Consumer<Throwable> error(@Nullable ErrorView view) {
        return e -> {
            if (view == null) return;
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                if (httpException.code() == HttpCode.SESSION_EXPIRED) return;
                List<String> errors = ErrorsObserver.parseError(httpException).getErrorList();
                if (errors.isEmpty()) {
                    view.showUnexpectedError();
                } else {
                    view.showErrorMessage(TextUtils.join("\n", errors));
                }
            } else if (e instanceof IOException) {
                view.showNetworkError();
            } else {
                view.showUnexpectedError();
            }
        };
    }
}
