package com.kakao.adfit.d

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import com.kakao.adfit.ads.search.BrandSearchAdLayout
import com.kakao.adfit.n.AdLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Puts an ad's texts and images into the views of a layout. Views without content are hidden.
 */
internal class NativeAdRenderer(context: Context, private val nativeAd: NativeAd) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var iconCall: Call? = null

    fun render(layout: BrandSearchAdLayout) {
        layout.titleView?.apply {
            text = nativeAd.title
            visibility = if (nativeAd.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        layout.bodyView?.apply {
            text = nativeAd.body
            visibility = if (nativeAd.body.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        layout.profileNameView?.apply {
            text = nativeAd.profileName
            visibility = if (nativeAd.profileName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        layout.plusFriendButton?.visibility =
            if (nativeAd.plusFriendId.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The buttons show the ad's calls to action in order; buttons beyond them are hidden.
        layout.callToActionButtons?.forEachIndexed { index, button ->
            val action = nativeAd.callToActions.getOrNull(index)
            button.text = action?.text
            button.visibility = if (action?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        renderProfileIcon(layout)
    }

    private fun renderProfileIcon(layout: BrandSearchAdLayout) {
        val view = layout.profileIconView ?: return
        val resIds = layout.profileIconResIds
        if (resIds != null && resIds.defaultResId != 0) {
            view.setImageResource(resIds.defaultResId)
        } else {
            view.setImageDrawable(null)
        }
        val url = nativeAd.profileIcon?.url ?: return
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            AdLogger.warn("Invalid profile icon url: $url")
            return
        }
        iconCall = AdRequestClient.httpClient.newCall(request).also { call ->
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { showIconError(layout) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val bitmap = response.use {
                        if (it.isSuccessful) it.body?.bytes()?.let { bytes ->
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } else null
                    }
                    mainHandler.post {
                        if (call.isCanceled()) return@post
                        if (bitmap != null) view.setImageBitmap(bitmap) else showIconError(layout)
                    }
                }
            })
        }
    }

    private fun showIconError(layout: BrandSearchAdLayout) {
        val errorResId = layout.profileIconResIds?.errorResId ?: 0
        if (errorResId != 0) {
            layout.profileIconView?.setImageResource(errorResId)
        }
    }

    /**
     * Stops a pending image load; the views keep what they show.
     */
    fun cancel() {
        iconCall?.cancel()
        iconCall = null
    }
}
