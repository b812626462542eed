package com.kakao.rocket.ui.layout

import android.app.Activity
import com.kakao.rocket.ui.adapter.PostDetailAdapter

/**
 * The content of a published post: DraftPostContentLayout in its published form, and the first row
 * of the post detail list.
 */
class PublishedPostContentLayout(activity: Activity) : DraftPostContentLayout(activity), PostDetailAdapter.PostDetailAdapterItem {

    init {
        setDraftLayout(false)
    }

    override fun postDetailAdapterViewType(): PostDetailAdapter.ViewType = PostDetailAdapter.ViewType.POST_CONTENTS
}
