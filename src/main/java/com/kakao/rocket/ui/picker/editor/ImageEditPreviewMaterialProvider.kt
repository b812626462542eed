/*
 * Lets a parent fragment give filters and a waiting dialog to its child preview pages.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import net.daum.mf.imagefilter.loader.MTFilter

interface ImageEditPreviewMaterialProvider {

    val mTFilters: List<MTFilter>

    val waitingDialog: Dialog
}
