/*
 * Extends the default BizBoard ad so that exposure, video events and release each send a fixed
 * code to AdLogs.logger.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.common.ClickRequest
import com.kakao.adfit.actionlog.AdLogs

/**
 * 이벤트 보고 시 로그를 함께 남기는 톡 기본 광고
 */
internal class TalkDefaultAd(
    context: Context,
    adUnitId: String
) : BizBoardDefaultAd(context, adUnitId) {

    private val displayName: String = "TalkDefaultAd($adUnitId)"

    /**
     * Returns a label built once with this class's prefix, in place of the parent's name.
     */
    final override val name: String
        get() = displayName

    override fun reportExposure(provider: ClickRequest.Provider) {
        super.reportExposure(provider)

        // Sent after the parent records the exposure, so the log always follows the tracking.
        AdLogs.logger.send(adUnitId, "AR006")
    }

    override fun reportVideoEvent(provider: ClickRequest.Provider) {
        super.reportVideoEvent(provider)

        AdLogs.logger.send(adUnitId, "AR005")
    }

    /**
     * The parent's release runs before the log is sent.
     */
    override fun release() {
        super.release()

        AdLogs.logger.send(adUnitId, "AR017")
    }
}
