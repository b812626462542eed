package com.kakao.adfit.nativead

/**
 * A focus ad as the server sends it: its DSP and ad id, the trigger (the icon that leads to it),
 * its content and its tracking URLs.
 */
internal class FocusAd2(
    val dspId: String,
    val adid: String,
    val trigger: Trigger,
    val content: String,
    val impressions: List<String>,
    val clicks: List<String>,
) {
    /**
     * The icon: its id, name and image ([video], the URL of the image or clip it shows).
     */
    class Trigger(val id: String, val name: String, val video: String)
}
