package com.kakao.rocket.v3.ui.activity

import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel

/**
 * Base of MessageTemplateImagePickerActivity, typed by its view model. Injection comes from
 * Hilt_MessageTemplateImagePickerActivity below it.
 */
abstract class CameraAlbumFragmentActivity<VM : PlusFriendBaseViewModel> : Hilt_MessageTemplateImagePickerActivity() {
    abstract override val VM: VM
}
