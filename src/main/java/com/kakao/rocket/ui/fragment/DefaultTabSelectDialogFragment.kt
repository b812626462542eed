/*
 * Shows a bottom-anchored dialog for picking a profile's default tab. The factory flattens every
 * tab into its key followed by its title in one string array stored in the arguments.
 * onActivityCreated rebuilds an ordered key-to-title map from that array and passes it, with the
 * selected key, to the layout. onCreateDialog builds the layout first if needed so its view can be
 * set as the dialog content. onStart then pins the window to the bottom at full width with content
 * height.
 */
package com.kakao.rocket.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.ProfileTab
import com.kakao.rocket.ui.layout.DefaultTabSelectLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent

/**
 * 프로필에서의 대표탭 선택 다이얼로그
 */
class DefaultTabSelectDialogFragment : BaseDialogFragment<DefaultTabSelectLayout>() {
    companion object {
        fun getDialogInstance(profileTabs: List<ProfileTab>, selectedKey: String?): DefaultTabSelectDialogFragment {
            return DefaultTabSelectDialogFragment().apply {
                val tabList = mutableListOf<String>()
                // Pairs stay adjacent, so tabs A and B give [keyA, titleA, keyB, titleB], which
                // the reader below depends on.
                profileTabs.forEach { profileTab ->
                    arrayOf(profileTab.key, profileTab.title).also {
                        tabList.addAll(it)
                    }
                }

                val topTabs = tabList.toTypedArray()
                val bundle = Bundle().apply {
                    putStringArray("default_tabs", topTabs)
                    putString("selected_key", selectedKey)
                }
                arguments = bundle
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.apply {
            val names = getStringArray("default_tabs") ?: arrayOf()
            // The array holds key/title pairs one after the other
            val tabs = LinkedHashMap<String, String>()
            // Stepping by two reads each key at an even index and its title right after it.
            // LinkedHashMap keeps the tabs in array order, and a repeated key keeps its first
            // position but takes the later title.
            for (i in 0 until names.size step 2) {
                tabs[names[i]] = names[i + 1]
            }
            val selectedKey = getString("selected_key") ?: ""
            layout?.notifyDataSetChanged(tabs, selectedKey)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.d("onCreateDialog - layout :  $layout")
        // The layout must exist here because setContentView below dereferences it with !!.
        if (layout == null) {
            doCreateLayout()
        }

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.Dialog_Slide_Animation)
        }
        dialog.setContentView(layout!!.view)

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart so the dialog's window takes bottom gravity, full width and
        // wrap-content height.
        dialog?.window?.also {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
    }

    /**
     * Subscribes to EventBus subscriber-exception events and ignores them.
     */
    @Subscribe
    fun onSubscriberExceptionEvent(event: SubscriberExceptionEvent) { // nothing!!
    }
}
