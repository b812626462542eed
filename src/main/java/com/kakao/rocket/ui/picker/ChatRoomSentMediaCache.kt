/*
 * Keeps a process-wide set of media URIs already sent in a chat room and decides whether the
 * sent-media dialog should appear. The set exists only between add() and clear(). While it exists
 * and the account preference flag is still false, isShowSentMediaDialog is true;
 * onDismissSentMediaDialog sets the flag, which keeps the dialog hidden from then on.
 */
package com.kakao.rocket.ui.picker

import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.ui.picker.model.MediaItem

/**
 * 채팅방에서 이미 전송된 미디어 목록을 보관하는 임시저장소를 제공한다.
 */
object ChatRoomSentMediaCache {

    private var _cache: MutableSet<String>? = null

    val sentMediaCache: Set<String>?
        @Synchronized
        get() = _cache

    val visible: Boolean
        get() = PreferenceAccessor.accountPreference.isShowSentMediaDialog

    /**
     * 이미 전송된 미디어 정보를 캐시에 추가한다.
     */
    @JvmStatic
    @Synchronized
    fun add(mediaItems: List<MediaItem>?) {
        // A null list creates nothing, but an empty list still creates an empty set, which already
        // makes isShowSentMediaDialog true.
        mediaItems ?: return

        val sentMediaUris = mediaItems
            .asSequence()
            .map { it.uri }
            .filter { it.isNotBlank() }
            .toList()

        getOrCreate().addAll(sentMediaUris)
    }

    /**
     * 이미 전송된 미디어 정보를 지운다.
     */
    @JvmStatic
    @Synchronized
    fun clear() {
        _cache?.run {
            clear()
            _cache = null
        }
    }

    @Synchronized
    private fun getOrCreate(): MutableSet<String> {
        return _cache ?: mutableSetOf<String>().also {
            _cache = it
        }
    }

    /**
     * view show
     */
    val isShowSentMediaDialog: Boolean
        get() = _cache != null && !PreferenceAccessor.accountPreference.isShowSentMediaDialog

    /**
     * 미리보기 보였던 상태 저장
     */
    fun onDismissSentMediaDialog() {
        PreferenceAccessor.accountPreference.isShowSentMediaDialog = true
    }
}
