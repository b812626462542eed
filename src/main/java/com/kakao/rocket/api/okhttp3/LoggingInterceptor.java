/*
 * OkHttp interceptor that logs each request's method, URL, connection and headers, plus its body
 * when the Content-Type header is exactly application/json. It then passes the request on
 * unchanged and logs the response code, URL, headers and elapsed time.
 */
package com.kakao.rocket.api.okhttp3;

import com.kakao.rocket.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /**
     * Writes the body of a rebuilt copy into an in-memory buffer and reads it back as UTF-8,
     * leaving the original request as it was. A request without a body gives an empty string, and
     * a write failure gives a fixed text.
     */
    private static String bodyToString(final Request request){
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy.body() != null) {
                copy.body().writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Logger.d(String.format("Sending request %s:%s on %s%n%s",
                request.method(), request.url(), chain.connection(), request.headers()));

        if ("application/json".equals(request.header("Content-Type"))) {
            Logger.d(bodyToString(request));
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Elapsed nanoseconds are divided by 1e6 to give milliseconds, so 12,345,678 ns prints as
        // 12.3ms; the URL logged is that of the request the response answers.
        Logger.d(String.format("Received response for [%d] %s in %.1fms%n%s",
                response.code(), response.request().url(), (t2 - t1) / 1e6d,
                response.headers()));
        return response;
    }
}
