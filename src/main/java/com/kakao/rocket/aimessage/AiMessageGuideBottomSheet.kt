/*
 * Shows the AI message prompt guide in a bottom sheet with its own title. The content comes from a
 * binding created in onCreateView and handed to the base class through getContentView. A callback
 * supplied by the caller runs after each dismissal. show adds the sheet only when it is not
 * already present.
 */
package com.kakao.rocket.aimessage

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.AiMessageGuideBottomSheetContentBinding
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiMessageGuideBottomSheet : Hilt_AiMessageGuideBottomSheet(), BaseBottomSheetDialogFragment.UseHeader {

    companion object {
        const val TAG: String = "AiMessageGuideBottomSheet"
        fun newInstance(): AiMessageGuideBottomSheet {
            return AiMessageGuideBottomSheet()
        }
    }

    /**
     * Defaults to a no-op, so onDismiss can invoke it when no listener was set.
     */
    private var onDismissEvent: () -> Unit = {}
    private var _contentBinding: AiMessageGuideBottomSheetContentBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has created the binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created before the base onCreateView runs. It uses the fragment's
        // layoutInflater, not the inflater passed in.
        _contentBinding = AiMessageGuideBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View? {
        return contentBinding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    /**
     * The base dismissal runs first, then the caller's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissEvent.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText: String = getString(R.string.ai_message_prompt_guide_bottom_sheet_title)
        setTitle(titleText)
    }

    fun setOnDismissListener(onDismissEvent: () -> Unit) {
        this.onDismissEvent = onDismissEvent
    }

    fun show(supportFragmentManager: FragmentManager) {
        runCatching {
            // Adds nothing if this instance is already added or another fragment holds TAG, so
            // repeated calls never stack sheets. commitAllowingStateLoss lets the add go through
            // after state is saved. runCatching swallows any exception, so a failed show is
            // silent.
            if (!isAdded && supportFragmentManager.findFragmentByTag(TAG) == null) {
                supportFragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
            }
        }
    }
}
