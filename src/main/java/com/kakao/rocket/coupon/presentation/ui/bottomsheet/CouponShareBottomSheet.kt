/*
 * Shows a share sheet for one coupon. newInstance packs a profile id, coupon id and permalink into
 * the fragment arguments, and onViewCreated reads them back with the same keys. There are three
 * actions. Attaching to a message or a post starts an activity built from the ids. Copying puts
 * the permalink on the system clipboard. Each action logs its own tracker event before it runs and
 * dismisses the sheet afterwards.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.CouponShareBottomSheetContentBinding
import com.kakao.rocket.tracker.CouponDetailShareCloseEvent
import com.kakao.rocket.tracker.CouponDetailAttachToMessageClickEvent
import com.kakao.rocket.tracker.CouponDetailAttachToPostClickEvent
import com.kakao.rocket.tracker.CouponDetailDownloadUrlCopyClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment.UseHeader
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponShareBottomSheet : Hilt_CouponShareBottomSheet(), NonObservingBaseViewModel, UseHeader {
    private var _contentBinding: CouponShareBottomSheetContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalArgumentException.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    companion object {
        fun newInstance(profileId: Long, couponId: Long, permalink: String): CouponShareBottomSheet {
            return CouponShareBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong(StringKeySet.profile_id, profileId)
                    putLong("coupon_id", couponId)
                    // This key must match the one read in onViewCreated, or the copy action falls
                    // back to an empty link.
                    putString("permal_link", permalink)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    override fun dismissEvent() {
        Tracker.track(CouponDetailShareCloseEvent)
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView because getContentView reads this binding.
        _contentBinding = CouponShareBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.share_action)
        setTitle(title)

        // Defaults used when arguments is null: both ids stay 0 and the link stays empty, yet
        // every button remains active with these values.
        var profileId = 0L
        var couponId = 0L
        var permalLink = ""

        arguments?.let {
            profileId = it.getLong(StringKeySet.profile_id)
            couponId = it.getLong("coupon_id")
            // A missing string becomes an empty link, so copying then puts empty text on the
            // clipboard.
            permalLink = it.getString("permal_link") ?: ""
        }

        contentBinding.tvMessageAttach.setOnGentleClickListener {
            Tracker.track(CouponDetailAttachToMessageClickEvent)
            // If the fragment is detached and context is null, the handler returns early. The
            // tracker event has already been sent, but no activity starts and the sheet stays
            // open.
            val shareIntent = context?.let { MessageSenderActivity.getIntentForAttachCoupon(it, profileId, couponId) } ?: return@setOnGentleClickListener
            startActivity(shareIntent)
            dismiss()
        }

        contentBinding.tvPostAttach.setOnGentleClickListener {
            Tracker.track(CouponDetailAttachToPostClickEvent)
            val intent = context?.let { PostWriteActivity.getIntent(it, profileId, couponId) } ?: return@setOnGentleClickListener
            startActivity(intent)
            dismiss()
        }

        contentBinding.tvUrlCopy.setOnGentleClickListener {
            Tracker.track(CouponDetailDownloadUrlCopyClickEvent)
            copyUrl(permalLink)
            dismiss()
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss permits adding after state is saved; failures are printed
            // and the sheet is simply not shown.
            supportFragmentManager.beginTransaction()
                .add(this, "CouponShareBottomSheet")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * lifecycleScope uses the main immediate dispatcher, so when called from a click on the main
     * thread the clip is set before the caller's dismiss runs; the coroutine is cancelled if the
     * lifecycle is already destroyed.
     */
    private fun copyUrl(permalink: String) = lifecycleScope.launch {
        // Uses the application context, so copying does not depend on the fragment still being
        // attached.
        val clipBoard = GlobalApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // One plain-text item holding the permalink, under a fixed label.
        val url = ClipData("talkChannelCouponUrl", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), ClipData.Item(permalink))
        clipBoard.setPrimaryClip(url)
    }
}
