package com.kakao.kampplayer.player.error

/**
 * Error that occurred when playing Drm-encrypted content. type = 5
 *
 * @property DrmContentError Error in the DRM-protected content
 * @property DrmDeviceRevoked Device has been revoked
 * @property DrmDisallowedOperation Operation not allowed by DRM
 * @property DrmLicenseAcquisitionFailed Failed to acquire DRM license
 * @property DrmLicenseExpired DRM license expired
 * @property DrmProvisioningFailed Device provisioning failed
 * @property DrmSchemeUnsupported Device does not support desired scheme
 * @property DrmSystemError DRM system error
 * @property DrmUnspecified Unknown error
 *
 */
enum class DrmError(override val errorName: String) : PlayerError {
    /**
     * Declaration order sets each constant's ordinal and its position in entries, so reordering
     * changes both.
     */
    DrmUnspecified("DRM_UNSPECIFIED"),
    DrmSchemeUnsupported("DRM_SCHEME_UNSUPPORTED"),
    DrmProvisioningFailed("DRM_PROVISIONING_FAILED"),
    DrmContentError("DRM_CONTENT_ERROR"),
    DrmLicenseAcquisitionFailed("DRM_LICENSE_ACQUISITION_FAILED"),
    DrmDisallowedOperation("DRM_DISALLOWED_OPERATION"),
    DrmSystemError("DRM_SYSTEM_ERROR"),
    DrmDeviceRevoked("DRM_DEVICE_REVOKED"),
    DrmLicenseExpired("DRM_LICENSE_EXPIRED");

    /**
     * Category 5 is shared by every DRM constant.
     */
    override val type: Int = 5

    /**
     * Prints errorName, such as DRM_LICENSE_EXPIRED.
     */
    override fun toString(): String {
        return errorName
    }
}
