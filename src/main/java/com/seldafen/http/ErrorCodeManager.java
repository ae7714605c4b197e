package com.seldafen.http;

/**
 * Error codes of failed requests: the server's codes that callers act on, and the client's own
 * codes for requests that got no usable reply.
 */
public final class ErrorCodeManager {

    /**
     * Server code: the login token has expired, so the data the request worked on is stale.
     */
    public static final int CODE_TOKEN_EXPIRED = 1001;

    /**
     * Client code: no HTTP answer, or an HTTP error status.
     */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Client code: the reply was not the expected JSON envelope.
     */
    public static final int CODE_RESPONSE_ERROR = -2;

    /**
     * Not instantiable; it only holds codes and checks.
     */
    private ErrorCodeManager() {
    }

    public static boolean isDataExpired(int errorCode) {
        // Only the server's token code counts. The client codes, -1 and -2, never do.
        return errorCode == CODE_TOKEN_EXPIRED;
    }
}
