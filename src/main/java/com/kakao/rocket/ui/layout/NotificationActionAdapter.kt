/*
 * Binds a list of notifications to RecyclerView rows. Each row shows a Glide-loaded profile image,
 * a content line built from styled segments, an optional description, a formatted creation time
 * and a profile name. setNotificationList replaces the list that getItemCount and onBindViewHolder
 * read. Clicking a row marks its notification read, redraws that row, passes the item to
 * onItemClick and records a tracking event.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.NotificationActionItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.Notification
import com.kakao.rocket.model.NotificationDecoratorType
import com.kakao.rocket.tracker.NotificationItemClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.StringUtils

class NotificationActionAdapter(
        private val activity: Activity,
        private val onItemClick: (Notification) -> Unit
) : RecyclerView.Adapter<NotificationActionAdapter.ViewHolder>() {

    /**
     * Replaced as a whole; positions passed to onBindViewHolder index directly into it.
     */
    internal var notificationList = listOf<Notification>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = notificationList[position]

        // Hidden profiles always get the hidden placeholder even when a thumbnail exists;
        // otherwise a null or empty thumbnail falls back to the default profile image.
        if (item.isHiddenProfile) {
            Glide.with(activity).load(R.drawable.default_hidden_profile_image).into(holder.V.ivThumbnailImage)
        } else {
            if (item.thumbnail?.isNotEmpty() == true) {
                Glide.with(activity).load(item.thumbnail).into(holder.V.ivThumbnailImage)
            } else {
                Glide.with(activity).load(R.drawable.img_default_profile).into(holder.V.ivThumbnailImage)
            }
        }

        holder.V.tvContent.text = getDecoratedText(item)
        // Both branches set visibility so a recycled row never keeps a description shown for an
        // earlier item.
        if (item.desc != null) {
            holder.V.tvSubContent.text = item.desc
            holder.V.tvSubContent.visible()
        } else {
            holder.V.tvSubContent.gone()
        }
        holder.V.tvCreatedAt.text = DateUtil.formatPostDisplayDate(activity, item.createdAt, 0)

        // The listener captures the item and position from this bind; each rebind installs a new
        // listener.
        holder.itemView.setOnClickListener {
            // Setting isRead before notifyItemChanged makes the resulting rebind pick the read
            // background.
            item.isRead = true
            notifyItemChanged(position)

            onItemClick.invoke(item)
            Tracker.track(NotificationItemClickEvent)
        }

        // Read rows are white and unread rows gray; setting both cases keeps recycled rows from
        // keeping a stale color.
        if (item.isRead) {
            holder.V.llItem.setBackgroundColor(Color.WHITE)
        } else {
            holder.V.llItem.setBackgroundResource(R.color.gray_f2f2f2)
        }

        // A null or blank profile name falls back to the default name string.
        if (StringUtils.isNotBlank(item.profileName)) {
            holder.V.tvProfileName.text = item.profileName
        } else {
            holder.V.tvProfileName.setText(R.string.notification_action_default_name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NotificationActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Concatenates the content segments, skipping entries whose v is null. Listed types are bolded
     * over their full length, and all others have newlines removed. For example, ("Kim", PROFILE)
     * then (" liked\nthis", TEXT) gives bold "Kim" followed by " likedthis". An entry with a null
     * t returns that entry's text alone. Null or empty contents fall back to model.text.
     */
    private fun getDecoratedText(model: Notification): CharSequence? {
        model.contents?.run {
            if (!isEmpty()) {
                val builder = SpannableStringBuilder()
                filter { it.v != null }.forEach {
                    val decoratedText = it.v!!

                    if (it.t == null) return decoratedText

                    when (it.t) {
                        NotificationDecoratorType.PROFILE,
                        NotificationDecoratorType.MANAGER,
                        NotificationDecoratorType.MEMBER,
                        NotificationDecoratorType.USER,
                        NotificationDecoratorType.EM,
                        NotificationDecoratorType.DESC -> {
                            val boldSpan = SpannableString(decoratedText)
                            boldSpan.setSpan(StyleSpan(Typeface.BOLD), 0, decoratedText.length, 0)

                            builder.append(boldSpan)
                        }
                        NotificationDecoratorType.UNKNWON, NotificationDecoratorType.TEXT -> builder.append(decoratedText.replace("\n", ""))
                        else -> builder.append(decoratedText.replace("\n", ""))
                    }
                }
                // Copies the builder into an immutable SpannedString so later changes to the
                // builder cannot affect the returned text.
                return builder.let { SpannedString(it) }
            }
        }

        return model.text
    }

    override fun getItemCount() = notificationList.size

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    fun setNotificationList(notificationList: List<Notification>) {
        this.notificationList = notificationList
    }

    class ViewHolder(val V: NotificationActionItemBinding) : RecyclerView.ViewHolder(V.root)
}
