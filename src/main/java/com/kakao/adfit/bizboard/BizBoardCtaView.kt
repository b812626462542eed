/*
 * Base for bizboard views whose bottom panel is one call-to-action button: binding copies the view
 * model's text into the button, hides it when that text is null or empty, and tints its
 * background.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button
import androidx.core.view.isVisible
import com.kakao.adfit.nativead.CtaBindable

internal abstract class BizBoardCtaView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
) : AnimatedBizBoardView(context, attrs, defStyleAttr), CtaBindable {
    protected abstract val ctaButton: Button

    override val bottomPanelLayout
        get() = ctaButton

    override fun bindCta() {
        val text = viewModel?.text
        ctaButton.text = text
        ctaButton.isVisible = !text.isNullOrEmpty()
        (ctaButton.background as GradientDrawable).run {
            setColor(viewModel?.backgroundColor ?: Color.rgb(0xff, 0xff, 0xff))
            alpha = 230
        }
    }
}
