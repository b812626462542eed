/*
 * Shared hierarchy listener that calls onDestroy on an OnDestroyable child when the callback
 * reports isChild as false.
 */
@file:JvmName("ShortFormAdapterKt")

package com.kakao.shortform.adapter

import com.kakao.tv.player.lifecycle.OnDestroyable
import com.kakao.tv.player.listener.SimpleOnHierarchyChangeListener

val onHierarchyChangeListener = SimpleOnHierarchyChangeListener { _, child, isChild ->
    if (!isChild && child is OnDestroyable) {
        child.onDestroy()
    }
}
