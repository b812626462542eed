/*
 * Starts the business-creation web view, unless the context sits inside a GlobalSearchActivity,
 * which instead gets an EventBus event carrying the referer.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import android.content.ContextWrapper
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.search.presentation.GlobalSearchActivity
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import org.greenrobot.eventbus.EventBus

/**
 * Start CreateBusinessWebView
 */
fun Context.startCreateBusinessWebView(referer: CreateBusinessWebView.Referer? = null) {
    var context = this
    // Walks the ContextWrapper chain through baseContext, so a wrapped activity is still found;
    // the loop stops at the first context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is GlobalSearchActivity) {
            // Inside global search, hand the request to the search screen through EventBus
            EventBus.getDefault().post(SearchItemClickEvent.CreateChannelEvent(referer))
            return
        }
        context = context.baseContext
    }
    startActivity(CreateBusinessWebView.newIntent(this, referer))
}
