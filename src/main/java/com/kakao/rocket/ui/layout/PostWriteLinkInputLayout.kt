package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.PostWriteLinkInputLayoutBinding
import com.kakao.rocket.model.Link
import org.greenrobot.eventbus.EventBus

/**
 * The link input dialog of the post editor. Confirm first asks for a preview of the typed URL
 * (RequestCreateLinkEvent); once the preview is shown, confirm hands the link to the editor
 * (PostWriteLayout.ResponseCreatedLinkEvent), which closes the dialog.
 */
@LayoutId(R.layout.post_write_link_input_layout)
class PostWriteLinkInputLayout(activity: Activity) : AbsLayout<PostWriteLinkInputLayoutBinding>(activity) {

    /**
     * Asks the activity to build a link from url. from tells the dialog from a URL typed in the
     * post text.
     */
    class RequestCreateLinkEvent(val url: String?, val from: From) {
        enum class From {
            dialog, write
        }
    }

    @JvmField
    var isDismiss = false

    /**
     * The link whose preview is shown; null until a preview arrives.
     */
    private var link: Link? = null

    init {
        v.llLoading.visibility = View.GONE
        v.tvErrorMessage.visibility = View.GONE
        v.tvConfirm.setOnClickListener {
            if (isDismiss) return@setOnClickListener
            val shownLink = link
            if (shownLink != null) {
                EventBus.getDefault().post(PostWriteLayout.ResponseCreatedLinkEvent(shownLink))
            } else {
                val url = v.cetLinkInput.text.trim()
                // A blank input asks for nothing.
                if (url.isNotEmpty()) {
                    EventBus.getDefault().post(RequestCreateLinkEvent(url, RequestCreateLinkEvent.From.dialog))
                }
            }
        }
        v.tvCancel.setOnClickListener {
            closeDialog(PostWriteLayout.DLG_LINK)
        }
        // Editing the URL drops the preview, so the next confirm asks again.
        v.cetLinkInput.setOnClearListener { clearPreview() }
    }

    override fun createViewBinding(content: View): PostWriteLinkInputLayoutBinding = PostWriteLinkInputLayoutBinding.bind(content)

    private fun clearPreview() {
        link = null
        v.flScrapContainer.removeAllViews()
        v.tvErrorMessage.visibility = View.GONE
    }

    fun onLoading() {
        clearPreview()
        v.llLoading.visibility = View.VISIBLE
        v.tvConfirm.isEnabled = false
    }

    fun onError() {
        v.llLoading.visibility = View.GONE
        v.tvErrorMessage.visibility = View.VISIBLE
        v.tvConfirm.isEnabled = true
    }

    /**
     * A null link is shown as an error.
     */
    fun onDisplay(link: Link?) {
        if (link == null) {
            onError()
            return
        }
        v.llLoading.visibility = View.GONE
        v.tvErrorMessage.visibility = View.GONE
        v.flScrapContainer.removeAllViews()
        val linkLayout = LinkObjectLayout(activity)
        linkLayout.bind(link)
        v.flScrapContainer.addView(linkLayout.view)
        this.link = link
        v.tvConfirm.isEnabled = true
    }
}
