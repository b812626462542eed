package com.kakao.kampplayer.player.error

/**
 * Error that occurred while parsing. type = 2
 *
 * @property ParsingContainerMalformed Invalid container data
 * @property ParsingContainerUnsupported Unsupported container
 * @property ParsingManifestMalformed Invalid Manifest data
 * @property ParsingManifestUnsupported Unsupported Manifest
 *
 */
enum class ParseError(override val errorName: String) : PlayerError {
    ParsingContainerMalformed("PARSING_CONTAINER_MALFORMED"),
    ParsingManifestMalformed("PARSING_MANIFEST_MALFORMED"),
    ParsingContainerUnsupported("PARSING_CONTAINER_UNSUPPORTED"),
    ParsingManifestUnsupported("PARSING_MANIFEST_UNSUPPORTED");

    /**
     * Category 2 covers both container and manifest parsing failures.
     */
    override val type: Int = 2

    /**
     * Prints errorName, such as PARSING_MANIFEST_MALFORMED.
     */
    override fun toString(): String {
        return errorName
    }
}
