package com.kakao.rocket.api;

import com.kakao.rocket.model.PublishedPost;

import io.reactivex.Single;

import retrofit2.http.Multipart;
import retrofit2.http.POST;

@Host("https://accounts.example/weblogin/token_login")
public interface TalkApi {

    /**
     * Takes no arguments; every call posts to the same fixed path.
     */
    @Multipart
    @POST("v/1/auth/tgt")
    Single<PublishedPost> getAccountTempToken();
}
