package com.kakao.adfit.common.volley;

import com.kakao.adfit.network.ResponseData;

public class VolleyError extends Exception {

    public final ResponseData response;
    private long networkTimeMs;

    public VolleyError() {
        this.response = null;
    }

    public VolleyError(String message) {
        super(message);
        this.response = null;
    }

    /**
     * Carries a server response with no message or cause; callers read error details from response
     * instead.
     */
    public VolleyError(ResponseData response) {
        this.response = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.response = null;
    }

    void setNetworkTimeMs(long timeMs) {
        this.networkTimeMs = timeMs;
    }
}
