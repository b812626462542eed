/*
 * Post variant of PreviewItemLayout: binding attaches a click listener to the preview view, which
 * posts ImageClicked on the default EventBus.
 */
package com.kakao.rocket.ui.preview

import android.app.Activity
import android.view.View
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import org.greenrobot.eventbus.EventBus

class PostPreviewItemLayout(activity: Activity, postId: Long, position: Int) : PreviewItemLayout<ChatPreviewItem>(activity, postId, position), View.OnClickListener {

    override fun bind(item: ChatPreviewItem, postId: Long) {
        super.bind(item, postId)
        v.preview.setOnClickListener(this)
        // Starts the download automatically when nothing has happened to this item yet.
        if (viewStatus == ViewStatus.NONE) {
            download()
        }
    }

    /**
     * Items that are PhotoAttachment skip the separate thumbnail load.
     */
    override val isThumbnailLoadRequired: Boolean
        get() = item !is PhotoAttachment

    override fun onClick(v: View) {
        EventBus.getDefault().post(ImageClicked())
    }
}
