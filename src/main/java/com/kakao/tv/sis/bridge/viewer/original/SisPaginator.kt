/*
 * Pages through playlist groups by following next and previous URLs. setLinks seeds both URLs, and
 * loadNext or loadPrev takes the matching URL and loads that group on the IO dispatcher through
 * the repository. The group goes to the callback, and the group's own link for that direction is
 * stored for the following call.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.Provider
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoLinks
import com.kakao.tv.sis.data.repository.SchieleRepository
import com.kakao.tv.sis.utils.withIO
import com.kakao.tv.sis.view.Paginator
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SisPaginator(
    val scope: CoroutineScope,
    val onLoadedNext: (PlaylistGroup) -> Unit,
    val onLoadedPrev: (PlaylistGroup) -> Unit = {}
) : Paginator() {
    // Resolved lazily from the DI provider map on first use
    private val repository: SchieleRepository by run {
        val parameter = Parameter()
        lazy {
            val providerMap = DI.providerMap
            val provider = providerMap[SchieleRepository::class] as Provider<*>?
            provider?.provide(parameter) as? SchieleRepository
                ?: throw ProviderNotFoundException(SchieleRepository::class, providerMap)
        }
    }
    var nextUrl: String? = null
    var prevUrl: String? = null

    override fun loadNext() {
        nextUrl?.let {
            // Clearing the URL before launching makes repeat calls no-ops, and canNext stays false
            // until the response arrives.
            nextUrl = null
            scope.launch {
                try {
                    withIO { repository.loadPlaylistGroup(it) }.run {
                        // The callback runs before nextUrl is updated, so canNext is still false
                        // inside it.
                        onLoadedNext(this)
                        // A group without a next link leaves nextUrl null, which ends forward
                        // paging.
                        this@SisPaginator.nextUrl = _links?.next
                    }
                } catch (e: Exception) {
                    // After a failure nextUrl stays null, so only setLinks can re-enable forward
                    // paging.
                    L.e(e)
                }
            }
        }
    }

    override fun loadPrev() {
        prevUrl?.let {
            // Same sequence as loadNext, applied to the backward direction and prevUrl.
            prevUrl = null
            scope.launch {
                try {
                    withIO { repository.loadPlaylistGroup(it) }.run {
                        onLoadedPrev(this)
                        this@SisPaginator.prevUrl = _links?.prev
                    }
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
    }

    override val canNext: Boolean
        get() = nextUrl != null

    override val canPrev: Boolean
        get() = prevUrl != null

    fun setLinks(links: VideoLinks?) {
        nextUrl = links?.next
        prevUrl = links?.prev
    }
}
