/*
 * Attaches the top-shadow fade behaviour to a scrolling container. There is one helper per
 * container type, and each passes the shadow view to a listener.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addTopShadowScrollListener(topShadow: View) {
    // This check runs once, at call time. Set a LinearLayoutManager (or a subclass) first, or no
    // listener is added.
    if (this.layoutManager is LinearLayoutManager) {
        this.addOnScrollListener(TopShadowScrollListener(topShadow))
    }
}

fun NestedScrollView.setTopShadowNestedScrollChangeListener(topShadow: View) {
    this.setOnScrollChangeListener(TopShadowNestedScrollChangeListener(topShadow))
}

fun View.setTopShadowScrollChangeListener(topShadow: View) {
    this.setOnScrollChangeListener(TopShadowScrollChangeListener(topShadow))
}
