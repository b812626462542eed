/*
 * Shows the coupon list as rows with one extra "add" button row after the last coupon, and keeps
 * the backing list in step with drag moves and removals. Coupon rows bind from coupons, and the
 * button row is enabled only while the count is below couponAttachMaxCount. Button taps and moves
 * are reported through eventListener. Remove taps reach the shared removeBtnClickListener, which
 * looks up the row and reports it through eventListener. Emptying the list posts
 * RemovedAllCouponItemEvent on the default EventBus.
 */
package com.kakao.rocket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.PostWriteCouponAddButtonBinding
import com.kakao.rocket.databinding.TchCouponLayoutBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.util.setHighlightColor
import com.kakao.talk.widget.reorder.ItemTouchHelperAdapter
import java.util.Collections
import org.greenrobot.eventbus.EventBus

class VerticalCouponsRcViewAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    private var VIEW_TYPE_COUPON = 0
    private val VIEW_TYPE_ADD_BTN = 1

    /**
     * Adapter positions 0 until coupons.size map to this list, and position coupons.size is the
     * add button, so callers that change the list directly must also notify the adapter.
     */
    val coupons = ArrayList<Coupon>()
    var eventListener : EventListener? = null

    fun addCoupons(src: List<Coupon>) {
        coupons.addAll(src)
        notifyDataSetChanged()
    }

    /**
     * The extra row is the add button, so an empty list still shows one row: the button.
     */
    override fun getItemCount(): Int = coupons.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 3 coupons, positions 0 to 2 are coupons and position 3 is the button.
        return if (position >= coupons.size) {
            VIEW_TYPE_ADD_BTN
        } else {
            VIEW_TYPE_COUPON
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The button row is enabled while fewer than couponAttachMaxCount coupons exist, so it is
        // enabled at 14 and disabled at 15.
        if (getItemViewType(position) == VIEW_TYPE_COUPON) {
            (holder as CouponViewHolder).bind(coupons[position])
        } else {
            (holder as AddButtonViewHolder).bind(coupons.size < couponAttachMaxCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_COUPON) {
            // eventListener is handed to the button holder when the holder is created, so a
            // listener assigned later does not reach holders that already exist.
            holder = CouponViewHolder(
                TchCouponLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                removeBtnClickListener
            )
        } else {
            holder = AddButtonViewHolder(
                PostWriteCouponAddButtonBinding.inflate(LayoutInflater.from(parent.context), parent,
                    false
                ), eventListener)
        }
        return holder
    }

    class AddButtonViewHolder(
        val binding: PostWriteCouponAddButtonBinding,
        val eventListener: EventListener?
        ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(isEnabled: Boolean) {
            binding.sbAddCoupon.isEnabled = isEnabled
            // The handler is set again on each bind and checks the isEnabled value of that bind,
            // so a disabled button never calls addCoupon.
            binding.sbAddCoupon.onClick {
                if (isEnabled) {
                    eventListener?.addCoupon()
                }
            }
        }
    }

    class CouponViewHolder(
        val binding: TchCouponLayoutBinding,
        val removeBtnClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(coupon: Coupon) {
            Glide.with(binding.root)
                .load(coupon.entryImage?.url)
                .into(binding.image)
            // A non-empty value text is highlighted inside the benefit title; otherwise the title
            // shows the benefit type text.
            if(!coupon.benefitValueText.isNullOrEmpty()) {
                binding.tvTitle.setHighlightColor(
                    coupon.benefitTitle.toString(),
                    coupon.benefitValueText.toString(),
                    R.color.dayonly_blue500s
                )
            } else{
                binding.tvTitle.text = coupon.benefitTypeText
            }
            binding.tvSubtitle.text = coupon.title
            binding.removeLayout.visibility = View.VISIBLE
            binding.removeLayout.onClick {
                // The holder is stored as a tag so the shared listener reads the row's position
                // when the click happens, not when the row was bound.
                binding.removeLayout.setTag(R.string.tag_key_view_holder, this)
                removeBtnClickListener.onClick(binding.removeLayout)
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // A drop onto the add button slot (position coupons.size) is refused and leaves the list
        // unchanged.
        if (coupons.size == toPosition) {
            return false
        }
        // Adjacent swaps shift the rows in between. Moving 0 to 2 in [A,B,C] swaps (0,1) and then
        // (1,2), giving [B,C,A].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(coupons, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(coupons, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        eventListener?.let {
            it.itemMove(fromPosition, toPosition)
        }
        // The method returns false whether or not the list was reordered.
        return false
    }

    override fun onItemDismiss(position: Int) {
        removeItem(position)
    }

    override fun onItemIdle() {

    }

    fun removeAllItem() {
        coupons.clear()
        notifyDataSetChanged()
        // Other components learn through this event that no coupons remain.
        EventBus.getDefault().post(RemovedAllCouponItemEvent())
    }

    fun removeItem(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // A valid position is assumed, and removeAt throws for an index outside the list.
        coupons.removeAt(position)
        // Removing the last coupon goes through removeAllItem, so the full refresh and the event
        // happen there.
        if (coupons.isNotEmpty()) {
            notifyItemRemoved(position)
            // The add button is bound again, as it is enabled only below the limit.
            notifyItemChanged(coupons.size)
        } else {
            removeAllItem()
        }
    }

    /**
     * A null source is treated like an empty list.
     */
    fun setCoupons(src : List<Coupon>?) {
        coupons.clear()
        if (src != null) {
            coupons.addAll(src)
        }
        notifyDataSetChanged()
    }

    val removeBtnClickListener = View.OnClickListener {
        val viewHolder = it.getTag(R.string.tag_key_view_holder) as RecyclerView.ViewHolder
        // The position is read at click time; NO_POSITION means the holder has no current adapter
        // position, and the click is ignored.
        val position = viewHolder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return@OnClickListener
        }
        // Only reports the coupon, and the list is not changed here.
        eventListener?.removedCoupon(coupons[position], position)
    }

    companion object {
        /**
         * Upper limit on attached coupons, checked when the add button is bound.
         */
        val couponAttachMaxCount = 15
    }

    /**
     * Callbacks to the screen that owns the adapter; every call is skipped while eventListener is
     * null.
     */
    interface EventListener {
        fun addCoupon()
        fun itemMove(fromPosition: Int, toPosition: Int)
        fun removedCoupon(coupon: Coupon, position: Int)
    }

    /**
     * Marker event with no fields, posted after every coupon is cleared.
     */
    class RemovedAllCouponItemEvent
}
