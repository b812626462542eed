/*
 * Wraps an Image as a post detail adapter item that always reports the POST_DETAIL_IMAGE view
 * type.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.adapter.PostDetailAdapter

data class PostDetailImage(val image: Image) : PostDetailAdapter.PostDetailAdapterItem {
    override fun postDetailAdapterViewType(): PostDetailAdapter.ViewType {
        return PostDetailAdapter.ViewType.POST_DETAIL_IMAGE
    }
}
