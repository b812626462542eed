package com.kakao.kampmediaextension.common.edge.model

/**
 * DRM details of a protected stream; with underscore naming the JSON keys are license_url,
 * cert_url, token, drm_type and provider. Every field is optional.
 */
data class Drm(
    var licenseUrl: String? = null,
    var certUrl: String? = null,
    var token: String? = null,
    var drmType: String? = null,
    var provider: String? = null
)
