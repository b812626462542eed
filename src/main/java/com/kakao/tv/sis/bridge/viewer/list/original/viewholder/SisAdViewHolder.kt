/*
 * Shows a native ad row: bind applies the item's margins, maps the layout's media, title and
 * action views into a NativeAdLayout, then hands that layout to the item's binder. Ad events from
 * the binder are forwarded to a Listener supplied at creation.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.kakao.adfit.ads.OnPrivateAdEventListener
import com.kakao.adfit.ads.media.NativeAdLayout
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.databinding.KtvSisViewholderAdItemBinding
import com.kakao.tv.sis.utils.setMargins

internal class SisAdViewHolder private constructor(
    private val binding: KtvSisViewholderAdItemBinding,
    private val listener: Listener,
) : SisListViewHolder(binding.root) {
    /**
     * Marks the holder not recyclable, so this ad view is not reused for another position.
     */
    init {
        setIsRecyclable(false)
    }

    override fun bind(item: SisListItem) {
        // Any item other than AD is skipped and the row keeps its previous state.
        if (item !is SisListItem.AD) {
            return
        }

        binding.containerAd.setMargins(top = item.marginTop, bottom = item.marginBottom)

        // Only the media, title and call-to-action views are registered with the builder.
        val builder = NativeAdLayout.Builder(binding.containerAd)
        builder.setMediaAdView(binding.adfitMedia)
        builder.setTitleView(binding.adfitTitle)
        builder.setCallToActionButton(binding.adfitAction)

        // Each bind replaces the binder's listener, routing events to this holder's Listener; a
        // null event throws from the non-null assertion.
        item.binder.privateAdEventListener = OnPrivateAdEventListener { event ->
            listener.onClickAd(event!!)
        }

        // The binder receives the finished layout last, after margins and its listener are already
        // in place.
        item.binder.bind(builder.build())
    }

    internal interface Listener {
        fun onClickAd(event: String)
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener): SisListViewHolder {
            val binding = KtvSisViewholderAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SisAdViewHolder(binding, listener)
        }
    }
}
