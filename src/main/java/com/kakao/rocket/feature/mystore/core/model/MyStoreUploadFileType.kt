/*
 * Lists two upload file types, each carrying its lowercase string in value.
 */
package com.kakao.rocket.feature.mystore.core.model

enum class MyStoreUploadFileType(val value: String) {
    PRIVATE("private"),
    PUBLIC("public")
}
