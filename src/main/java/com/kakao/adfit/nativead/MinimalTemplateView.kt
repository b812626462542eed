/*
 * Builds a panel with no anchor, profile icon or panel layout, whose style and enter animation do
 * nothing; it keeps no views of its own.
 */
package com.kakao.adfit.nativead

import android.view.View
import com.kakao.adfit.exposure.removeFromParent

internal class MinimalTemplateView private constructor(
    config: Config
) : BaseAdPanel(config.context) {

    override val anchorView: View? = null

    override val profileIcon: Nothing? = null

    override val panelLayout: Nothing? = null

    private var enabled: Boolean = config.isInteractive

    constructor(source: PanelViews) : this(Config(source))

    override fun applyStyle() {
        // Do nothing
    }

    override fun startEnterAnimation() {
        // Do nothing
    }

    private class Config(source: PanelViews) : ScaledAdViewBase(source.root, false) {
        init {
            // Only detaches the source root from its parent; nothing is added back to it.
            removeFromParent(source.root)
        }
    }
}
