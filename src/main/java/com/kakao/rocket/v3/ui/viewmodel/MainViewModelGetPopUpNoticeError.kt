/*
 * Any error is reported to the callback as a null pop-up notice.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.v4.Error

suspend fun getPopUpNotice(error: Error, callback: (PopUpNoticeModel?) -> Unit) {
    callback.invoke(null)
}
