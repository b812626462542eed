/*
 * Builds and drives a design-system dialog inside a given Dialog and Window. Settings arrive
 * first, usually through Params.apply, which mostly stores them in fields. setupView then inflates
 * LayoutDialogBinding into the window and fills title, message, sub message, content, check box,
 * list and buttons from those fields in a fixed order. Button and list clicks pass through a
 * delayed dismiss step before the caller's listener runs, and callback classes decide whether the
 * dialog is also cancelled or dismissed. After setup, a few setters update live views, and
 * onConfigurationChanged rebuilds sizing, buttons and scroll shadows.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.core.designsystem.component.topshadow.SupportShadowNestedScrollChangeListener
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow
import com.kakao.rocket.core.designsystem.databinding.DialogContentBinding
import com.kakao.rocket.core.designsystem.databinding.DialogContentEditBinding
import com.kakao.rocket.core.designsystem.databinding.DialogContentListBinding
import com.kakao.rocket.core.designsystem.databinding.DialogProgressViewBinding
import com.kakao.rocket.core.designsystem.databinding.LayoutDialogBinding
import com.kakao.rocket.core.designsystem.databinding.LayoutDialogButtonsBinding
import com.kakao.rocket.core.designsystem.databinding.LayoutDialogButtonsVerticalBinding
import com.kakao.rocket.core.designsystem.util.MetricsUtils
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.util.setOnGentleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * 취소/확인 Callback 처리용 메서드 모음
 */
fun Bundle?.isChecked(): Boolean = this?.getBoolean("isChecked", false) ?: false

/**
 * Holds all dialog state as mutable fields. binding and the button references exist only after
 * setupView, so methods that only store values belong before it and methods that touch views
 * belong after it.
 */
