/*
 * Saves the unchecked notice count to preferences and emits it, but only when it is not negative.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.data.model.UncheckedNoticeCountDTO

suspend fun getUncheckedNoticeCount(model: MainViewModel, dto: UncheckedNoticeCountDTO) {
    val count = dto.toModel().count
    // A negative count leaves both the preference and the flow unchanged.
    if (count >= 0) {
        model.pfAppPreference.setUncheckedNoticeCount(dto.count)
        model._uncheckedNoticeCount.emit(dto.count)
    }
}
