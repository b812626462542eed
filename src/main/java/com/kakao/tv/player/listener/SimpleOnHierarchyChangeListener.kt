/*
 * Adapts ViewGroup.OnHierarchyChangeListener to one lambda: both add and remove events call it
 * with the parent and the child, plus a flag that is true only for additions.
 */
package com.kakao.tv.player.listener

import android.view.View
import android.view.ViewGroup

class SimpleOnHierarchyChangeListener(
    private val onChildStateChanged: (parent: View, child: View, isAdded: Boolean) -> Unit
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        onChildStateChanged(parent, child, true)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        onChildStateChanged(parent, child, false)
    }
}
