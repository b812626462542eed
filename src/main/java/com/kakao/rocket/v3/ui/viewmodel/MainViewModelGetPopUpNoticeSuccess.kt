package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.PopUpNoticeModel

suspend fun getPopUpNotice(model: MainViewModel, list: List<PopUpNoticeModel>, callback: (PopUpNoticeModel?) -> Unit) {
    // Shows the newest notice the user has not chosen to hide for good
    list.filter { !model.noticePreference.getIsNeverShowNoticeAgain(it.id) }.let {
        // maxByOrNull yields null for an empty or fully hidden list, so the callback then receives
        // null.
        callback.invoke(it.maxByOrNull { id -> id.id })
    }
}
