/*
 * Shows a mixed RecyclerView list of the store's current tags and tag suggestions, choosing a
 * layout from each item's runtime type. getItemViewType maps an item to a view type, and
 * onCreateViewHolder inflates the matching binding and hands it the matching click listener.
 * onBindViewHolder then casts the item back for that holder's bind. Each holder keeps the listener
 * value it was built with, so both listeners must be set before holders are created.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ListItemSuggestTagBinding
import com.kakao.rocket.databinding.ListItemTagBinding

class MyStoreTagAdapter :
    ListAdapter<LocalTag, RecyclerView.ViewHolder>(TagDiffCallback()) {

    /**
     * Receives the tag whose close button was tapped.
     */
    var tagClickListener: ((Tag) -> Unit)? = null
    /**
     * Receives the suggestion whose row was tapped.
     */
    var suggestTagClickListener: ((SuggestTag) -> Unit)? = null

    companion object {
        private const val TAG = 0
        private const val SUGGEST_TAG = 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Tag -> TAG
            is SuggestTag -> SUGGEST_TAG
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is TagViewHolder -> {
                // The cast holds because this holder type was created for the TAG view type that
                // getItemViewType gave this position.
                getItem(position).apply { holder.bind(this as Tag) }
            }
            is SuggestTagViewHolder -> {
                getItem(position).apply { holder.bind(this as SuggestTag) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            TAG -> {
                TagViewHolder(
                    ListItemTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), tagClickListener
                )
            }
            SUGGEST_TAG -> {
                SuggestTagViewHolder(
                    ListItemSuggestTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), suggestTagClickListener
                )
            }
            else -> {
                // getItemViewType only produces TAG and SUGGEST_TAG, so any other value means the
                // two methods disagree.
                throw java.lang.IllegalArgumentException("Invalid view type")
            }
        }
    }

    class TagViewHolder(
        private val binding: ListItemTagBinding,
        private val tagClickListener: ((Tag) -> Unit)?
    ) : ViewHolder(binding.root) {
        /**
         * Sets a 1 dp stroke on the background layer with id border: gray for tags created by
         * addTag (isNew) and transparent otherwise. mutate() keeps the change from reaching other
         * views that share the drawable state. The border step is skipped if the background is not
         * a LayerDrawable or the layer is not a GradientDrawable.
         */
        fun bind(item: Tag) {
            (binding.root.background as? LayerDrawable)?.findDrawableByLayerId(R.id.border)
                ?.mutate()
                ?.let { it as? GradientDrawable }
                ?.setStroke(
                    (1 * Resources.getSystem().displayMetrics.density).toInt(),
                    if (item.isNew) {
                        getColor(binding.root.context, R.color.daynight_gray500s)
                    } else {
                        getColor(binding.root.context, R.color.transparent)
                    }
                )

            binding.textView.text = item.tagName
            binding.closeButton.setOnClickListener {
                tagClickListener?.invoke(item)
            }
        }
    }

    class SuggestTagViewHolder(
        private val binding: ListItemSuggestTagBinding,
        private val suggestTagClickListener: ((SuggestTag) -> Unit)?
    ) : ViewHolder(binding.root) {
        /**
         * Each highlighted entry is a [start, end) pair of character indices into item. For
         * example, item "coffee" with [[0, 3]] colors "cof" blue. Ranges outside the text make
         * setSpan throw.
         */
        fun bind(item: SuggestTag) {
            val str = SpannableString(item.item)
            item.highlighted.forEach {
                val start = it[0]
                val end = it[1]
                str.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            GlobalApplication.instance,
                            R.color.dayonly_blue500s
                        )
                    ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.suggestTag.text = str
            // The whole row is the tap target, not just the text.
            binding.root.setOnClickListener {
                suggestTagClickListener?.invoke(item)
            }
        }
    }
}
