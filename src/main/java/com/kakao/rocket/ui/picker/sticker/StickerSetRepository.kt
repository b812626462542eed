/*
 * Loads sticker sets from the network, cleans them and hands them to callers through a result
 * listener or a failure listener. requestStickerSets answers from the companion cache when it
 * holds data. Otherwise it enqueues a call and keeps it in request so cancelRequest can stop it.
 * The response body then goes through getValidStickerSets, which uses getFilteredStickerSets and
 * isValid to drop bad stickers and empty sets, then caps the counts. Only a non-null validated
 * result is cached, so after a failure the next call goes to the network again.
 */
package com.kakao.rocket.ui.picker.sticker

import com.google.common.collect.Lists
import com.kakao.rocket.ui.picker.service.StickerSetService
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StickerSetRepository {
    private var request: Call<StickerSetResponse>? = null

    /**
     * A sticker counts only when its id, resourceUrl and title are all non-null and not empty or
     * whitespace-only.
     */
    private fun isValid(sticker: StickerSetResponse.Sticker): Boolean {
        return (StringUtils.isNotBlank(sticker.id) && StringUtils.isNotBlank(sticker.resourceUrl)
                && StringUtils.isNotBlank(sticker.title))
    }

    private fun getFilteredStickerSets(stickerSets: List<StickerSetResponse.StickerSet>): List<StickerSetResponse.StickerSet> {
        val filteredSets = mutableListOf<StickerSetResponse.StickerSet>()
        for (stickerSet in stickerSets) {
            // Mutates each input set in place: a set with stickers has them replaced by its valid
            // ones and is kept only if any remain, while a set with no stickers is skipped
            // untouched because of the && short-circuit.
            val isFiltered = stickerSet.stickers.isNotEmpty() && Lists.newArrayList(stickerSet.stickers.filter { sticker -> isValid(sticker) }).also {
                stickerSet.stickers = it
            }.isNotEmpty()
            if (isFiltered) {
                filteredSets.add(stickerSet)
            }
        }

        return filteredSets
    }

    private fun getValidStickerSets(stickerSetResponse: StickerSetResponse?): List<StickerSetResponse.StickerSet>? {
        if (stickerSetResponse == null) {
            return null
        }

        if (stickerSetResponse.stickerSets.isEmpty()) {
            return null
        }

        // The per-set cap runs before the set-count cap, e.g. 12 valid sets of 10 stickers all
        // become 8-sticker sets, then only the first 9 are returned.
        val validStickerSets = getFilteredStickerSets(stickerSetResponse.stickerSets).map {
            if (it.stickers.size > MAX_STICKER_COUNT_OF_SET) {
                it.stickers = it.stickers.subList(0, MAX_STICKER_COUNT_OF_SET)
            }

            it
        }

        if (validStickerSets.isEmpty()) {
            return null
        }

        if (validStickerSets.size > MAX_STICKER_SET_COUNT) {
            return Lists.newArrayList(validStickerSets.subList(0, MAX_STICKER_SET_COUNT))
        }

        return validStickerSets
    }

    fun cancelRequest() {
        request?.run { if (!isCanceled) cancel() }
    }

    fun requestStickerSets(resultListener: IOTaskQueue.OnResultListener<List<StickerSetResponse.StickerSet>>, failListener: IOTaskQueue.OnResultListener<List<StickerSetResponse.StickerSet>>) {
        // A cache hit calls resultListener synchronously on the caller's thread and creates no
        // request.
        stickerSetCache?.run { resultListener.onResult(this); return }
        request = StickerSetService.create().getStickerList().also {
            it.enqueue(object : Callback<StickerSetResponse> {
                override fun onResponse(call: Call<StickerSetResponse>, response: Response<StickerSetResponse>) {
                    // A null body, an empty set list or nothing left after filtering all end in
                    // failListener with null and leave the cache unset.
                    getValidStickerSets(response.body())?.run {
                        stickerSetCache = this
                        resultListener.onResult(this)
                    } ?: run { failListener.onResult(null) }
                }

                override fun onFailure(call: Call<StickerSetResponse>, throwable: Throwable) {
                    failListener.onResult(null)
                }
            })
        }
    }

    companion object {
        private const val MAX_STICKER_SET_COUNT = 9

        private const val MAX_STICKER_COUNT_OF_SET = 8

        private var stickerSetCache: List<StickerSetResponse.StickerSet>? = null
    }
}
