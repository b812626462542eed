/*
 * Retrofit declarations for a video upload service. upload posts one multipart file and returns a
 * response holding an access key. Two status methods query the same path with that key, one
 * returning the response type directly and one wrapping it in an RxJava Single.
 */
package com.kakao.rocket.api;

import com.kakao.rocket.service.KageUploader;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public class KageApi {
    public static class KageUploadResponse {
        public String accessKey;
    }

    public interface KageVideoService {
        @Multipart
        @POST("/up/5/")
        Single<KageUploadResponse> upload(@Part("file_1\"; filename=\"file_1") ProgressRequestBody file);

        @GET("/status/{access_key}/")
        KageUploader.KageStatusResponse _status(@Path("access_key") String accessKey);

        @GET("/status/{access_key}/")
        Single<KageUploader.KageStatusResponse> status(@Path("access_key") String accessKey);
    }

}
