/*
 * Supplies the two pages of the template pager. Position 0 is a message list, and any other
 * position is a template fragment that receives templateId under the "template_id" argument. Both
 * fragments have their options menu turned off, so only the host activity's menu shows.
 */
package com.kakao.rocket.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment

class MessageTemplateTabAdapter(
    fragmentActivity: FragmentActivity,
    val templateId: Long
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Fixed at two, matching the two tab titles set by the activity's mediator.
     */
    override fun getItemCount() = 2
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            TemplateMessageListFragment.newInstance().apply {
                setHasOptionsMenu(false)
                setMenuVisibility(false)
            }
        } else {
            MessageTemplateFragment().apply {
                setHasOptionsMenu(false)
                setMenuVisibility(false)
                arguments = Bundle().apply {
                    putLong("template_id", templateId)
                }
            }
        }
    }
}
