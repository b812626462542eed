/*
 * Lists manager notification history page by page. appendActionLog adds each page's items and
 * keeps that page's hasNext flag, and lastItem exposes the newest appended entry or null. Rows are
 * grouped by calendar day: getItemViewType compares each item's createdAt with the previous item's
 * and picks the holder that has a date header when the day changes. The text of each row is built
 * by getDecoratedText from typed pieces, with name-like pieces highlighted. Read items get a
 * different background from unread ones.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.ManagerLogItemBinding
import com.kakao.rocket.databinding.ManagerLogWithDateItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.model.ActionLog
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.NotificationDecoratorTypeDTO
import java.util.Date

class ManagerHistoryAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled only by appendActionLog and emptied by clear, in the order received; day grouping
     * relies on same-day items lying next to each other.
     */
    private val notificationList = arrayListOf<NotificationDTO>()
    /**
     * Taken from the last appended page and reset to false by clear.
     */
    var hasNext = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder =
            if (viewType == TYPE_LOG_WITH_DATE) {
                ManagerLogWithDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    LogWithDateViewHolder(it)
                }
            } else {
                ManagerLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    LogViewHolder(it)
                }
            }

    /**
     * The View constructor leaves LV uninitialised for the date subclass, so reading LV on a
     * LogWithDateViewHolder throws; onBindViewHolder reads V for that type instead.
     */
    open class LogViewHolder : RecyclerView.ViewHolder {
        lateinit var LV: ManagerLogItemBinding

        constructor(view: View) : super(view)

        constructor(LV: ManagerLogItemBinding) : this(LV.root) {
            this.LV = LV
        }
    }

    class LogWithDateViewHolder(val V: ManagerLogWithDateItemBinding) : LogViewHolder(V.root)

    private fun getDecoratedText(model: NotificationDTO): CharSequence? {
        val contents = model.contents
        if (contents.isNullOrEmpty()) {
            // With no decorator pieces the plain text is used as is, and it may be null.
            return model.text
        }

        val text = SpannableStringBuilder()
        for (decorator_dto in contents) {
            // Pieces with a null value are skipped entirely.
            val value = decorator_dto.v ?: continue
            val type = decorator_dto.t ?: return value
            when (type) {
                NotificationDecoratorTypeDTO.PROFILE,
                NotificationDecoratorTypeDTO.MANAGER,
                NotificationDecoratorTypeDTO.MEMBER,
                NotificationDecoratorTypeDTO.USER,
                NotificationDecoratorTypeDTO.EM -> {
                    val displayName = SpannableString(value)
                    // Colour and bold cover the whole piece; a 5-character value gets both spans
                    // over 0 to 5.
                    displayName.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.point_color)), 0, value.length, 0)
                    displayName.setSpan(StyleSpan(Typeface.BOLD), 0, value.length, 0)
                    text.append(displayName)
                }

                // Newlines are removed, so "a\nb" is appended as "ab".
                NotificationDecoratorTypeDTO.TEXT -> text.append(value.replace("\n", ""))
                else -> text.append(value.replace("\n", ""))
            }
        }
        /**
         * Freezes the builder into an immutable spanned copy for the TextView.
         */
        return SpannedString(text)
    }

    fun appendActionLog(actionLog: ActionLog) {
        // A null item list leaves the list unchanged, but hasNext is still updated and the view is
        // still notified.
        actionLog.items?.let { notificationList.addAll(it) }
        hasNext = actionLog.hasNext
        notifyDataSetChanged()
    }

    fun clear() {
        hasNext = false
        // Nothing is notified here, so the caller must refresh the RecyclerView after clearing.
        notificationList.clear()
    }

    // The first item of each day carries the date header
    override fun getItemViewType(position: Int): Int =
            if (position == 0) {
                TYPE_LOG_WITH_DATE
            } else if (!DateUtil.isSameDay(Date(notificationList[position].createdAt), Date(notificationList[position - 1].createdAt))) {
                TYPE_LOG_WITH_DATE
            } else {
                TYPE_LOG
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = notificationList[position].let {
        when (holder.itemViewType) {
            TYPE_LOG_WITH_DATE -> (holder as LogWithDateViewHolder).V.let { binding ->
                binding.tvDate.text = DateUtil.getPrintableDateForGroup(Date(it.createdAt))
                binding.tvContent.text = getDecoratedText(it)
                binding.tvSubContent.gone()
                binding.tvCreatedAt.text = DateUtil.getManagerHistoryDate(Date(it.createdAt))
                if (it.isRead) {
                    // Read items take this fixed colour, and unread ones take white below.
                    binding.llItem.setBackgroundColor(Color.parseColor("#f9f9f9"))
                } else {
                    binding.llItem.setBackgroundColor(Color.WHITE)
                }
            }

            TYPE_LOG -> (holder as LogViewHolder).LV.let { binding ->
                binding.tvContent.text = getDecoratedText(it)
                binding.tvSubContent.gone()
                binding.tvCreatedAt.text = DateUtil.getManagerHistoryDate(Date(it.createdAt))
                if (it.isRead) {
                    binding.llItem.setBackgroundColor(Color.parseColor("#f9f9f9"))
                } else {
                    binding.llItem.setBackgroundColor(Color.WHITE)
                }
            }

            else -> {
            }
        }
    }

    override fun getItemCount(): Int = notificationList.size

    /**
     * Returns null when the list is empty, for example right after clear.
     */
    fun lastItem() = if (notificationList.isNotEmpty()) notificationList.last() else null

    companion object {
        /**
         * These are the only two view types, and onBindViewHolder ignores any other value.
         */
        private const val TYPE_LOG = 1
        private const val TYPE_LOG_WITH_DATE = 2
    }
}
