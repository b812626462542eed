/*
 * Shows a decoration slot that is either a video block, an image with a delete control, or an
 * empty prompt with an add button, chosen from the WriteDecorationViewData passed to setInitData.
 * checkToShowContentsView switches between the filled and empty states based on data. setListener
 * wires the add and delete buttons; a delete clears data and returns the view to the empty state.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.MessageSenderWriteDecorationViewBinding
import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import org.apache.commons.lang3.StringUtils

class WriteDecorationView : LinearLayout {
    /**
     * Assigned by initV from every constructor, so it is ready before any other method runs.
     */
    private lateinit var V: MessageSenderWriteDecorationViewBinding

    var data: WriteDecorationViewData? = null
        private set

    constructor(context: Context) : super(context) {
        initV()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initV()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initV()
    }

    private fun checkToShowContentsView() {
        if (data != null) {
            V.contentMedia.visibility = View.VISIBLE
            V.contentMessage.visibility = View.GONE
            V.mediaAdd.visibility = View.GONE
        } else {
            V.contentMessage.visibility = View.VISIBLE
            V.mediaAdd.visibility = View.VISIBLE
            V.contentMedia.visibility = View.GONE
            // Clears any image left from earlier data so the empty state shows no stale picture.
            V.media.setImageBitmap(null)
        }
    }

    private fun initV() {
        V = MessageSenderWriteDecorationViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setInitData(writeDecorationViewData: WriteDecorationViewData?) {
        this.data = writeDecorationViewData

        // A positive videoId shows the video block and returns before checkToShowContentsView, so
        // contentMedia and contentMessage keep their previous visibility.
        if (writeDecorationViewData != null && writeDecorationViewData.videoId > 0) {
            V.imgLayout.visibility = View.GONE
            V.mediaAdd.visibility = View.GONE
            V.videoLayout.visibility = View.VISIBLE
            return
        } else {
            V.imgLayout.visibility = View.VISIBLE
            V.mediaAdd.visibility = View.VISIBLE
            V.videoLayout.visibility = View.GONE

            writeDecorationViewData?.let {
                // The image is loaded only when imageUrl is not null or blank; otherwise V.media
                // keeps whatever it showed before.
                if (StringUtils.isNoneBlank(it.imageUrl)) {
                    Glide.with(context).load(Uri.parse(it.imageUrl))
                            .fitCenter()
                            .into(V.media)
                }
            }
        }
        // With data present this hides mediaAdd again, after it was made visible above.
        checkToShowContentsView()
    }

    fun setListener(listener: Listener?) {
        // A null listener leaves any previously set click handlers in place.
        if (null != listener) {
            V.mediaAdd.setOnClickListener { listener.onAddClick() }
            V.mediaDelete.setOnClickListener {
                // The callback runs before data is cleared, so the listener can still read data
                // here.
                listener.onDeleteClick()
                data = null
                checkToShowContentsView()
            }
        }
    }

    interface Listener {
        fun onAddClick()
        fun onDeleteClick()
    }
}
