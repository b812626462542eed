/*
 * Declares the ad playback and interaction events a tracker receives, after setVastModel supplies
 * the ad model, its optional creative and its optional extension.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.model.Creative
import com.kakao.tv.ad.model.CreativeExtension
import com.kakao.tv.ad.model.VastAdModel

interface AdTracker {

    fun setVastModel(vastAdModel: VastAdModel, creative: Creative?, extension: CreativeExtension?)

    fun clear()

    fun onStart()

    fun onImpression()

    /**
     * Both values are in milliseconds.
     */
    fun onProgress(currentPositionMs: Long, durationMs: Long)

    fun onResume()

    fun onPause()

    fun onBannerImpression()

    fun onClickAdUnMute()

    fun onSkip()

    fun onRemainedProgressTracking()

    fun onClickAdMore()

    fun onClickAdTextBanner()

    fun onError(error: String)

    fun onComplete()
}
