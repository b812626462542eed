/*
 * Wraps the saved JPEG as local image media with its file URI and asks the view model to upload it
 * as an entry edited template. The view model runs it as a pending action; the given scope is not
 * used.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.google.common.net.MediaType
import android.net.Uri
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.model.LocalImageMedia
import kotlinx.coroutines.CoroutineScope
import java.io.File

class EntryImageUploader(private val viewModel: CouponWriteViewModel, private val file: File) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uri = Uri.fromFile(file)
        val imageMedia = LocalImageMedia(file, MediaType.JPEG, uri)
        viewModel.uploadImage(imageMedia, CouponImageType.ENTRY_EDITED_TEMPLATE)
    }
}
