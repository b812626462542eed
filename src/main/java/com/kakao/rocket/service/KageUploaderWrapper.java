/*
 * Subclass that only forwards the video service to KageUploader and adds no behaviour of its own.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.api.KageApi;

public class KageUploaderWrapper extends KageUploader {
    public KageUploaderWrapper(KageApi.KageVideoService kageVideoService) {
        super(kageVideoService);
    }
}
