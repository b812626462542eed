/*
 * Lets an editor host supply an image-edit listener, an optional picker controller, and a no-op
 * toolbar back hook.
 */
package com.kakao.rocket.ui.picker

import com.kakao.rocket.ui.picker.editor.MediaEditorViewPagerFragment

interface ImageEditPickerProvider {

    val imageEditListener: MediaEditorViewPagerFragment.OnImageEditListener
    val imageEditPickerController: ImagePickerContract.Controller?

    fun onEditorToolbarBackButtonClicked() {}
}