class DialogController(
    private val context: Context,
    internal val dialog: Dialog,
    private val window: Window?,
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var titleA11yFocusOnInit: Boolean = true
    /**
     * Assigned in setupWindow. Reading it earlier, as setWindowsize, onConfigurationChanged or the
     * positive callback do, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: LayoutDialogBinding
    /**
     * Starts as the view given to setContentView(View). initContentContainer replaces it with
     * whatever createDefinedLayout returned, so after setup it points at the content actually
     * shown. showSoftInput and the positive callback search this view for R.id.text_field.
     */
    internal var contentView: View? = null
    private var customView: View? = null
    private var customTitleView: View? = null
    private var buttonNegativeText: CharSequence? = null
    private var buttonPositiveText: CharSequence? = null
    private var buttonNeutralText: CharSequence? = null
    /**
     * Filled each time initButtons inflates a button layout and replaced on every rebuild. They
     * are null until then, so getButton and the setters built on it do nothing before setupView.
     */
    private var buttonPositive: Button? = null
    private var buttonNegative: Button? = null
    private var buttonNeutral: Button? = null
    private var title: CharSequence? = null
    private var subtitle: CharSequence? = null
    private var message: CharSequence? = null
    private var subMessage: CharSequence? = null
    private var checkBoxMessage: CharSequence? = null
    private var isCheckBoxChecked: Boolean = false
    private var onCheckChanged: ((Boolean) -> Unit)? = null
    /**
     * When true, the button named by buttonEnabledSet is enabled exactly when the check box is
     * checked, both at build time and on each toggle.
     */
    private var isCheckBoxForAgree: Boolean = false
    /**
     * Built by setPositiveButton and its siblings. Each wraps the caller's listener in
     * checkDismissOnButtonClicked, and setButton attaches it to the inflated button.
     */
    private var negativeButtonClickListener: ((dialog: Dialog) -> Unit)? = null
    private var positiveButtonClickListener: ((dialog: Dialog) -> Unit)? = null
    private var neutralButtonClickListener: ((dialog: Dialog) -> Unit)? = null
    private var tvTitle: TextView? = null
    private var isTitleSingleLine: Boolean = false
    /**
     * 0 matches none of the DialogInterface BUTTON_ constants, which are negative, so by default
     * getButton returns null and no button takes focus.
     */
    private var focusOnButtonId: Int = 0
    private var buttonTextColor: ColorStateList? = null
    /**
     * When set, takes priority over the text field, the progress view and contentView in
     * createDefinedLayout.
     */
    private var contentViewResId: Int? = null
    /**
     * The list click listener after setAdapter has wrapped it in the delayed dismiss step. It is
     * null when no listener was given.
     */
    private var mListener: ((Int) -> Unit)? = null
    private var adapter: DialogListAdapter? = null
    private var listView: RecyclerView? = null
    private var tvMessage: TextView? = null
    private var background: Drawable? = null
    private var isScrollbarFadingEnabled = true

    @Deprecated("no custom allowed")
    private var maxHeight: Int = 0

    /**
     * When not 0, setWindowsize fixes the container width to this many pixels. At 0 the width is
     * capped by dialog_width_max instead.
     */
    @Deprecated("no custom allowed")
    internal var maxWidth: Int = 0

    @Deprecated("no custom allowed")
    private var titleLayout: LinearLayout? = null

    @Deprecated("profileView를 :core:ui 로 옮긴 후 내부 관리")
    private var titleImageView: View? = null

    @Deprecated("no custom allowed.")
    private var viewSpacingSpecified: Boolean = false

    @Deprecated("no custom allowed.")
    private var messageCustomizer: MessageCustomizer? = null
    private var onViewInflated: ((View) -> Unit)? = null
    /**
     * Read by the button callbacks. When true, they cancel or dismiss the dialog, if it is still
     * showing, before calling the listener.
     */
    var isForceCancelable: Boolean = true
    /**
     * Setting true also enables cancel on outside touch. Setting false does not change the
     * outside-touch flag here.
     */
    var cancelable: Boolean = false
        set(value) {
            field = value
            dialog.setCancelable(value)
            if (value)
                dialog.setCanceledOnTouchOutside(true)
        }
    /**
     * Selects the text field content in createDefinedLayout and makes the positive callbacks read
     * the field's text.
     */
    internal var isTextFieldVisible: Boolean = false
    private var isProgressVisible: Boolean = false
    private var isScrollOnVertical: Boolean = false
    /**
     * -1 for both values means unset. Params.apply turns the progress view on when initalProgress
     * is 0 or more, or when progressIndeterminate is non-null.
     */
    private var initalProgress: Int = -1
    private var maxProgress: Int = -1
    private var progressText: String? = null
    private var progressIndeterminate: Boolean? = null
    private var onTextFieldInflated: ((
        Dialog,
        TextField,
        DialogController
    ) -> Unit)? = null
    private var progressBinding: DialogProgressViewBinding? = null
    /**
     * When true, button presses dismiss after DELAY_FOR_SELECTION_FEEDBACK before the listener
     * runs. When false, the callback runs at once.
     */
    private var isDismissOnButtonClicked: Boolean = true
    private var dismissOnListItemClicked: Boolean = true
    /**
     * Pair of button id and its default enabled state, applied by initButtons after every rebuild.
     */
    internal var buttonEnabledSet: Pair<Int, Boolean>? = null
    private val buttonMarginVertical: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dialog_margin_vertical)
    }
    var onShowListener: OnShowListener? = null
    private var containerVerticalPaddingDp: Int = -1
    /**
     * Inflates the horizontal button row into parent and rebinds the three button references to
     * the new views. Without a neutral text, the neutral button is hidden. setButton still hides
     * the other two when their text is null or empty.
     */
    private fun addButtonsHorizontally(parent: LinearLayout, hasNeutral: Boolean) {
        parent.orientation = LinearLayout.HORIZONTAL

        LayoutDialogButtonsBinding.inflate(inflater, parent, true).apply {
            buttonPositive = btnPositive
            buttonNegative = btnNegative
            buttonNeutral = btnNeutral

            if (hasNeutral) {
                setButton(btnPositive, BUTTON_POSITIVE, buttonPositiveText, positiveButtonClickListener)
                setButton(btnNegative, BUTTON_NEGATIVE, buttonNegativeText, negativeButtonClickListener)
                setButton(btnNeutral, BUTTON_NEUTRAL, buttonNeutralText, neutralButtonClickListener)
            } else {
                setButton(btnPositive, BUTTON_POSITIVE, buttonPositiveText, positiveButtonClickListener)
                setButton(btnNegative, BUTTON_NEGATIVE, buttonNegativeText, negativeButtonClickListener)
                btnNeutral.isVisible = false
            }
            requestFocusOnButton()
        }
    }

    /**
     * @param dp container 의 위, 아래 패딩 값을 정수로 설정 (dp unit), 음수이면 적용하지 않음
     */
    fun setContainerVerticalPaddingDp(dp: Int) {
        containerVerticalPaddingDp = dp
    }

    /**
     * Converts the dp value with the system display density, not the context's. For example, 16 dp
     * at density 2.75 gives 44 px, applied to top and bottom while left and right padding stay as
     * inflated.
     */
    private fun applyContainerVerticalPaddingOverride() {
        if (containerVerticalPaddingDp < 0) return
        val paddingPx = (containerVerticalPaddingDp * Resources.getSystem().displayMetrics.density).toInt()
        binding.container.setPadding(
            binding.container.paddingLeft,
            paddingPx,
            binding.container.paddingRight,
            paddingPx,
        )
    }

    /**
     * With dismissal on, waits DELAY_FOR_SELECTION_FEEDBACK ms on the main thread, then dismisses
     * the dialog if it is still showing and runs callback. If the dialog's context yields no
     * activity, or the activity is destroyed by then, neither happens. With dismissal off,
     * callback runs immediately and any closing is left to it. Each call launches in a new
     * CoroutineScope not tied to the dialog, so the delayed block still runs after the dialog is
     * gone, and only the activity check decides what it does.
     */
    private fun checkDismissOnButtonClicked(callback: DismissCallback) {
        if (isDismissOnButtonClicked) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(DELAY_FOR_SELECTION_FEEDBACK)
                val activity = dialog.context.getActivity()
                if (activity != null && !activity.isDestroyed) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    callback.onDismiss()
                }
            }
        } else {
            callback.onDismiss()
        }
    }

    /**
     * Same delayed dismiss as checkDismissOnButtonClicked, but for list item clicks: it is
     * controlled by dismissOnListItemClicked and takes a plain lambda.
     */
    private fun checkDismissOnListItemClicked(callback: () -> Unit) {
        if (dismissOnListItemClicked) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(DELAY_FOR_SELECTION_FEEDBACK)
                val activity = dialog.context.getActivity()
                if (activity != null && !activity.isDestroyed) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    callback()
                }
            }
        } else {
            callback()
        }
    }

    /**
     * Picks the content view in fixed priority: the inflated contentViewResId, then the text field
     * layout, then the progress layout, then the view from setContentView(View). Returns null when
     * none applies, and each call inflates anew.
     */
    private fun createDefinedLayout(): View? {
        contentViewResId?.let {
            // Inflated without a parent, so the root's layout_ attributes are dropped.
            // initContentContainer supplies MATCH_PARENT params when it adds the view.
            val inflatedContentView = inflater.inflate(it, null)
            onViewInflated?.invoke(inflatedContentView)
            return inflatedContentView
        }

        if (isTextFieldVisible) {
            val inflated = DialogContentEditBinding.inflate(inflater)
            // Hands the caller the dialog, the new TextField and this controller before the view
            // is attached anywhere.
            onTextFieldInflated?.invoke(dialog, inflated.textField, this)
            return inflated.root
        }

        if (isProgressVisible) {
            val inflated = DialogProgressViewBinding.inflate(inflater)
            // Kept so updateProgress, updateProgressText and the progress setters can reach the
            // bar later. It stays null for every other content kind.
            progressBinding = inflated
            // Params.apply copies maxProgress 100 by default, so initalProgress 30 shows 30 of
            // 100. progressIndeterminate overrides the bar only when it is non-null.
            inflated.progressBar.progress = initalProgress
            inflated.progressBar.max = maxProgress
            progressIndeterminate?.let {
                inflated.progressBar.isIndeterminate = it
            }
            inflated.txtProgress.text = progressText
            // The text line shows only for non-empty progressText. updateProgressText can show it
            // later.
            inflated.txtProgress.isVisible = progressText.isNullOrEmpty()
                .not()
            inflated.txtProgress.setTextColor(context.getColor(R.color.daynight_gray550s))
            return inflated.root
        }

        return contentView
    }

    /**
     * Rebuilds the button area from scratch and runs again from onConfigurationChanged. Before
     * removing the old views, it keeps the enabled state of the buttonEnabledSet button, so a
     * button enabled by caller code stays enabled after rotation. For example, with
     * (BUTTON_POSITIVE, false), the first build disables the button. The caller then enables it,
     * and the rebuild sees prevEnabled true and keeps it on.
     */
    private fun initButtons() {
        val hasValidButton = binding.buttonContainer.childCount > 0
        val prevEnabled: Boolean? = if (hasValidButton) {
            buttonEnabledSet?.first?.let {
                getButton(it)?.isEnabled
            }
        } else null

        binding.buttonContainer.apply {
            removeAllViews()
            // With all three texts set, buttons stack vertically in portrait or at sw600 and
            // above, and sit horizontally only in landscape below sw600. An empty but non-null
            // text still counts here, though setButton then hides that button.
            if (buttonNegativeText != null && buttonNeutralText != null && buttonPositiveText != null) {
                isVisible = true

                if (this@DialogController.context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE ||
                    MetricsUtils.isOverSW600(this@DialogController.context)
                ) {
                    setButtonsVertically(this, true)
                } else {
                    addButtonsHorizontally(this, true)
                }

                // The vertical path does not request focus itself, so this call covers it. The
                // horizontal path has already done so.
                requestFocusOnButton()
            } else if (buttonNegativeText != null || buttonNeutralText != null || buttonPositiveText != null) {
                isVisible = true
                addButtonsHorizontally(this, false)
            } else {
                isVisible = false
            }
        }

        // With isCheckBoxForAgree, the check box state wins. Otherwise the kept state applies, or
        // the pair's default on the first build.
        buttonEnabledSet?.apply {
            if (isCheckBoxForAgree)
                setButtonEnabled(first, binding.checkBox.isChecked)
            else {
                val defaultEnabled = prevEnabled ?: second
                setButtonEnabled(first, defaultEnabled)
            }
        }
    }

    /**
     * Shows the check box row only when checkBoxMessage is set. Tapping anywhere in the row
     * toggles the box. The change listener forwards the new state and, for agree boxes, enables or
     * disables the buttonEnabledSet button.
     */
    private fun initCheckBox() {
        binding.apply {
            checkBoxContainer.isVisible = this@DialogController.checkBoxMessage != null

            if (this@DialogController.checkBoxMessage != null) {
                checkBoxMessage.text = this@DialogController.checkBoxMessage
                checkBoxMessage.setTextColor(context.getColor(R.color.daynight_gray900s))
                checkBoxContainer.setOnClickListener {
                    checkBox.isChecked = checkBox.isChecked.not()
                }

                // Set before the listener below is attached, so the initial state does not reach
                // onCheckChanged.
                checkBox.isChecked = this@DialogController.isCheckBoxChecked
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    this@DialogController.onCheckChanged?.invoke(isChecked)
                    if (isCheckBoxForAgree)
                        buttonEnabledSet?.let { setButtonEnabled(it.first, isChecked) }
                }
            }
        }
    }

    /**
     * Wraps the chosen content in a DialogContentBinding root inside customContentContainer and
     * stores it back in contentView. The view is first detached from any previous parent, because
     * addView throws for a view that already has one. This matters when the same contentView is
     * set up again.
     */
    private fun initContentContainer() {
        contentView = createDefinedLayout()?.also { view ->
            DialogContentBinding.inflate(inflater, binding.customContentContainer, false)
                .also {
                    view.parent?.let { parent ->
                        (parent as ViewGroup).removeView(view)
                    }
                    it.root.addView(
                        view,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
                    )
                    binding.customContentContainer.addView(it.root)
                }
        }
    }

    /**
     * A custom view takes the place of the scroll area. It is wrapped and placed in
     * customContainer, onViewInflated receives it, and the scroll view is hidden. setupView skips
     * message, content, check box and list in this case.
     */
    private fun initCustomView() {
        customView?.let {
            DialogContentBinding.inflate(this.inflater, binding.customContainer, false)
                .apply {
                    root.parent?.let { root.parent }
                        ?.apply {
                            (this as ViewGroup).removeView(root)
                        }
                    root.addView(it)
                    binding.customContainer.addView(root)
                }
            onViewInflated?.invoke(it)
            binding.scv.isVisible = false
        }
    }

    /**
     * Keeps txtMessage in tvMessage so setMessage can change the text after setup. Visibility is
     * decided only here. messageCustomizer runs last, so its changes override the default color.
     */
    private fun initMessage() {
        tvMessage = binding.txtMessage
        message?.let {
            binding.txtMessage.apply {
                isVisible = true
                text = message
                setTextColor(context.getColor(R.color.daynight_gray700s))
                messageCustomizer?.customize(this)
            }
        } ?: run {
            binding.txtMessage.isVisible = false
        }
    }

    /**
     * Attaches the list to customContainer and hides the scroll view. The adapter's
     * onClickListener is replaced by mListener, which is null when no listener was given.
     */
    private fun initRecyclerView() {
        adapter?.let { listAdapter ->
            DialogContentListBinding.inflate(inflater, binding.customContainer, true).apply {
                rcv.adapter = listAdapter.apply {
                    onClickListener = mListener
                }
                rcv.isScrollbarFadingEnabled = isScrollbarFadingEnabled
                listView = rcv
                binding.scv.isVisible = false
            }
        }
    }

    /**
     * Adds a top shadow only when the title row is visible, and a bottom shadow only when the
     * button row is visible, reading their visibility at call time. setupView calls this before
     * initButtons, while onConfigurationChanged calls it after. The listener toggles the shadows
     * while scrolling.
     */
    private fun initScrollView() {
        val topShadowView = if (binding.imageTitleContainer.isVisible) TopShadow(context) else null

        val bottomShadowView = if (binding.buttonContainer.isVisible) TopShadow(context) else null

        topShadowView?.let {
            binding.topShadowContainer.removeAllViews()
            binding.topShadowContainer.addView(it)
        }
        bottomShadowView?.let {
            binding.bottomShadowContainer.removeAllViews()
            binding.bottomShadowContainer.addView(it)
        }

        val listener =
            SupportShadowNestedScrollChangeListener(
                topShadowView,
                bottomShadowView,
            )

        binding.scv.setOnScrollChangeListener(listener)

        binding.scv.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed on first call, so the checks run once per initScrollView, after the
                    // first layout, when heights are known.
                    v?.removeOnLayoutChangeListener(this)
                    // Content taller than the viewport can scroll, so the bottom shadow starts
                    // visible.
                    val haveScrollbar = binding.scv.height < binding.scv.getChildAt(0).height
                    if (haveScrollbar) {
                        listener.setBottomShadowVisible(true)
                    }
                    if (isScrollOnVertical) {
                        // Scrolls to the middle: a 900 px child in a 500 px viewport gives offset
                        // 200.
                        val offsetY = (binding.scv.getChildAt(0).height - binding.scv.height) / 2
                        binding.scv.scrollTo(0, offsetY)
                    }
                }
            },
        )

        binding.scv.isScrollbarFadingEnabled = this.isScrollbarFadingEnabled
    }

    /**
     * Shows the sub message box only when subMessage is non-null, with fixed text and background
     * tint colors.
     */
    private fun initSubMessage() {
        binding.apply {
            subMessageContainer.isVisible = subMessage != null
            if (subMessage != null) {
                txtSubMessage.text = subMessage
                val textColor = context.getColor(R.color.daynight_gray600s)
                val bgColor = context.getColor(R.color.daynight_gray000s)
                txtSubMessage.setTextColor(textColor)
                subMessageContainer.backgroundTintList = ColorStateList.valueOf(bgColor)
            }
        }
    }

    /**
     * Without a window nothing here runs, so tvTitle stays null and later setTitle calls only
     * store the value. A custom title view replaces the built-in title row. Otherwise the row
     * shows only when title is non-null, and the optional title image is added at index 0, before
     * the texts.
     */
    private fun initTitle() {
        if (window == null) return
        val TITLE_IMAGE_SIZE = 50
        val TITLE_IMAGE_END_MARGIN = 12

        binding.apply {
            txtTitle.apply {
                // Marks the title as an accessibility heading. A null title hides the text view.
                ViewCompat.setAccessibilityHeading(this, true)
                title?.let { text = it } ?: run { isVisible = false }
            }
            tvTitle = txtTitle
            if (isTitleSingleLine) setTitleTextSingleLine()

            customTitleView?.apply {
                parent?.let {
                    (it as? ViewGroup)?.removeView(customTitleView)
                }
                titleContainer.removeView(customTitleView)
                titleContainer.addView(this)
                imageTitleContainer.isVisible = false
            } ?: run {
                imageTitleContainer.isVisible = title != null
                txtSubtitle.text = subtitle
                txtSubtitle.isVisible = subtitle != null

                titleImageView?.apply {
                    // The title image is a 50 dp square with a 12 dp end margin, at system
                    // density. At density 3.0 that is 150 px and 36 px.
                    val params = ViewGroup.MarginLayoutParams(
                        (TITLE_IMAGE_SIZE * Resources.getSystem().displayMetrics.density).toInt(),
                        (TITLE_IMAGE_SIZE * Resources.getSystem().displayMetrics.density).toInt(),
                    ).apply {
                        marginEnd = (TITLE_IMAGE_END_MARGIN * Resources.getSystem().displayMetrics.density).toInt()
                    }
                    // Detached first so the same view can be reused on a repeated setup without
                    // addView throwing.
                    titleImageView?.parent?.let {
                        (it as? ViewGroup)?.removeView(titleImageView)
                    }
                    binding.imageTitleContainer.addView(
                        titleImageView,
                        0,
                        params,
                    )
                }
            }

            txtTitle.setTextColor(context.getColor(R.color.daynight_gray900s))
            txtSubtitle.setTextColor(context.getColor(R.color.daynight_gray550s))
        }
    }

    /**
     * Does nothing while focusOnButtonId is 0 or the buttons are not built.
     */
    private fun requestFocusOnButton() {
        getButton(focusOnButtonId)?.requestFocus()
    }

    /**
     * Wraps the click listener so every list click goes through checkDismissOnListItemClicked
     * before reaching it. initRecyclerView hands the wrapped lambda to the adapter.
     */
    private fun setAdapter(listAdapter: DialogListAdapter, onClickListener: ((Int) -> Unit)? = null) {
        adapter = listAdapter
        mListener = onClickListener?.let { method ->
            {
                checkDismissOnListItemClicked {
                    method(it)
                }
            }
        }
    }

    /**
     * Null or empty text hides the button. The id becomes the DialogInterface constant, and a
     * click passes the dialog to listener, which does nothing when it is null.
     */
    private fun setButton(button: Button, id: Int, text: CharSequence?, listener: ((dialog: Dialog) -> Unit)?) {
        button.isVisible = text.isNullOrEmpty().not()
        button.id = id
        button.text = text
        button.setTextColor(buttonTextColor)
        button.setOnGentleClickListener {
            listener?.invoke(dialog)
        }
    }

    /**
     * Vertical counterpart of addButtonsHorizontally, with the same hiding rules, but it does not
     * request focus.
     */
    private fun setButtonsVertically(parent: LinearLayout, hasNeutral: Boolean) {
        parent.orientation = LinearLayout.VERTICAL

        LayoutDialogButtonsVerticalBinding.inflate(inflater, parent, true).apply {
            buttonPositive = btnPositive
            buttonNegative = btnNegative
            buttonNeutral = btnNeutral

            if (hasNeutral) {
                setButton(btnPositive, BUTTON_POSITIVE, buttonPositiveText, positiveButtonClickListener)
                setButton(btnNegative, BUTTON_NEGATIVE, buttonNegativeText, negativeButtonClickListener)
                setButton(btnNeutral, BUTTON_NEUTRAL, buttonNeutralText, neutralButtonClickListener)
            } else {
                setButton(btnPositive, BUTTON_POSITIVE, buttonPositiveText, positiveButtonClickListener)
                setButton(btnNegative, BUTTON_NEGATIVE, buttonNegativeText, negativeButtonClickListener)
                btnNeutral.isVisible = false
            }
        }
    }

    /**
     * A null text leaves the button unset, and the listener is recorded only together with a text.
     * The stored click runs the delayed dismiss step and then the negative callback, which cancels
     * rather than dismisses.
     */
    private fun setNegativeButton(
        text: CharSequence?,
        listener: ((dialog: Dialog, which: Any) -> Unit)? = null,
    ) {
        if (text != null) {
            buttonNegativeText = text
            negativeButtonClickListener = {
                checkDismissOnButtonClicked(NegativeButtonDismissCallback(listener, this))
            }
        }
    }

    /**
     * Same as setNegativeButton, for the neutral button. Its callback also cancels.
     */
    private fun setNeutralButton(
        text: CharSequence?,
        listener: ((dialog: Dialog, which: Any) -> Unit)? = null,
    ) {
        if (text != null) {
            buttonNeutralText = text
            neutralButtonClickListener = {
                checkDismissOnButtonClicked(NeutralButtonDismissCallback(listener, this))
            }
        }
    }

    /**
     * Null keeps whatever key listener the dialog already has.
     */
    private fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
        onKeyListener?.let {
            dialog.setOnKeyListener(onKeyListener)
        }
    }

    /**
     * Same as setNegativeButton, but the positive callback dismisses instead of cancelling.
     */
    private fun setPositiveButton(
        text: CharSequence?,
        listener: ((dialog: Dialog, which: Any) -> Unit)? = null,
    ) {
        if (text != null) {
            buttonPositiveText = text
            positiveButtonClickListener = {
                checkDismissOnButtonClicked(PositiveButtonDismissCallback(this, listener))
            }
        }
    }

    /**
     * Has to run before anything touches binding. requestFeature comes first because Android
     * rejects feature requests once window content exists. The window takes full width and wraps
     * its height, and the container's margins and max width then shape the visible card.
     */
    private fun setupWindow() {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Only a view passed directly to setContentView(View) is seen here. Content from a
        // resource or the progress view is assigned later in setupView, so those dialogs still
        // get FLAG_ALT_FOCUSABLE_IM. Text field dialogs do not get it.
        if (contentView == null && !isTextFieldVisible) {
            window?.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }

        // Inflated even without a window, so the later init steps still have views to fill.
        binding = LayoutDialogBinding.inflate(inflater)

        window?.apply {
            setContentView(binding.root)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        setWindowsize()
    }

    /**
     * Resets all four container margins from dimension resources each time setWindowsize runs.
     */
    private fun updateMargins() {
        binding.container.apply {
            val params = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = this@DialogController.context.resources.getDimensionPixelSize(R.dimen.dialog_margin_horizontal)
                marginEnd = this@DialogController.context.resources.getDimensionPixelSize(R.dimen.dialog_margin_horizontal)
                topMargin = this@DialogController.context.resources.getDimensionPixelSize(R.dimen.dialog_margin_vertical)
                bottomMargin = this@DialogController.context.resources.getDimensionPixelSize(R.dimen.dialog_margin_vertical)
            }
            layoutParams = params
        }
    }

    /**
     * Returns the button view last built by initButtons for a DialogInterface constant. Returns
     * null for any other value or before setupView.
     */
    fun getButton(whichButton: Int): Button? {
        when (whichButton) {
            BUTTON_POSITIVE -> return buttonPositive
            BUTTON_NEGATIVE -> return buttonNegative
            BUTTON_NEUTRAL -> return buttonNeutral
        }
        return null
    }

    /**
     * Must follow setupView. Reapplies sizing, picks the button layout for the new orientation and
     * reinstalls the scroll shadows.
     */
    fun onConfigurationChanged() {
        setWindowsize()
        initButtons()
        initScrollView()
    }

    /**
     * Android only lets an app show TYPE_APPLICATION_OVERLAY windows when it holds the
     * draw-over-other-apps permission.
     */
    fun setApplicationOverlayType() {
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
    }

    /**
     * Both background setters only store the drawable. setWindowsize applies it, so a change after
     * setup needs another setWindowsize call.
     */
    fun setBackground(background: Drawable?) {
        this.background = background
    }

    fun setBackgroundDrawable(drawable: Drawable?) {
        background = drawable
    }

    /**
     * Acts only on an existing button, so before setupView it has no effect. Params keeps the same
     * pair in buttonEnabledSet for initButtons.
     */
    fun setButtonEnabled(button: Pair<Int, Boolean>) {
        getButton(button.first)?.apply {
            isEnabled = button.second
        }
    }

    fun setButtonEnabled(witch: Int, isEnabled: Boolean) {
        getButton(witch)?.apply {
            setEnabled(isEnabled)
        }
    }

    /**
     * Takes effect when initButtons builds the buttons. Calling it afterwards moves nothing until
     * the next rebuild.
     */
    fun setButtonFocus(which: Int) {
        focusOnButtonId = which
    }

    fun setButtonVisibility(whichButton: Int, visibility: Int) {
        getButton(whichButton)?.apply {
            this.visibility = visibility
        }
    }

    /**
     * A resource id set through the other overload wins over this view in createDefinedLayout.
     */
    fun setContentView(view: View) {
        this.contentView = view
    }

    fun setContentView(viewResId: Int) {
        this.contentViewResId = viewResId
    }

    fun setCustomView(@Suppress("DEPRECATION") view: View) {
        this.customView = view
    }

    @Deprecated("no customize allowed")
    fun setMaxHeight(height: Int) {
        this.maxHeight = height
    }

    @Deprecated("no customize allowed")
    fun setMaxWidth(width: Int) {
        this.maxWidth = width
    }

    /**
     * After setup, this changes the text of the existing message view but not its visibility, so a
     * dialog built without a message keeps the view hidden.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        tvMessage?.text = message
    }

    /**
     * The progress setters act only when the progress content was built. Otherwise progressBinding
     * is null and nothing happens.
     */
    fun setProgressIndeterminate(isIndeterminate: Boolean) {
        progressBinding?.progressBar?.apply {
            this.isIndeterminate = isIndeterminate
        }
    }

    fun setProgressVisibility(isVisible: Boolean) {
        progressBinding?.progressBar?.apply {
            this.isVisible = isVisible
        }
    }

    /**
     * Only stored, like setSubtitle. initSubMessage reads it during setupView, so later changes
     * are not shown.
     */
    fun setSubMessage(subMessage: CharSequence?) {
        this.subMessage = subMessage
    }

    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
    }

    /**
     * Before setup, this only stores the title. After setup, it also updates the text and aligns
     * it to start and vertical center.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        tvTitle?.apply {
            setText(title)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    fun setTitleImageView(@Suppress("DEPRECATION") view: View?) {
        titleImageView = view
    }

    fun setTitleA11yFocusOnInit(focusOnInit: Boolean) {
        titleA11yFocusOnInit = focusOnInit
    }

    /**
     * The flag makes initTitle reapply the single-line settings, so this works before or after
     * setupView.
     */
    fun setTitleTextSingleLine() {
        isTitleSingleLine = true
        tvTitle?.apply {
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * During initTitle this view replaces the built-in title row and hides the title, subtitle and
     * title image.
     */
    fun setTitleView(view: View) {
        this.customTitleView = view
    }

    /**
     * Needs binding. With maxWidth 0, the container keeps its constraint width, capped at
     * dialog_width_max. Any other value sets the width directly in pixels. A background set
     * earlier replaces the tinted default.
     */
    fun setWindowsize() {
        updateMargins()

        binding.container.apply {
            backgroundTintList = ColorStateList.valueOf(this@DialogController.context.getColor(R.color.daynight_white001s))

            if (this@DialogController.maxWidth != 0) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                if (this@DialogController.maxWidth != 0) {
                    params.width = this@DialogController.maxWidth
                }
                invalidate()
            } else {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintMaxWidth =
                        this@DialogController.context.resources.getDimensionPixelSize(R.dimen.dialog_width_max)
                }
            }

            if (this@DialogController.background != null) {
                background = this@DialogController.background
            }
        }
    }

    /**
     * The order matters. The button text color is read by setButton, setupWindow creates binding
     * for every later step, the padding override needs the inflated container, and initButtons
     * runs last with all texts and listeners in place. A custom view skips the message, content,
     * check box, scroll and list steps.
     */
    fun setupView() {
        buttonTextColor = context.getColorStateList(R.color.daynight_dialog_button_text)

        setupWindow()
        applyContainerVerticalPaddingOverride()
        initTitle()

        if (customView != null) {
            initCustomView()
        } else {
            initMessage()
            initSubMessage()
            initContentContainer()
            initCheckBox()
            initScrollView()

            initRecyclerView()
        }
        initButtons()
    }

    /**
     * Only for text field dialogs. Finds the field inside the content built by
     * initContentContainer, focuses it and opens the keyboard with a delay.
     */
    fun showSoftInput() {
        if (isTextFieldVisible) {
            contentView?.findViewById<TextField>(R.id.text_field)
                ?.run {
                    requestFocusOnEditText()
                    showSoftInputDelayed()
                }
        }
    }

    /**
     * Uses ProgressBar.setProgress with an animate flag. It is ignored unless the progress content
     * was built.
     */
    fun updateProgress(progress: Int, isAnimate: Boolean = false) {
        progressBinding?.progressBar?.apply {
            setProgress(progress, isAnimate)
        }
    }

    /**
     * Gives the bar a 6 dp bottom margin at system density, 12 px at density 2.0, then shows the
     * text line below it.
     */
    fun updateProgressText(text: String) {
        progressBinding?.progressBar?.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = (6 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
        progressBinding?.txtProgress?.apply {
            isVisible = true
            this.text = text
        }
    }

    /**
     * Runs after the optional delayed dismiss. Each implementation decides whether to cancel or
     * dismiss, then calls the caller's listener.
     */
    internal fun interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Cancels rather than dismisses, so the dialog's cancel listener also fires. When the delayed
     * step has already dismissed the dialog, isShowing is false and only the listener runs, with
     * BUTTON_NEUTRAL as which.
     */
    private class NeutralButtonDismissCallback(val listener: ((dialog: Dialog, which: Any) -> Unit)? = null, val controller: DialogController) :
        DismissCallback {
        override fun onDismiss() {
            if (controller.isForceCancelable && controller.dialog.isShowing)
                controller.dialog.cancel()
            listener?.invoke(controller.dialog, BUTTON_NEUTRAL)
        }
    }

    /**
     * Dismisses, which does not fire a cancel listener, then passes BUTTON_POSITIVE to the
     * listener.
     */
    private class PositiveButtonDismissCallback(val controller: DialogController, val listener: ((dialog: Dialog, which: Any) -> Unit)? = null) :
        DismissCallback {
        override fun onDismiss() {
            if (controller.isForceCancelable && controller.dialog.isShowing)
                controller.dialog.dismiss()
            listener?.invoke(controller.dialog, BUTTON_POSITIVE)
        }
    }

    /**
     * Cancels like the neutral callback and passes BUTTON_NEGATIVE.
     */
    private class NegativeButtonDismissCallback(val listener: ((dialog: Dialog, which: Any) -> Unit)? = null, val controller: DialogController) :
        DismissCallback {
        override fun onDismiss() {
            if (controller.isForceCancelable && controller.dialog.isShowing)
                controller.dialog.cancel()
            listener?.invoke(controller.dialog, BUTTON_NEGATIVE)
        }
    }

    /**
     * Type of the argument to Params.onCancelListener.
     */
    enum class Reason {
        Keypad, OutsideTouched
    }

    /**
     * Carries builder settings and copies them into a controller through apply. Parcelize writes
     * only primary constructor properties, and this constructor has none, so none of these fields
     * go into a parcel.
     */
    @Parcelize
    class Params() : Parcelable {
        var title: CharSequence? = null
        var titleImageView: View? = null
        var titleSingleLine: Boolean = false
        var subtitle: CharSequence? = null
        var message: CharSequence? = null
        var subMessage: String? = null
        var checkBoxMessage: CharSequence? = null
        var onCheckChanged: ((Boolean) -> Unit)? = null
        var isCheckBoxChecked: Boolean = false
        var isCheckBoxForAgree: Boolean = false
        var titleView: View? = null
        var bgDrawable: Drawable? = null
        var buttonPositiveText: CharSequence? = null
        var buttonNegativeText: CharSequence? = null
        var buttonNeutralText: CharSequence? = null
        var contentView: View? = null
        var contentViewResId: Int? = null
        var customView: @Suppress("DEPRECATION") View? = null
        var onViewInflated: ((view: @Suppress("DEPRECATION") View) -> Unit)? = null
        var listAdapter: DialogListAdapter? = null
        var listener: ((Int) -> Unit)? = null
        var keyListener: DialogInterface.OnKeyListener? = null
        var showListener: OnShowListener? = null
        var positiveButtonClickListener: ((Dialog, Any) -> Unit)? = null
        var neutralButtonClickListener: ((Dialog, Any) -> Unit)? = null
        var negativeButtonClickListener: ((Dialog, Any) -> Unit)? = null
        var onCancelListener: ((Reason) -> Unit)? = null
        var mDismissListener: DialogInterface.OnDismissListener? = null
        var cancelListener: DialogInterface.OnCancelListener? = null
        var isForceCancelable: Boolean = true
        var cancelable: Boolean = true
        var applicationOverlayType: Boolean = false
        var maxHeight: Int = 0
        var maxWidth: Int = 0
        var messageCustomizer: (MessageCustomizer)? = null
        var isTextFieldVisible: Boolean = false
        var onTextFieldInflated: ((
            dialog: Dialog,
            field: TextField,
            controller: DialogController,
        ) -> Unit)? = null
        var isScrollOnVertical: Boolean = false
        var initalProgress: Int = -1
        var maxProgress: Int = 100
        var progressText: String? = null
        var progressIndeterminate: Boolean? = null
        var dismissOnButtonClicked: Boolean = true
        var dismissOnListItemClicked: Boolean = true
        var buttonEnabled: Pair<Int, Boolean>? = null
        var isScrollbarFadingEnabled: Boolean = true
        var titleA11yFocusOnInit: Boolean = true
        var containerVerticalPaddingDp: Int = -1

        /**
         * Call before setupView, since most controller setters only store values that the setup
         * steps read. Texts and views are copied only when non-null, while flags and progress
         * values are always copied. If both contentView and contentViewResId are set, the resource
         * id wins later in createDefinedLayout.
         */
        fun apply(controller: DialogController) {
            title?.let {
                controller.setTitle(it)
                controller.setTitleA11yFocusOnInit(titleA11yFocusOnInit)
            }

            titleImageView?.let {
                controller.setTitleImageView(it)
            }

            subtitle?.let {
                controller.setSubtitle(it)
            }

            message?.let {
                controller.setMessage(it)
            }

            subMessage?.let {
                controller.setSubMessage(it)
            }

            checkBoxMessage?.let {
                controller.checkBoxMessage = it
            }

            onCheckChanged?.let {
                controller.onCheckChanged = it
            }

            controller.isCheckBoxChecked = isCheckBoxChecked
            controller.isCheckBoxForAgree = isCheckBoxForAgree

            bgDrawable?.let {
                controller.setBackgroundDrawable(it)
            }

            buttonPositiveText?.apply {
                controller.setPositiveButton(this, positiveButtonClickListener)
            }

            buttonNegativeText?.apply {
                controller.setNegativeButton(this, negativeButtonClickListener)
            }

            buttonNeutralText?.apply {
                controller.setNeutralButton(this, neutralButtonClickListener)
            }

            titleView?.apply {
                controller.setTitleView(this)
            }

            contentView?.apply {
                controller.setContentView(this)
            }

            customView?.apply {
                controller.setCustomView(this)
            }

            contentViewResId?.apply {
                controller.setContentView(this)
            }

            listAdapter?.let {
                controller.setAdapter(it, listener)
            }

            controller.onViewInflated = this.onViewInflated
            keyListener?.apply {
                controller.setOnKeyListener(this)
            }

            showListener?.apply {
                controller.onShowListener = this
            }

            if (titleSingleLine) {
                controller.setTitleTextSingleLine()
            }

            // Has no effect before setup because no buttons exist yet. buttonEnabledSet below
            // carries the same pair into initButtons.
            buttonEnabled?.let {
                controller.setButtonEnabled(it)
            }

            controller.isForceCancelable = isForceCancelable
            // Params defaults cancelable to true, so dialogs built through it are cancelable and
            // close on outside touch unless set otherwise.
            controller.cancelable = cancelable
            if (applicationOverlayType) {
                controller.setApplicationOverlayType()
            }

            // The default of 0 keeps the width capped by dialog_width_max.
            controller.setMaxWidth(maxWidth)
            controller.messageCustomizer = messageCustomizer

            controller.isTextFieldVisible = isTextFieldVisible
            controller.onTextFieldInflated = onTextFieldInflated

            controller.isScrollOnVertical = isScrollOnVertical

            controller.initalProgress = initalProgress
            controller.maxProgress = maxProgress
            controller.progressText = progressText
            controller.progressIndeterminate = progressIndeterminate
            // With the defaults of -1 and null, no progress view is built. initalProgress 0, or
            // any non-null progressIndeterminate, builds it.
            controller.isProgressVisible = controller.initalProgress >= 0 || progressIndeterminate != null

            controller.dismissOnListItemClicked = dismissOnListItemClicked
            controller.isDismissOnButtonClicked = dismissOnButtonClicked
            controller.buttonEnabledSet = buttonEnabled
            controller.isScrollbarFadingEnabled = isScrollbarFadingEnabled
            controller.setContainerVerticalPaddingDp(containerVerticalPaddingDp)
        }
    }

    /**
     * Delay in ms before a button or list click dismisses the dialog.
     */
    companion object {
        @Suppress("ConstPropertyName")
        const val DELAY_FOR_SELECTION_FEEDBACK = 123L
    }
}
