/*
 * Builds action button data for a text information ad and hands it to the controller view model.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.R
import com.kakao.tv.player.view.models.ActionButtonData

internal suspend fun KakaoTVPlayerPresenter.setTextInformationActionButton(landingUrl: String?, clickTracking: String?) {
    // A null or empty landing URL gives null, which is still passed on.
    val actionData = landingUrl?.takeIf { it.isNotEmpty() }?.let {
        ActionButtonData(
            context.getString(R.string.kakaotv_more),
            landingUrl,
            clickTracking
        )
    }
    controllerViewModel.setActionButtonData(actionData)
}
