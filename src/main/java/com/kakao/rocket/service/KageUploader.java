/*
 * Polls a video service for the transcoding progress of an uploaded item and reports its key path
 * once progress reaches 100 percent. checkStatus repeats the status request every two seconds, up
 * to a fixed number of polls. It turns a negative percent into a TranscodingException carrying a
 * KageResponse code, and it ends with either the key path or an error. KageStatusResponse holds
 * the parsed reply, and its negative constants match the codes the filter checks.
 */
package com.kakao.rocket.service;

import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.api.KageApi;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.thread.KakaoThreadFactory;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class KageUploader {

    /**
     * Caps the status polls in checkStatus. When the 40th poll completes without reaching 100
     * percent, the stream fails with ETC_ERROR.
     */
    public static final int MANIFEST_SERVICE_POSTING_RETRY_COUNT = 40;
    private final Scheduler kageScheduler;

    public enum KageResponse {
        OK,
        NETWORK_ERROR,
        ETC_ERROR,
        UNAVAILABLE_TRANSCODING,
        UNAVAILABLE_TRANSCODING_IO,
        UNAVAILABLE_TRANSCODING_UNSUPPORTED_MEDIA_TYPE
    }

    /**
     * percent runs from 0 to 100 while transcoding. Negative values are error codes, which
     * checkStatus maps to KageResponse values.
     */
    public static class KageStatusResponse {
        public static final int UNAVAILABLE_TRANSCODING = -1;
        public static final int UNAVAILABLE_TRANSCODING_IO = -2;
        public static final int UNAVAILABLE_TRANSCODING_UNSUPPORTED_MEDIA_TYPE = -415;
        public int percent;
        @SerializedName("msg") public String message;
    }

    public static class TranscodingException extends RuntimeException {
        private static final long serialVersionUID = 8365275529287790562L;
        public final KageResponse response;

        public TranscodingException(KageResponse response) {
            super(response.name());
            this.response = response;
        }

        /**
         * Appends the percent to the message; for example, ETC_ERROR with 42 gives "ETC_ERROR
         * :42".
         */
        public TranscodingException(KageResponse response, int percent) {
            super(response.name()+" :"+percent);
            this.response = response;
        }
    }

    private final KageApi.KageVideoService kageVideoService;

    public KageUploader(final KageApi.KageVideoService kageVideoService) {
        this.kageVideoService = kageVideoService;
        kageScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new KakaoThreadFactory("media")));
    }


    public Single<String> checkStatus(final String keyPath) {
        return kageVideoService.status(keyPath)
                .repeatWhen(completed -> {
                    Logger.d("repeatWhen, call");
                    return completed.zipWith(Flowable.range(1, MANIFEST_SERVICE_POSTING_RETRY_COUNT), (o, integer) -> {
                        Logger.d("zipWith, call, attempt " + integer);
                        if(integer == MANIFEST_SERVICE_POSTING_RETRY_COUNT) {
                            //포기
                            throw new TranscodingException(KageResponse.ETC_ERROR);
                        }
                        return integer;
                    }).flatMap(repeatAttempt -> {
                        Logger.d("flatMap, call, repeatAttempt " + repeatAttempt);
                        return Flowable.timer(2, TimeUnit.SECONDS);
                    });
                })
                .takeUntil(kageStatusResponse -> {
                    final int n = kageStatusResponse.percent;
                    Logger.d("takeUntil n: " + n);
                    return n == 100;
                })
                .filter(kageStatusResponse -> {
                    final int n = kageStatusResponse.percent;
                    //Throwing error to terminate repeatWhen.
                    if (n < 0) {
                        final KageResponse errorCode;
                        switch (n) {
                            case KageStatusResponse.UNAVAILABLE_TRANSCODING:
                                errorCode = KageResponse.UNAVAILABLE_TRANSCODING;
                                break;
                            case KageStatusResponse.UNAVAILABLE_TRANSCODING_IO:
                                errorCode = KageResponse.UNAVAILABLE_TRANSCODING_IO;
                                break;
                            case KageStatusResponse.UNAVAILABLE_TRANSCODING_UNSUPPORTED_MEDIA_TYPE:
                                errorCode = KageResponse.UNAVAILABLE_TRANSCODING_UNSUPPORTED_MEDIA_TYPE;
                                break;
                            default:
                                errorCode = KageResponse.ETC_ERROR;
                                break;
                        }
                        throw new TranscodingException(errorCode);
                    }
                    return n == 100;
                })
                .map(kageStatusResponse -> {
                    // The filter lets only 100 percent through, so this yields keyPath. The empty
                    // string comes from single("") if the stream ends without an item.
                    return kageStatusResponse.percent == 100 ? keyPath : "";
                })
                .single("");
    }
}
