/*
 * Supplies SubPlaylistAdapter with parts of the fragment's view model: sublist feedback data, the
 * view model itself as view holder listener, and the sub-playlist paginator, each read from
 * sisViewModel at call time.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistAdapter

private class SubPlaylistOwner(private val fragment: SisFragment) : SubPlaylistAdapter.Owner {
    override fun getFeedbackData() = fragment.sisViewModel.sublistFeedbackData
    override fun getListener(): SubPlaylistAdapter.ViewHoldersListener = fragment.sisViewModel
    override fun getPaginator() = fragment.sisViewModel.subPlaylistPaginator
}
