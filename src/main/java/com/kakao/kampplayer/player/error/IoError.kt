package com.kakao.kampplayer.player.error

/**
 * Error that occurred while receiving data source information. type = 1
 *
 * @property IoBadHttpStatus Invalid HTTP status
 * @property IoCleartextNotPermitted Cleartext HTTP traffic not permitted
 * @property IoFileNotFound File not found
 * @property IoInvalidHttpContentType Invalid Content-Type header
 * @property IoNetworkConnectionFailed Cannot connect to source server
 * @property IoNetworkConnectionTimeout Connection to source server timed out
 * @property IoNoPermission No permission to access the source
 * @property IoReadPositionOutOfRange Read position out of range
 * @property IoUnspecified Unknown IO error
 *
 */
enum class IoError(override val errorName: String) : PlayerError {
    /**
     * IoUnspecified is declared first, so it has ordinal 0, and the rest keep their declared
     * order.
     */
    IoUnspecified("IO_UNSPECIFIED"),
    IoNetworkConnectionFailed("IO_NETWORK_CONNECTION_FAILED"),
    IoNetworkConnectionTimeout("IO_NETWORK_CONNECTION_TIMEOUT"),
    IoInvalidHttpContentType("IO_INVALID_HTTP_CONTENT_TYPE"),
    IoBadHttpStatus("IO_BAD_HTTP_STATUS"),
    IoFileNotFound("IO_FILE_NOT_FOUND"),
    IoNoPermission("IO_NO_PERMISSION"),
    IoCleartextNotPermitted("IO_CLEARTEXT_NOT_PERMITTED"),
    IoReadPositionOutOfRange("IO_READ_POSITION_OUT_OF_RANGE");

    /**
     * Category 1 covers failures while fetching source data, over the network or from a file.
     */
    override val type: Int = 1

    /**
     * Prints errorName, such as IO_BAD_HTTP_STATUS.
     */
    override fun toString(): String {
        return errorName
    }
}
