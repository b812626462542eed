package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.kakao.rocket.core.designsystem.databinding.TdEmptyViewBinding

/**
 * The bottom sheet's empty state: an optional image, title, description, gray button and refresh
 * button. Each text element and button is hidden while its text is empty or it is not enabled.
 */
class TdEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TdEmptyViewBinding =
        TdEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setEmptyImage(isVisible = false)
        setTitleText("")
        setDescriptionText("")
        setGrayButton("")
        setRefreshButton(enable = false)
    }

    fun setTitleText(title: String) {
        binding.tvTitle.isVisible = title.isNotEmpty()
        binding.tvTitle.text = title
    }

    fun setDescriptionText(description: String) {
        binding.tvDescription.isVisible = description.isNotEmpty()
        binding.tvDescription.text = description
    }

    fun setEmptyImage(isVisible: Boolean) {
        binding.ivEmptyImage.isVisible = isVisible
    }

    /**
     * Leaving out onClick replaces any earlier handler with a no-op.
     */
    fun setGrayButton(buttonText: String, onClick: (View) -> Unit = {}) {
        binding.btnGray.isVisible = buttonText.isNotEmpty()
        binding.btnGray.text = buttonText
        binding.btnGray.setOnClickListener { onClick(it) }
    }

    /**
     * Calling with no arguments shows the button with a no-op handler.
     */
    fun setRefreshButton(enable: Boolean = true, onClick: (View) -> Unit = {}) {
        binding.btnRefresh.isVisible = enable
        binding.btnRefresh.setOnClickListener { onClick(it) }
    }
}
