package com.kakao.kampplayer.player.cache

import androidx.media3.datasource.DataSource

/**
 * Factory for [AuthQueryPropagatingDataSource].
 * Shares a [SharedManifestQuery] across all created data sources.
 */
internal class AuthQueryPropagatingDataSourceFactory(
    private val upstreamFactory: DataSource.Factory,
) : DataSource.Factory {
    /**
     * This is one instance per factory, so every data source it creates reads and writes the same
     * captured query.
     */
    val shared = SharedManifestQuery()

    override fun createDataSource(): DataSource =
        AuthQueryPropagatingDataSource(upstreamFactory.createDataSource(), shared)
}
