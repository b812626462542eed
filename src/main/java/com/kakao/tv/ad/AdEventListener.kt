/*
 * Callbacks through which ad playback asks for the device size and playing state, and reports
 * banners, controller data, ad and content video starts, mid-roll offsets, skips and exceptions.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.KTVAdControllerViewData

interface AdEventListener {
    fun getDeviceWidth(): Int
    fun getDeviceHeight(): Int
    fun isAdPlaying(): Boolean
    fun onChangedSMRAdBanner(adBanner: ADBanner?)
    fun onChangedControllerViewData(data: KTVAdControllerViewData?)
    fun onStartAdVideo(url: String)
    fun onStartContentsVideo(contentsPositionMs: Long)
    fun onFinishAllAdVideo()
    fun onMidRollTimeoffsets(timeoffsets: List<String>)
    fun onAdSkip()
    fun onInterceptException(exception: KTVAdException): Boolean
}
