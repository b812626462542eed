/*
 * Marks a draft post as scheduled: each instance sets its status to PostStatus.scheduled after the
 * DraftPost constructor runs.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class ScheduledPost : DraftPost() {
    init {
        status = PostStatus.scheduled
    }

    companion object {
        private const val serialVersionUID = -2496295631708072275L

    }
}
