/*
 * Retrofit endpoints for user lookup, clip upload registration, multipart file upload, upload
 * completion and movie info retrieval. Every call is a suspend function that takes a header map
 * built by the caller. Most calls return nothing, while uploadRegister returns a list and
 * getMovieInfo returns one response.
 */
package com.kakao.rocket.api

import com.kakao.rocket.model.MovieInfoResponse
import com.kakao.rocket.model.UploadCompleteRequestParam
import com.kakao.rocket.model.UploadRegisterResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface KakaoTvApi {
    @POST("api/v1/app/users?service=kakao_talkplus")
    suspend fun requestUsers(@HeaderMap headers: Map<String, String>)

    /**
     * Because encoded is true, the url string is put into the path as given, slashes included, so
     * a whole relative path can be passed.
     */
    @Multipart
    @POST("{url}")
    suspend fun upload(
        @Path("url", encoded = true) url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    )

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than relative
     * to the base URL's path.
     */
    @GET("/api/v1/app/clips/{vid}/movieInfo")
    suspend fun getMovieInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("vid", encoded = true) vid: String
    ): MovieInfoResponse

    @GET("api/v1/app/clips/uploadRegister?service=kakao_talkplus")
    suspend fun uploadRegister(
        @HeaderMap headers: Map<String, String>
    ): List<UploadRegisterResponse>

    @POST("/api/v1/app/clips/uploadComplete?service=kakao_talkplus")
    suspend fun uploadComplete(
        @HeaderMap headers: Map<String, String>,
        @Body requestParam: UploadCompleteRequestParam
    )
}
