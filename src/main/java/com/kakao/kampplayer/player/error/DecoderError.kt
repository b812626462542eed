package com.kakao.kampplayer.player.error

/**
 * Error that occurred while initializing or querying a decoder. type = 3
 *
 * @property DecoderInitFailed unable to initialize decoder
 * @property DecoderQueryFailed unable to query decoder
 * @property DecodingFailed decoding has failed
 * @property DecodingFormatExceedsCapabilities format exceeds the device's decoding capabilities
 * @property DecodingFormatUnsupported device does not support the format
 *
 */
enum class DecoderError(override val errorName: String) : PlayerError {
    DecoderInitFailed("DECODER_INIT_FAILED"),
    DecoderQueryFailed("DECODER_QUERY_FAILED"),
    DecodingFailed("DECODING_FAILED"),
    DecodingFormatExceedsCapabilities("DECODING_FORMAT_EXCEEDS_CAPABILITIES"),
    DecodingFormatUnsupported("DECODING_FORMAT_UNSUPPORTED");

    /**
     * Every decoder constant reports category 3, because the value is fixed per enum rather than
     * per constant.
     */
    override val type: Int = 3

    /**
     * Printing or interpolating a constant yields its errorName, such as DECODER_INIT_FAILED, not
     * the Kotlin name.
     */
    override fun toString(): String {
        return errorName
    }
}
