/*
 * Converts the pinned notice DTO to a model and emits it.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.data.model.BannerNoticeDTO

suspend fun getPinnedNotice(model: MainViewModel, dto: BannerNoticeDTO) {
    model._pinnedNotice.emit(dto.toModel())
}
