/*
 * Base for dashboard card view holders, where each subclass binds a DashBoardCard plus optional
 * extra data. setLabelToHeaderTag shows or hides the header's info and label views together,
 * depending on whether the label is blank. It makes the info view clickable only when a label URL
 * is given, and reports taps through onItemClick or opens the link itself.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardHeaderItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.util.setOnGentleClickListener

abstract class BaseDashBoardViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = itemView.context

    abstract fun bind(dashBoardCard: DashBoardCard, extraInfo: Any? = null)

    protected fun setLabelToHeaderTag(
        headerView: DashboardHeaderItemBinding,
        label: String?,
        labelUrl: String?,
        onItemClick: (DashBoardItemClickEvent) -> Unit,
        onLabelClick: (() -> Unit)? = null
    ) {
        Views.visibleOrGone(headerView.info, Strings.isNotBlankOrNull(label))
        Views.visibleOrGone(headerView.label, Strings.isNotBlankOrNull(label))

        headerView.label.text = label

        // Clearing the ripple and listener matters because holders are reused, so a listener from
        // an earlier card with a URL would otherwise stay active.
        if (labelUrl.isNullOrEmpty()) {
            // 링크가 없는 경우 라벨 비활성화
            headerView.label.foreground = null
            headerView.info.setOnClickListener(null)
            headerView.info.isClickable = false
        } else {
            // 라벨 링크가 설정된 경우에만 활성화
            headerView.label.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_gray000a_4dp)
            // The ripple is set on the label, while the click listener is set on the info view.
            headerView.info.setOnGentleClickListener {
                onLabelClick?.invoke()
                // onLabelClick has already run. If the parsed scheme yields a landing intent, it
                // goes up as a TitleLabelItemClickEvent. Otherwise the URL is opened through
                // LinkOpener, unless UriUtils treats it as a pf scheme, in which case the tap does
                // nothing further.
                val scheme = PfScheme.parse(Uri.parse(labelUrl))
                scheme.landingIntent?.also {
                    onItemClick(DashBoardItemClickEvent.TitleLabelItemClickEvent(it))
                } ?: kotlin.run {
                    if (!UriUtils.isPfScheme(labelUrl)) {
                        LinkOpener.open(context, labelUrl)
                    }
                }
            }
        }
    }
}
