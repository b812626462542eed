/*
 * Maps each deployment environment to the base URL that its datafiles are downloaded from.
 */
package com.kakao.tiara.ab.android.config

enum class Deploy (
    val url: String,
) {
    PRODUCTION("https://cdn.example/dip_optimize/experiment/datafile/v1/"),
    SANDBOX("https://cdn.example/dip_optimize/sandbox/experiment/datafile/v1/"),
    DEV("https://cdn.example/dip_optimize/dev/experiment/datafile/v1/"),
}
