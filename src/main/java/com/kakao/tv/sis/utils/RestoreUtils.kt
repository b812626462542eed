package com.kakao.tv.sis.utils

import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.button.closeFloatingView
import com.kakao.tv.tool.util.L

/**
 * A restore tap in a floating view: the button's listener gets its callback value, then the floating
 * viewer closes unless the button is the default one ([closeFloatingView]). [params] says which view
 * the tap came from.
 */
internal fun RestoreButtonMediator.ButtonData?.callback(params: Map<String, Any>) {
    L.d("restore: $params")
    this?.restoreButtonListener?.onClickedRestoreButton(callbackValue)
    closeFloatingView()
}
