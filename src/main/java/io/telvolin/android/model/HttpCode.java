package io.telvolin.android.model;

public class HttpCode {

    /**
     * 401 Unauthorized is treated as an expired session.
     */
    public static final int SESSION_EXPIRED = 401;

    public static final int INTERNAL_SERVER_ERROR = 500;
}
