/*
 * Checks which hook of ErrorsObserver and which ErrorView method each kind of error reaches. The
 * anonymous observer and view both append labels to mCalls, and JUnit makes a new instance for
 * every test, so one string comparison checks which callbacks ran and in what order.
 */
package io.telvolin.android.rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.telvolin.android.view.ErrorView;
import io.telvolin.data.entity.ErrorEntity;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * How an error is sorted by ErrorsObserver and shown by RxDecor.error.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

    /**
     * Response.error rejects codes below 400, so only error statuses can be built; the body
     * carries a JSON media type, as the body of a failed server call would.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(MediaType.get("application/json"), body)));
    }

    private final List<String> mCalls = new ArrayList<>();

    private final ErrorsObserver<Object> mObserver = new ErrorsObserver<Object>() {
        @Override public void onNext(Object o) {
        }

        @Override protected void onNetworkError() {
            mCalls.add("network");
        }

        @Override protected void onUnexpectedError(Throwable e) {
            mCalls.add("unexpected");
        }

        @Override protected void onHttpError(ErrorEntity error) {
            // The list is printed through List.toString, so one message reads "[Wrong email or
            // password.]" and none reads "[]".
            mCalls.add("http " + error.getErrorList());
        }

        @Override protected void sessionExpired() {
            mCalls.add("expired");
        }
    };

    private final ErrorView mView = new ErrorView() {
        @Override public void showUnexpectedError() {
            mCalls.add("view unexpected");
        }

        @Override public void showNetworkError() {
            mCalls.add("view network");
        }

        @Override public void showSessionExpired() {
            mCalls.add("view expired");
        }

        @Override public void showErrorMessage(String message) {
            mCalls.add("view " + message);
        }
    };

    @Test
    public void observerSortsErrors() {
        mObserver.onError(http(401, "{}"));
        mObserver.onError(http(400, "{\"errorList\":[\"Wrong email or password.\"]}"));
        mObserver.onError(http(500, "not json"));
        mObserver.onError(new IOException());
        mObserver.onError(new IllegalStateException());
        // Traced in order: 401 goes to sessionExpired, 400 to onHttpError with the parsed list, a
        // 500 with a non-JSON body still to onHttpError but with an empty list, IOException to the
        // network hook and any other exception to the unexpected one.
        assertEquals("[expired, http [Wrong email or password.], http [], network, unexpected]", mCalls.toString());
    }

    @Test
    public void decorShowsTheServersMessagesAndLeavesExpiryToTheObserver() throws Exception {
        RxDecor.error(mView).accept(http(401, "{}"));
        RxDecor.error(mView).accept(http(400, "{\"errorList\":[\"One.\",\"Two.\"]}"));
        RxDecor.error(mView).accept(http(500, ""));
        RxDecor.error(mView).accept(new IOException());
        RxDecor.error(mView).accept(new NullPointerException());
        // A null view is tolerated by both error and loading: these two calls add nothing and
        // throw nothing.
        RxDecor.error(null).accept(new IOException());
        RxDecor.loading(null).accept(true);
        // Seven calls give four entries: the 401 shows nothing, the two messages are joined by a
        // newline, and the empty 500 body and the NullPointerException both show the unexpected
        // error.
        assertEquals("[view One.\nTwo., view unexpected, view network, view unexpected]", mCalls.toString());
    }
}
