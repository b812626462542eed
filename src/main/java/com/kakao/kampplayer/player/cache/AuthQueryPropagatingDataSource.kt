package com.kakao.kampplayer.player.cache

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import com.kakao.tv.tool.util.L

/**
 * Wraps a [DataSource] to read auth query params from the manifest URL
 * and propagate them to subsequent requests to the manifest's host that carry no query of their own.
 *
 * The query string is captured from MPD/M3U8 requests that have one and is
 * appended to every later request on that manifest's host whose URI has no query.
 */
internal class AuthQueryPropagatingDataSource(
    private val upstream: DataSource,
    private val shared: SharedManifestQuery,
) : DataSource {
    override fun open(dataSpec: DataSpec): Long {
        val resolved = resolveAuthQuery(dataSpec)
        return upstream.open(resolved)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int) =
        upstream.read(buffer, offset, length)

    override fun close() = upstream.close()

    override fun addTransferListener(transferListener: TransferListener) =
        upstream.addTransferListener(transferListener)

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    private fun resolveAuthQuery(dataSpec: DataSpec): DataSpec {
        val uri = dataSpec.uri
        // With no path there is nothing to match, so the request passes through unchanged and
        // nothing is captured.
        val path = uri.path ?: return dataSpec

        // Check if this is a manifest request — capture query for reuse
        if (uri.encodedQuery?.isNotEmpty() == true &&
            (path.endsWith(".mpd") || path.endsWith(".m3u8"))
        ) {
            // Every manifest request with a query overwrites the stored value, so the most recent
            // manifest query wins for all sources sharing this object.
            shared.host = uri.host
            shared.query = uri.encodedQuery
            L.d("[Auth] captured query from: $path")
            return dataSpec
        }

        // For other requests: add query if missing
        if (uri.encodedQuery == null || uri.encodedQuery?.isEmpty() == true) {
            // Until a manifest has been captured the stored query is null and requests pass
            // through unchanged, as do requests to any host other than the manifest's.
            shared.query?.takeIf { uri.host.equals(shared.host, ignoreCase = true) }?.let { query ->
                val newUri = uri.buildUpon().encodedQuery(query).build()
                L.d("[Auth] propagated query to: $path")
                return dataSpec.buildUpon().setUri(newUri).build()
            }
        }

        return dataSpec
    }
}
