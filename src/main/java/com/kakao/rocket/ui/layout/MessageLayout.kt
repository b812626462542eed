/*
 * Shows the details of one message. setUpViews fills a header from a Message, chooses which of two
 * action buttons to show for its status code, and reports their clicks through
 * MessageLayoutEventListener. setUpViewPager builds two tabs bound to a pager whose
 * TabPagerAdapter serves a detail fragment, then a content fragment. The message field is shared
 * state: setUpViews assigns it and then invalidates the options menu, so onCreateOptionsMenu can
 * decide again whether to add the statistics item, and onOptionsItemSelected reads that message
 * when the item is tapped.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.graphics.Typeface
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.MessageLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.setTextColorRes
import com.kakao.rocket.extension.visible
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.ui.activity.MessageStatisticsActivity
import com.kakao.rocket.ui.fragment.MessageContentFragment
import com.kakao.rocket.ui.fragment.MessageDetailFragment
import org.apache.commons.lang3.StringUtils

@LayoutId(R.layout.message_layout)
class MessageLayout(activity: Activity) :
        AbsLayout<MessageLayoutBinding>(activity) {

    /**
     * Assigned only in setUpViews. onCreateOptionsMenu checks isInitialized before reading it,
     * while onOptionsItemSelected and the click handlers assume it is already set.
     */
    lateinit var message: Message
    var profileId: Int = 0
    /**
     * Read lazily inside the click lambdas, so it must be assigned before any action button is
     * tapped or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var messageLayoutEventListener: MessageLayoutEventListener

    override fun createViewBinding(content: View): MessageLayoutBinding =
            MessageLayoutBinding.bind(content)

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {

        // Before setUpViews has run, no statistics item is added; setUpViews then calls
        // invalidateOptionsMenu so this runs again with a message.
        if (this::message.isInitialized) {
            // The statistics item is added only when the status is none of CS1, CS2, CS99 or CS98
            // and the attach type is neither carousel kind; a CS4 message with a plain attach type
            // gets it, a CS2 message does not.
            if (MessageStatus.CS1 != message.statusCode &&
                    MessageStatus.CS2 != message.statusCode &&
                    MessageStatus.CS99 != message.statusCode &&
                    MessageStatus.CS98 != message.statusCode &&
                    !MessageAttachType.isCarouselCommerce(message.attachType) &&
                    !MessageAttachType.isCarouselFeed(message.attachType)) {
                inflater?.inflate(R.menu.message_statistics_activity, menu)
            }
        }

        // Returns true even when nothing was inflated, so the menu is still shown, just empty.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.stat -> {
                // profileId is nullable, so a missing id is passed on as null instead of throwing.
                activity.startActivity(MessageStatisticsActivity.getIntent(context, message.profileId?.toInt(), message.messageId))
            }

            android.R.id.home -> {
                activity.onBackPressed()
            }
        }
        return true
    }



    fun setUpViewPager() {
        // Clears old tabs so that calling this again does not append a second pair.
        V.tabLayout.removeAllTabs()

        V.tabLayout.addTab(V.tabLayout.newTab().setText("발송내역"))
        V.tabLayout.addTab(V.tabLayout.newTab().setText("메시지 내용"))

        // These casts assume the TabLayout's internal view tree: child 0 holds one LinearLayout
        // per tab, whose child 1 is the label TextView. A different tree throws ClassCastException
        // here.
        val vg: LinearLayout = V.tabLayout.getChildAt(0) as LinearLayout
        val tabsContainer = vg.getChildAt(0) as LinearLayout
        val first = tabsContainer.getChildAt(1) as TextView
        first.setTypeface(Typeface.DEFAULT_BOLD)

        // The page count comes from the tabs just added, two, so each tab index maps to one
        // adapter position.
        val viewPagerAdapter = TabPagerAdapter(fragmentManager, V.tabLayout.tabCount)
        V.pager.adapter = viewPagerAdapter
        // Pager swipes select the matching tab, and tab taps move the pager through onTabSelected
        // below, which keeps both in sync in either direction.
        V.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(V.tabLayout))
        V.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                V.pager.currentItem = tab.position
                val tabCount = V.tabLayout.tabCount
                // Each tab's label is compared with the selected tab's text: the match becomes
                // bold and the rest become plain. Two tabs with the same label would both turn
                // bold.
                for (i in 0 until tabCount) {
                    val vg: LinearLayout = V.tabLayout.getChildAt(0) as LinearLayout
                    val tabsContainer_selected = vg.getChildAt(i) as LinearLayout
                    val textView_selected: TextView = tabsContainer_selected.getChildAt(1) as TextView
                    if (textView_selected.text == tab.text) {
                        textView_selected.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        textView_selected.setTypeface(Typeface.DEFAULT)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setUpViews(message: Message) {
        this.message = message
        // Must come after the assignment above so the menu is rebuilt against this message.
        invalidateOptionsMenu()

        val messageHeader = V.header
        messageHeader.txtId.text = message.messageId.toString()

        val sentBySnackOrMoment = message.isSentBySnackOrMoment()

        if (sentBySnackOrMoment) {
            // Invisible rather than gone, so the header keeps its layout space.
            messageHeader.txtCreatedDate.invisible()
        } else {
            messageHeader.txtCreatedDate.visible()
            messageHeader.txtCreatedDate.text = String.format(activity.getString(R.string.message_detail_date), message.getFormatedModifiedTime())
        }

        // Reset first so a VOD badge from an earlier call does not remain when this message has no
        // VOD thumbnail.
        messageHeader.imgVod.visibility = View.GONE
        val thumbnailUrl = message.getThumbnailUrl()
        // Three cases: a non-blank URL shows the loaded image; no URL with status CS1 shows the
        // no-image placeholder; any other status hides both image views.
        if (StringUtils.isNotBlank(thumbnailUrl)) {
            Glide.with(context)
                    .load(thumbnailUrl).into(messageHeader.imgThumbnail)
            messageHeader.imgThumbnail.visibility = View.VISIBLE
            messageHeader.imgNoImage.visibility = View.GONE
            if (message.hasVodThumbnail()) {
                messageHeader.imgVod.visibility = View.VISIBLE
            }
        } else if (MessageStatus.CS1 == message.statusCode) {
            messageHeader.imgThumbnail.visibility = View.GONE
            messageHeader.imgNoImage.visibility = View.VISIBLE
        } else {
            messageHeader.imgThumbnail.visibility = View.GONE
            messageHeader.imgNoImage.visibility = View.GONE
        }


        messageHeader.txtMessageType.text = (MessageAttachType.displayText(message.attachType))
        messageHeader.txtMessageStatus.text = message.statusCode?.getName(context)
        messageHeader.txtMessageText.text = message.getTextMessageOrTitle()

        // CS99 and CS98 replace the start date with a fixed notice and hide the end-date row.
        val replacementText: String? = when (message.statusCode) {
            MessageStatus.CS99 -> activity.getString(R.string.message_please_check_pc_moment)
            MessageStatus.CS98 -> activity.getString(R.string.message_please_check_mobile_moment)
            else -> null
        }
        if (replacementText != null) {
            messageHeader.txtStartAt.text = ": ${replacementText}"
            messageHeader.layoutEndAt.gone()
        } else {
            // With a null sendStartAt the field is not written and keeps whatever text it already
            // had.
            if (message.sendStartAt != null) {
                messageHeader.txtStartAt.text = message.getFormatedStartAt()
            }
            if (message.sendEndAt != null) {
                messageHeader.txtEndAt.text = message.getFormatedEndAt()
                messageHeader.layoutEndAt.visible()
            } else {
                messageHeader.layoutEndAt.gone()
            }
        }

        // Both buttons start hidden so that each status branch below turns on only the ones it
        // needs.
        V.messageDetailButtonLayout.visibility = View.VISIBLE
        V.messageDetailButton1.visibility = View.GONE
        V.messageDetailButton2.visibility = View.GONE




        if (MessageStatus.CS1 == message.statusCode) {
            V.messageDetailButton2.text = "수정하기"
            // The edit button is hidden for unsupported or non-writable attach types, and the same
            // rule repeats for CS4, CS40 and CS98.
            V.messageDetailButton2.visibility = (if (message.unSupportedType || !MessageAttachType.isWritableMessage(message.attachType)) View.GONE else View.VISIBLE)
            setOnMessageDetailButton2Clicked {
                messageLayoutEventListener.onModifyButtonClick()
            }

        } else if (MessageStatus.CS2 == message.statusCode || MessageStatus.CS3 == message.statusCode) {
            V.messageDetailButton2.text = "발송 일시중지"
            V.messageDetailButton1.visibility = View.VISIBLE
            V.messageDetailButton2.visibility = View.VISIBLE
            // For CS2 or CS3, the second button asks the listener to move the message to "CS4".
            setOnMessageDetailButton2Clicked {
                messageLayoutEventListener.onStatusButtonClick("CS4")
            }

        } else if (MessageStatus.CS4 == message.statusCode) {
            V.messageDetailButton2.text = "수정하기"
            V.messageDetailButton1.visibility = View.VISIBLE
            V.messageDetailButton2.visibility = (if (message.unSupportedType || !MessageAttachType.isWritableMessage(message.attachType)) View.GONE else View.VISIBLE)
            setOnMessageDetailButton2Clicked {
                messageLayoutEventListener.onModifyButtonClick()
            }

        } else if (MessageStatus.CS6 == message.statusCode) {
            // CS6 shows only the first button, so its click below sends "CS10" instead of "CS9".
            V.messageDetailButton1.visibility = View.VISIBLE

        } else if (MessageStatus.CS40 == message.statusCode) {
            V.messageDetailButton2.text = "다시 작성"
            V.messageDetailButton2.visibility = (if (message.unSupportedType || !MessageAttachType.isWritableMessage(message.attachType)) View.GONE else View.VISIBLE)
            setOnMessageDetailButton2Clicked {
                messageLayoutEventListener.onModifyButtonClick()
            }

        } else if (MessageStatus.CS98 == message.statusCode) {
            V.messageDetailButton2.text = "수정하기"
            V.messageDetailButton2.visibility = (if (message.unSupportedType || !MessageAttachType.isWritableMessage(message.attachType)) View.GONE else View.VISIBLE)
            setOnMessageDetailButton2Clicked {
                messageLayoutEventListener.onModifyButtonClick()
            }

        }

        // The first button's style depends on whether the second is showing: paired, it takes the
        // bg_message_detail_button1 style; alone, the bg_message_detail_button2 style.
        if (V.messageDetailButton2.visibility == View.VISIBLE) {
            V.messageDetailButton1.background = ContextCompat.getDrawable(context, R.drawable.bg_message_detail_button1)
            V.messageDetailButton1.setTextColorRes(R.color.white100)
        } else {
            V.messageDetailButton1.background = ContextCompat.getDrawable(context, R.drawable.bg_message_detail_button2)
            V.messageDetailButton1.setTextColorRes(R.color.black_333333)
        }

        // swipe refresh only while the app bar is fully expanded
        V.swipeContainer.setEnabled(false)
        V.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            V.swipeContainer.setEnabled(verticalOffset == 0)
        })

        V.layoutMessage.visibility = View.VISIBLE

        // Each status reaches this handler, but it only fires while the first button is visible:
        // "CS10" for CS6 and "CS9" for every other status.
        disposable.add(RxView.clicks(V.messageDetailButton1).subscribe {
            messageLayoutEventListener.onStatusButtonClick(if (MessageStatus.CS6 == message.statusCode) "CS10" else "CS9")
        })
        // With no visible button, for example CS99, the whole bar is hidden and the pager's
        // margins are set to zero.
        if(V.messageDetailButton1.visibility != View.VISIBLE && V.messageDetailButton2.visibility != View.VISIBLE){
            V.messageDetailButtonLayout.visibility = View.GONE
            val params = V.pager.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
        }


    }

    /**
     * Subscribes to clicks on the second button through the inherited disposable, so the action
     * runs on each tap.
     */
    private fun setOnMessageDetailButton2Clicked(action: () -> Unit) {
        disposable.add(RxView.clicks(V.messageDetailButton2).subscribe {
            action()
        })
    }

    /**
     * The host implements this to react to edit requests and to status changes given as status
     * code strings.
     */
    interface MessageLayoutEventListener {
        fun onModifyButtonClick()

        fun onStatusButtonClick(status: String)
    }


    /**
     * The FragmentManager must not be null; the !! throws NullPointerException before the adapter
     * is created.
     */
    class TabPagerAdapter(fm: FragmentManager?, private val tabCount: Int) : FragmentStatePagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment
        {
            // Position 0 is the detail fragment, and every other position falls to the content
            // fragment. A new fragment is created on each call.
            return when(position) {
                0 -> MessageDetailFragment()
                else -> {
                    MessageContentFragment()
                }
            }
        }

        override fun getCount(): Int {
            return tabCount
        }
    }
}
