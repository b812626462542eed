/*
 * Pairs an integer index with one OkHttp multipart request part.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import okhttp3.MultipartBody

data class MyStoreRemotePhotoCandidate(val index: Int, val multiPartBody: MultipartBody.Part)
