/*
 * Shows a dashboard list of bookings in a RecyclerView, optionally ending with a single More row.
 * setBookingList wraps each Booking in a BookingItem, appends MoreItem when hasMore is set, stores
 * the More url and hands the list to ListAdapter, which diffs it with diffUtil. getItemViewType
 * maps each item to a view type, onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it. Taps on either kind of row reach onItemClick as a
 * BookingItemClickEvent carrying a url; taps on a booking row also send a tracker event.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.BookingListItemBinding
import com.kakao.rocket.databinding.DashboardMoreItemBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Booking
import com.kakao.rocket.tracker.DashBoardBookingClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DashBoardBookingItemAdapter(private val context: Context, private val onItemClick: (DashBoardItemClickEvent) -> Unit) : ListAdapter<BookingDisplayItem, RecyclerView.ViewHolder>(diffUtil) {
    /**
     * View type ids; onCreateViewHolder treats any type other than TYPE_BOOKING as the More row.
     */
    private var TYPE_BOOKING = 0
    private val TYPE_MORE = 1
    private var moreUrl: String? = null

    override fun getItemViewType(position: Int): Int = getItem(position).let {
        when(it) {
            is BookingDisplayItem.BookingItem -> TYPE_BOOKING
            is BookingDisplayItem.MoreItem -> TYPE_MORE
        }
    }

    /**
     * The casts depend on getItemViewType and onCreateViewHolder choosing the same class for a
     * position; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = getItem(position).let {
        when(it) {
            is BookingDisplayItem.BookingItem -> (holder as ReservationItemViewHolder).bind(it.booking)
            is BookingDisplayItem.MoreItem -> (holder as DashBoardMoreButtonViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_BOOKING) {
            ReservationItemViewHolder(BookingListItemBinding.inflate(inflater, parent, false), onItemClick)
        } else {
            // The url is read when the row is tapped, so a kept or recycled More holder opens the
            // url of the latest list.
            return DashBoardMoreButtonViewHolder(DashboardMoreItemBinding.inflate(inflater, parent, false), onItemClick) { moreUrl }
        }
    }

    class DashBoardMoreButtonViewHolder(binding: DashboardMoreItemBinding,
                                        onItemClick: (DashBoardItemClickEvent) -> Unit,
                                        private val currentUrl: () -> String?): BaseDashBoardMoreButtonViewHolder(binding, onItemClick) {

        /**
         * A tap does nothing unless Strings.isNotEmptyOrNull accepts the url; orEmpty only turns
         * the String? into the String the event needs.
         */
        override fun onMoreClick() {
            val url = currentUrl()
            if (Strings.isNotEmptyOrNull(url)) {
                onItemClick(DashBoardItemClickEvent.BookingItemClickEvent(url.orEmpty()))
            }
        }
    }

    class ReservationItemViewHolder(private val binding: BookingListItemBinding, private val onItemClick: (DashBoardItemClickEvent) -> Unit): RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * 24-hour clock, so a start at 9:05 PM shows as 21:05; startDateTime must be an ISO
             * local date-time without offset, or parse throws DateTimeParseException.
             */
            private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        }
        fun bind(item: Booking) {
            binding.apply {
                tvTime.text = LocalDateTime.parse(item.usagePeriod.startDateTime).format(timeFormatter)
                tvMenu.text = item.productName
                tvName.text = root.context.getString(R.string.dashboard_booking_booker_name_suffix, item.booker.name)
                // Each additional info becomes one tag of name and value joined by a space, e.g.
                // "Seats" and "2" give "Seats 2".
                bookingTags.setTags(item.productAdditionalInfos.map { "${it.name} ${it.value}" })

                // The listener is set again on every bind, so a recycled holder reports the
                // booking it now shows, not an earlier one.
                root.setOnGentleClickListener {
                    onItemClick(DashBoardItemClickEvent.BookingItemClickEvent(item.url))
                    Tracker.track(DashBoardBookingClickEvent(ProfileManager.currentProfileId.toString(), item.bookingId))
                }
            }
        }
    }

    fun setBookingList(bookings: List<Booking>, url: String? = null, hasMore: Boolean) {
        // Set before submitList; More holders read it on each tap.
        moreUrl = url
        // Read before submitList because currentList changes once the new list is committed.
        var prePosition = currentList.size
        val newList = if (hasMore) {
            val items = bookings.map { BookingDisplayItem.BookingItem(it) }
            items + listOf(BookingDisplayItem.MoreItem)
        } else {
            bookings.map { BookingDisplayItem.BookingItem(it) }
        }
        // The callback runs after the diff is committed. Going from 3 rows to 5 forces a full
        // rebind; a list of the same size relies on the diff alone.
        submitList(newList) {
            // Rebind all rows when the item count changed
            if (newList.size != prePosition) {
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<BookingDisplayItem>() {
            override fun areItemsTheSame(oldItem: BookingDisplayItem, newItem: BookingDisplayItem): Boolean {
                // Booking rows match by bookingId, any two More rows match each other, and a
                // booking row never matches the More row.
                return if (oldItem is BookingDisplayItem.BookingItem && newItem is BookingDisplayItem.BookingItem)
                    oldItem.booking.bookingId == newItem.booking.bookingId
                else
                    oldItem is BookingDisplayItem.MoreItem && newItem is BookingDisplayItem.MoreItem
            }

            override fun areContentsTheSame(oldItem: BookingDisplayItem, newItem: BookingDisplayItem): Boolean {
                return if (oldItem is BookingDisplayItem.BookingItem && newItem is BookingDisplayItem.BookingItem)
                    // Content equality rests on Booking's equals; when it reports a change, the
                    // row is rebound.
                    oldItem.booking == newItem.booking
                else
                    oldItem is BookingDisplayItem.MoreItem && newItem is BookingDisplayItem.MoreItem

            }
        }
    }
}
