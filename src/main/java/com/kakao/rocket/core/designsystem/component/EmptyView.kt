/*
 * A placeholder screen that inflates its own layout with a title, a description, a highlighted
 * description, yellow and gray buttons, an image and a refresh button. Each text setter shows its
 * view only when the text is non-empty, so XML attributes left unset hide those parts at
 * construction, while the image always starts hidden. The String and resource-id overloads do the
 * same work. Button handlers go through one throttle, which drops a repeat tap on the same button
 * within a second. The throttle state is shared by the three buttons of one EmptyView.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.EmptyViewBinding

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with attachToParent true places the layout's views directly under this view; this
     * initializer runs before init, so the setters there can use the binding.
     */
    private val binding: EmptyViewBinding =
        EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EmptyView,
                defStyleAttr,
                defStyleRes
            )

        // Missing attributes become empty strings, which the setters below treat as a reason to
        // hide the view.
        val titleText = typedArray.getString(R.styleable.EmptyView_titleText) ?: ""
        val descriptionText = typedArray.getString(R.styleable.EmptyView_descriptionText) ?: ""
        val importantDescriptionText =
            typedArray.getString(R.styleable.EmptyView_importantDescriptionText) ?: ""
        val yellowButtonText = typedArray.getString(R.styleable.EmptyView_yellowButtonText) ?: ""
        val grayButtonText = typedArray.getString(R.styleable.EmptyView_grayButtonText) ?: ""
        val isEnableRefreshButton =
            typedArray.getBoolean(R.styleable.EmptyView_enableRefreshButton, false)

        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be read again.
        typedArray.recycle()

        setupButtons()
        setEmptyImage(isVisible = false)
        setTitleText(titleText)
        setDescriptionText(descriptionText)
        setImportantDescriptionText(importantDescriptionText)
        setYellowButtonText(yellowButtonText)
        setGrayButtonText(grayButtonText)

        // The refresh button is hidden unless enableRefreshButton is true, and it gets a throttled
        // no-op handler; a later setRefreshButton call replaces that handler.
        setRefreshButton(enable = isEnableRefreshButton)
    }

    private fun setGrayButtonText(buttonText: String) {
        binding.btnGray.isVisible = buttonText.isNotEmpty()
        binding.btnGray.text = buttonText
    }

    private fun setYellowButtonText(buttonText: String) {
        binding.btnYellow.isVisible = buttonText.isNotEmpty()
        binding.btnYellow.text = buttonText
    }

    fun setDescriptionText(description: String) {
        binding.tvDescription.isVisible = description.isNotEmpty()
        binding.tvDescription.text = description
    }

    /**
     * With empty text the button is hidden, but onClick is still installed.
     */
    fun setGrayButton(buttonText: String, onClick: (View) -> Unit = {}) {
        setGrayButtonText(buttonText)
        setOnClickGrayButton(onClick)
    }

    fun setImportantDescriptionText(importantDescription: String) {
        // The container and the text inside it are shown and hidden together.
        binding.layoutImportantDescription.isVisible = importantDescription.isNotEmpty()
        binding.tvImportantDescription.isVisible = importantDescription.isNotEmpty()
        binding.tvImportantDescription.text = importantDescription
    }

    fun setTitleText(title: String) {
        binding.tvTitle.isVisible = title.isNotEmpty()
        binding.tvTitle.text = title
    }

    fun setYellowButton(buttonText: String, onClick: (View) -> Unit = {}) {
        setYellowButtonText(buttonText)
        setOnClickYellowButton(onClick)
    }

    fun setGrayButton(buttonTextRes: Int, onClick: (View) -> Unit = {}) {
        // The resource overloads read text with resources.getText, which keeps any styling spans
        // in the string resource; an unknown id throws Resources.NotFoundException.
        setGrayButtonText(buttonTextRes)
        setOnClickGrayButton(onClick)
    }

    fun setYellowButton(buttonTextRes: Int, onClick: (View) -> Unit = {}) {
        setYellowButtonText(buttonTextRes)
        setOnClickYellowButton(onClick)
    }

    private fun setGrayButtonText(buttonTextRes: Int) {
        val buttonText = resources.getText(buttonTextRes)
        binding.btnGray.isVisible = buttonText.isNotEmpty()
        binding.btnGray.text = buttonText
    }

    private fun setYellowButtonText(buttonTextRes: Int) {
        val buttonText = resources.getText(buttonTextRes)
        binding.btnYellow.isVisible = buttonText.isNotEmpty()
        binding.btnYellow.text = buttonText
    }

    fun setDescriptionText(descriptionRes: Int) {
        val descriptionText = resources.getText(descriptionRes)
        binding.tvDescription.isVisible = descriptionText.isNotEmpty()
        binding.tvDescription.text = descriptionText
    }

    fun setTitleText(titleRes: Int) {
        val titleText = resources.getText(titleRes)
        binding.tvTitle.isVisible = titleText.isNotEmpty()
        binding.tvTitle.text = titleText
    }

    fun setImportantDescriptionText(importantDescriptionRes: Int) {
        val importantDescriptionText = resources.getText(importantDescriptionRes)
        binding.layoutImportantDescription.isVisible = importantDescriptionText.isNotEmpty()
        binding.tvImportantDescription.isVisible = importantDescriptionText.isNotEmpty()
        binding.tvImportantDescription.text = importantDescriptionText
    }

    /**
     * Holds the hash of the last accepted button and the time of that click; null with time 0
     * means no click has been accepted yet.
     */
    private var lastGentleClickHash: Int? = null
    private var lastGentleClickTime: Long = 0L

    // Ignores a repeated click on the same view within one second; the last accepted click is remembered.
    private fun isGentleClick(viewHashCode: Int? = null): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: gray tapped at 5000 ms is accepted; yellow at 5200 is accepted because it is a
        // different view; yellow at 5700 is dropped after only 500 ms; yellow at 6200 is accepted
        // after 1000 ms.
        val isGentle =
            ((currentTime - lastGentleClickTime) < 1) || ((currentTime - lastGentleClickTime) >= 1000) || (viewHashCode != lastGentleClickHash)
        if (!isGentle) return false
        // Only accepted clicks move the window, so dropped taps do not extend it; tapping every
        // 600 ms gives accepted at 0, dropped at 600, accepted at 1200.
        lastGentleClickHash = viewHashCode
        lastGentleClickTime = currentTime
        return true
    }

    private fun setOnGentleClickListener(target: View, onClickListener: ((View) -> Unit)?) {
        // Replaces any earlier click listener on target; with a null handler, clicks are still
        // throttled but do nothing.
        target.setOnClickListener {
            // The button's hashCode tells the buttons apart inside the shared throttle state.
            if (isGentleClick(target.hashCode())) {
                onClickListener?.invoke(target)
            }
        }
    }

    private fun setupButtons() {
        // Only the yellow button gets a minimum width, taken from a dimension resource.
        binding.btnYellow.minWidth =
            context.resources.getDimensionPixelSize(R.dimen.empty_view_yellow_button_min_width)
    }

    fun setEmptyImage(isVisible: Boolean) {
        binding.ivEmptyImage.isVisible = isVisible
    }

    fun setOnClickGrayButton(onClick: (View) -> Unit) = setOnGentleClickListener(
        binding.btnGray,
        onClick
    )

    fun setOnClickYellowButton(onClick: (View) -> Unit) = setOnGentleClickListener(
        binding.btnYellow,
        onClick
    )

    /**
     * With the defaults the button is shown with a no-op handler; enable = false hides it, but the
     * handler is still installed.
     */
    fun setRefreshButton(enable: Boolean = true, onClick: (View) -> Unit = {}) {
        binding.btnRefresh.isVisible = enable
        setOnGentleClickListener(binding.btnRefresh, onClick)
    }
}
