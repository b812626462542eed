/*
 * Contract for a parent that fetches and updates interactive data and builds a child head layout
 * and child item views into ViewGroups.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.interactive

import android.view.ViewGroup

interface InteractiveParent : Interactive {

    fun fetchInteractiveData()
    fun updateInteractiveData(meta: Any?)

    fun buildChildHeadLayout(layout: ViewGroup)
    fun buildChildViewItem(childViewItem: InteractiveChild, container: ViewGroup?)

}
