/*
 * Pairs a multipart image upload with its file name and menu position.
 */
package com.kakao.rocket.feature.mystore.price.ui.model

import okhttp3.MultipartBody

data class MyStoreMenuImageUploadCandidate(
    val fileName: String,
    val menuIndex: Int,
    val multipart: MultipartBody.Part
)
