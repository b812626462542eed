/*
 * A horizontal RecyclerView without overscroll that shows a CollectionAd. Assigning a different
 * collection refreshes the whole adapter. It scrolls back to the start only when the new
 * collection's id differs from the last one shown.
 */
package com.kakao.adfit.ads.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.adfit.exposure.ApiVisibility

@ApiVisibility
public open class CollectionAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    public var collection: CollectionAd? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                adapter?.notifyDataSetChanged()
                // The id is remembered apart from the collection. A new object with the same id
                // keeps the scroll position, and setting null leaves the last id in place.
                if (value != null && collectionId != value.id) {
                    collectionId = value.id
                    scrollToPosition(0)
                }
            }
        }

    private var collectionId: String? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
    }

    public abstract class ViewHolder(v: CollectionAdItemView) : RecyclerView.ViewHolder(v)
}
