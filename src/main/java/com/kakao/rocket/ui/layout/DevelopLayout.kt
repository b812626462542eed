/*
 * Builds a debug menu of twelve fixed entries shown in a RecyclerView, and turns a tap on any row
 * into a DevelopMenuItemSelectedEvent on the default EventBus. The init block fills menuItems and
 * then attaches DevelopMenuAdapter, which reads rows straight from that list. MenuViewHolder
 * stores each row's id in the view tag and sends it on click through onItemSelected. Subscribers
 * tell entries apart by the integer constants in the companion object.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.DebugDevelopLayoutBinding
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.debug_develop_layout)
class DevelopLayout(activity: Activity) : AbsLayout<DebugDevelopLayoutBinding>(activity) {
    /**
     * Menu ids are added in this same order, so each id also equals its row position, 0 to 11.
     */
    companion object {
        const val POPUP_AD = 0
        const val POPUP_TEMP_SAVE = 1
        const val POPUP_PREVIEW = 2
        const val POPUP_DATE = 3
        const val POPUP_TIME = 4
        const val POPUP_COUNTRY = 5
        const val MESSAGE_LEVERAGE_POST = 6
        const val MESSAGE_LEVERAGE_COUPON = 7
        const val MESSAGE_VOUCHER = 8
        const val MANAGEMENT_STORE = 9
        const val MANAGEMENT_BUSINESS_INFO = 10
        const val CHAT_LOG_SEARCH_MIGRATION = 11

        const val TAG_POPUPAD = "TAG_POPUPAD"
        const val TAG_POPUPTEMP_SAVE = "TAG_POPUPTEMP_SAVE"
        const val TAG_POPUPPREVIEW = "TAG_POPUPPREVIEW"
        const val TAG_POPUPDATE = "TAG_POPUPDATE"
        const val TAG_POPUPTIME = "TAG_POPUPTIME"
        const val TAG_POPUPCOUNTRY = "TAG_POPUPCOUNTRY"
        const val TAG_POPUPCOUPON = "TAG_POPUPCOUPON"

    }

    /**
     * The adapter reads menuItems directly and keeps no copy, so a later change to the list shows
     * only after a notify call on this adapter.
     */
    var adapter = DevelopMenuAdapter()
    var menuItems: ArrayList<DevelopMenuItem>

    init {
        menuItems = ArrayList()
        menuItems.add(DevelopMenuItem(POPUP_AD, "광고성 메시지 발송 정보등록", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(POPUP_TEMP_SAVE, "임시저장", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(POPUP_PREVIEW, "메시지 미리보기", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(POPUP_DATE, "날짜 선택", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(POPUP_TIME, "시간 선택", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(POPUP_COUNTRY, "국가 선택", "들어가면 메뉴에서 지울게요"))
        menuItems.add(DevelopMenuItem(MESSAGE_LEVERAGE_POST, "메시지 레버러지 목록", "소식"))
        menuItems.add(DevelopMenuItem(MESSAGE_LEVERAGE_COUPON, "메시지 레버러지 목록", "쿠폰"))
        menuItems.add(DevelopMenuItem(MESSAGE_VOUCHER, "메시지 이용권 선택", "UI 다시 확인받기"))
        menuItems.add(DevelopMenuItem(MANAGEMENT_STORE, "매장 관리", "뱃지 초기화"))
        menuItems.add(DevelopMenuItem(MANAGEMENT_BUSINESS_INFO, "비즈니스 정보 등록하기", "뱃지 초기화"))
        menuItems.add(DevelopMenuItem(CHAT_LOG_SEARCH_MIGRATION, "챗로그 검색 마이그레이션 테스트", ""))

        // The adapter is attached only after the list is full, so the first layout pass already
        // sees all twelve rows without any notify call.
        v.recyclerView.setAdapter(adapter);
    }

    override fun createViewBinding(content: View): DebugDevelopLayoutBinding {
        return DebugDevelopLayoutBinding.bind(content)
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvText1: TextView
        var tvText2: TextView
        var itemId: Int = 0

        init {
            tvText1 = itemView.findViewById(android.R.id.text1)
            tvText2 = itemView.findViewById(android.R.id.text2)
        }

        /**
         * The id also goes into the view tag, and the click listener reads it back from there, so
         * a recycled holder reports the row it was bound to last.
         */
        fun bind(itemId: Int, menuName: String, menuDesc: String) {
            tvText1.text = menuName
            tvText2.text = menuDesc
            this.itemId = itemId
            itemView.tag = itemId
            itemView.setOnClickListener { v -> onItemSelected(v.tag as Int) }
        }
    }

    inner class DevelopMenuAdapter : RecyclerView.Adapter<MenuViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false)
            return MenuViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = menuItems.get(position)
            holder.bind(item.id, item.menuName, item.menuDesc)
        }

        override fun getItemCount(): Int {
            return menuItems.size
        }
    }


    inner class DevelopMenuItem(var id: Int, var menuName: String, var menuDesc: String)

    /**
     * Despite the parameter name, the value is the menu item id taken from the view tag. It
     * matches the position only because the ids run 0 to 11 in list order.
     */
    fun onItemSelected(index: Int) {
        EventBus.getDefault().post(DevelopMenuItemSelectedEvent(index))
    }

    /**
     * Carries the chosen menu id to EventBus subscribers; nothing in this layout subscribes to it.
     */
    class DevelopMenuItemSelectedEvent(val index: Int)
}
