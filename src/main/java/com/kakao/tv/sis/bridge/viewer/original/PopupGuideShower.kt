/*
 * Stateless function object that sets a header's flag so its popup guide is shown.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem

internal object PopupGuideShower : (SisListItem.Header) -> Unit {
    override fun invoke(header: SisListItem.Header) { header.showPopupGuide = true }
}
