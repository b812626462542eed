/*
 * Collects fields from Katz responses into one immutable snapshot. Each plus overload returns a
 * copy in which that response's fields replace the old ones and every other field is kept. A null
 * from the response overwrites an earlier non-null value.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.model.katz.KatzPlay
import com.kakao.tv.player.model.katz.KatzReady
import com.kakao.tv.player.model.katz.KatzReadyNPlay
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.model.toros.FeedbackData

/**
 * Katz 응답으로 받은 정보를 모은 스냅샷
 *
 */
internal data class KatzSnapshot(
    val linkId: String? = null,
    val tid: String? = null,
    val feedbackData: FeedbackData? = null,
    val metaUrl: String? = null,
    val actionMetaUrl: String? = null,
    val finishActionMetaUrl: String? = null,
    val pit: Pit? = null,
    val pvt: Pvt? = null,
    val pct: Pct? = null,
    val qoe: Qoe? = null
) {
    /**
     * Takes the ids, metaUrl, pit and pct from a ready response, while feedback data, action URLs,
     * pvt and qoe keep their previous values.
     */
    operator fun plus(value: KatzReady): KatzSnapshot = copy(
        linkId = value.linkId,
        tid = value.tid,
        metaUrl = value.metaUrl,
        pit = value.pit,
        pct = value.pct
    )

    /**
     * Sets all ten fields, so nothing from the earlier snapshot survives, and a null actionReq
     * clears the stored action URL.
     */
    operator fun plus(value: KatzReadyNPlay): KatzSnapshot = copy(
        linkId = value.linkId,
        tid = value.tid,
        feedbackData = value.feedBackData,
        metaUrl = value.metaUrl,
        actionMetaUrl = value.actionReq?.url,
        finishActionMetaUrl = value.finishActionReq?.url,
        pit = value.pit,
        pvt = value.pvt,
        pct = value.pct,
        qoe = value.qoe
    )

    /**
     * Updates only the play-stage fields, so after snapshot + ready + play, the linkId, tid,
     * metaUrl, pit and pct still come from the ready response.
     */
    operator fun plus(value: KatzPlay): KatzSnapshot = copy(
        feedbackData = value.feedBackData,
        actionMetaUrl = value.actionReq?.url,
        finishActionMetaUrl = value.finishActionReq?.url,
        pvt = value.pvt,
        qoe = value.qoe
    )
}
