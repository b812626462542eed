/*
 * Base holder for sheet list rows. Subclasses fill their view from a MenuItem in onBind.
 */
package com.kakao.tv.sis.sheet.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.sis.sheet.data.MenuItem

internal abstract class SheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBind(item: MenuItem)
}
