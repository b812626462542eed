/*
 * A serializable adapter item that holds no data and always reports the UNCOMMENTABLE view type to
 * PostDetailAdapter.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.adapter.PostDetailAdapter

import java.io.Serializable

class UnCommentableInfo : Serializable, PostDetailAdapter.PostDetailAdapterItem {
    override fun postDetailAdapterViewType(): PostDetailAdapter.ViewType {
        return PostDetailAdapter.ViewType.UNCOMMENTABLE
    }

    companion object {
        private const val serialVersionUID = -1689323604824242146L
    }
}
