/*
 * Shows one multicam entry as a thumbnail with a selection foreground and, for the master camera,
 * a label sized for normal or big mode. bind stores the entry so that the debounced click handler
 * set up in the constructor can report its liveLink. create inflates the row layout for the
 * adapter.
 */
package com.kakao.tv.player.widget.list

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.player.R
import com.kakao.tv.player.models.impression.MulticamLiveLink
import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.player.utils.clickWithDebounce
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.isVisible
import com.kakao.tv.player.widget.image.KTVImageView

class KTVMulticamViewHolder(
    itemView: View,
    listener: OnItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is null until the first bind. The click handler reads it, so a click before bind
     * reports null.
     */
    private var multicamLiveLink: MulticamLiveLink? = null
    private val imageView: KTVImageView = itemView.findViewById(R.id.ktv_multicam_thumb_image)
    private val textLabel: TextView = itemView.findViewById(R.id.text_label)
    private val viewForeground: View = itemView.findViewById(R.id.ktv_multicam_foreground)

    init {
        itemView.clickWithDebounce {
            // Clicking the camera that is already selected does nothing, so the listener only
            // hears about switches.
            if (multicamLiveLink?.selected == true) return@clickWithDebounce
            listener?.onClicked(multicamLiveLink?.liveLink)
        }
    }

    fun bind(multicamLiveLink: MulticamLiveLink, bigSize: Boolean) {
        this.multicamLiveLink = multicamLiveLink

        // When the link or its live is missing, a null thumbnail URL is handed to the helper as
        // is.
        imageView.loadImage(
            ImageUtil.makeAlvoloThumbnail(multicamLiveLink.liveLink?.live?.thumbnailUrl, "S290x180"),
            false, 0, true
        )
        viewForeground.isVisible = multicamLiveLink.selected

        // Non-master rows only hide the label. Text, size and padding from an earlier bind remain
        // until a master entry is bound again.
        textLabel.isVisible = multicamLiveLink.master
        if (multicamLiveLink.master) {
            textLabel.text = itemView.context.getText(R.string.kakaotv_maincam_label)
            // The size is applied in pixels because the dimen value has already been converted to
            // pixels.
            textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.getDimenToPixel(
                if (bigSize) R.dimen.ktv_multicam_item_label_text_size_big else R.dimen.ktv_multicam_item_label_text_size_normal
            ).toFloat())

            val paddingHorizontal = itemView.context.getDimenToPixel(
                if (bigSize) R.dimen.ktv_multicam_item_label_padding_horizontal_big else R.dimen.ktv_multicam_item_label_padding_horizontal_normal
            )
            val paddingVertical = itemView.context.getDimenToPixel(
                if (bigSize) R.dimen.ktv_multicam_item_label_padding_vertical_big else R.dimen.ktv_multicam_item_label_padding_vertical_normal
            )
            textLabel.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: OnItemClickListener?): KTVMulticamViewHolder {
            return KTVMulticamViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ktv_player_multicam_viewholder_item,
                    parent,
                    false
                ),
                listener
            )
        }
    }
}
