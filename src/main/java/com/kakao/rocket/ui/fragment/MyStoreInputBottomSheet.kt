/*
 * Presents a single text field inside a bottom sheet and reports the outcome through the fragment
 * result API under TAG. newInstance stores an InputBottomSheetInfo argument; onViewCreated reads
 * it, and initViews then sets up the field, the complete button and sheet dragging. Pressing
 * complete posts Result.Success with the entered text and dismisses the sheet, while every
 * dismissal posts Result.Cancel from onDismiss. The content binding lives from onCreateView to
 * onDestroyView, and a window insets callback moves the dialog along with the keyboard.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystoreInputBottomSheetBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import android.content.DialogInterface
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyStoreInputBottomSheet : Hilt_MyStoreInputBottomSheet(), BaseBottomSheetDialogFragment.UseHeader {
    private var _contentBinding: MystoreInputBottomSheetBinding? = null
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun getContentView(): View = contentBinding.root

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    /**
     * When the sheet collapses, focus leaves the field and the keyboard is hidden before the base
     * handling runs.
     */
    override fun onCollapsed() {
        contentBinding.etExtraInfo.clearFocus()
        hideKeyboard()
        super.onCollapsed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _contentBinding = MystoreInputBottomSheetBinding.inflate(layoutInflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading contentBinding throws until onCreateView inflates a new binding.
        _contentBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after a completed input, so in that case a
        // Cancel result follows the Success result under the same key.
        setFragmentResult(TAG, Bundle().apply {
            putSerializable("result", Result.Cancel)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument the views stay as inflated and the sheet remains open.
        arguments?.getParcelable<InputBottomSheetInfo>("inputBottomSheetInfo")?.let {
            initViews(contentBinding, it)
        }
    }

    private fun initViews(binding: MystoreInputBottomSheetBinding, info: InputBottomSheetInfo) {
        setUpKeyboardAnimationSync()
        // The sheet container is looked up in the dialog so its BottomSheetBehavior can be toggled
        // from the scroll listener.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Sheet dragging is disabled only while the content can scroll both ways
        binding.root.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val canScrollUp = binding.root.canScrollVertically(-1)
            val canScrollDown = binding.root.canScrollVertically(1)
            // For example, when the content is scrolled to the very top, canScrollUp is false and
            // the sheet can be dragged; in the middle of long content both checks are true and
            // dragging is off.
            behavior.isDraggable = !canScrollUp || !canScrollDown
        })
        setTitle(info.title)
        binding.etExtraInfo.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // With an initial text of "abc", the button stays disabled for "abc" or
                        // for empty input and becomes enabled for "abcd"; a null Editable also
                        // disables it.
                        binding.btnComplete.isEnabled = s?.let { it.isNotEmpty() && it.toString() != info.editText } ?: false
                    }
                }
            )
            this.labelText = info.labelText
            this.placeholderText = info.placeholderText
            this.counterMaxLength = info.maxLength
            this.maxLength = info.maxLength
            this.setText(Editable.Factory.getInstance().newEditable(info.editText))
            Views.preventParentScrollInterception(this)
            this.requestFocusOnEditText()
            this.showSoftInputDelayed()
        }
        // The entered text is stored under "value", next to the Success marker under "result".
        binding.btnComplete.setOnClickListener {
            setFragmentResult(TAG, Bundle().apply {
                putSerializable("result", Result.Success)
                putString("value", binding.etExtraInfo.getText().toString())
            })
            dismissAllowingStateLoss()
        }
    }

    // Moves the dialog along with the keyboard animation
    private fun setUpKeyboardAnimationSync() {
        // Without a window there is nothing to move, so no callback is installed.
        val decorView = dialog?.window?.decorView ?: return
        // These values are shared by the callbacks below: onPrepare records the bottom of lContent
        // before the insets change, and onStart records it after the new layout.
        var startBottom = 0
        var endBottom = 0
        // DISPATCH_MODE_STOP stops this insets animation from being dispatched on to the decor
        // view's children.
        ViewCompat.setWindowInsetsAnimationCallback(
            decorView,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    super.onPrepare(animation)
                    startBottom = binding.lContent.bottom
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    endBottom = binding.lContent.bottom
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    val imeInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Only an animation that includes the IME type drives the offset; otherwise
                    // the insets pass through unchanged.
                    val imeAnimation = runningAnimations.firstOrNull {
                        it.typeMask and WindowInsetsCompat.Type.ime() != 0
                    } ?: return insets
                    // The decor view starts offset by the whole layout change and eases to zero.
                    // With startBottom 1000, a bottom inset of 48 and endBottom 700, distance is
                    // 348, which gives an offset of 261 at fraction 0.25 and 0 at fraction 1.
                    val distance = startBottom + imeInset.bottom - endBottom
                    decorView.translationY =
                        distance * (1 - imeAnimation.interpolatedFraction)
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // An animation that ends before completion would leave a partial offset, so
                    // the offset is reset to zero.
                    if (animation.fraction < 1f) {
                        decorView.translationY = 0f
                    }
                }
            }
        )
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Failures from the transaction are discarded by runCatching, and TAG serves as both the
        // fragment tag and the result key.
        runCatching {
            supportFragmentManager.beginTransaction()
                .add(this, TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "MyStoreInputBottomSheet"

        fun newInstance(inputBottomSheetInfo: InputBottomSheetInfo): MyStoreInputBottomSheet {
            return MyStoreInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("inputBottomSheetInfo", inputBottomSheetInfo)
                }
            }
        }
    }

    /**
     * Serialized under "result" in every bundle this sheet posts.
     */
    enum class Result {
        Success,
        Cancel
    }
}
