/*
 * Saves a RecyclerView layout manager's state with store and applies it again later with restore.
 */
package com.kakao.tv.sis.common

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class RecyclerStateKeeper(val recyclerView: RecyclerView) {

    private var state: Parcelable? = null

    /**
     * True whenever no state is held: before any store, after a clearing restore, or when store
     * got null back.
     */
    val isRestored : Boolean
        get() = state == null

    fun restore(clearAfterRestore: Boolean = true) {
        state?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
            if (clearAfterRestore)
                state = null
        } ?: return
    }

    fun store() {
        state = recyclerView.layoutManager?.onSaveInstanceState()
    }
}
