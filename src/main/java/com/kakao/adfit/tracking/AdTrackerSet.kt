package com.kakao.adfit.tracking

/**
 * The tracking URLs an ad gives for its social events: like, like cancelled and share.
 */
internal class AdTrackerSet(
    private val like: List<AdItem>,
    private val unlike: List<AdItem>,
    private val share: List<AdItem>,
) {
    fun likeTrackers(): List<AdItem> = like

    fun unlikeTrackers(): List<AdItem> = unlike

    fun shareTrackers(): List<AdItem> = share
}
