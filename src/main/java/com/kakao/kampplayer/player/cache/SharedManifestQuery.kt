package com.kakao.kampplayer.player.cache

/**
 * Volatile makes a write visible to other threads, but a read followed by a write is not atomic.
 */
class SharedManifestQuery {
    @Volatile
    var query: String? = null

    /** The host of the manifest the query came from; the query goes to this host only. */
    @Volatile
    var host: String? = null
}
