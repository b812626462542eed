/*
 * Shows a target item with a collapsed header and an expandable radio section, inflating its
 * binding on first attach. Header clicks toggle the section only when a subclass reports
 * isExpandable, and each toggle flips the arrow, swaps the visible section and notifies the
 * expandable listener. Radio changes are recorded and passed on to the target-changed listener.
 */
package com.kakao.rocket.message.sender.layout.target

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.kakao.rocket.databinding.MessageSenderTargetItemLayoutBinding
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout

abstract class TargetBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), MessageSenderRadioLayout.Listener {
    /**
     * Created in init on first attach, so any method that reads it before the view is attached
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var V: MessageSenderTargetItemLayoutBinding

    var selectedRadioIndex: Int = 0
    var isExpanded: Boolean = false
        protected set
    private var expandableListener: ExpandableListener? = null
    var targetChangedListener: TargetChangedListener? = null

    interface ExpandableListener {
        fun onExpanded()

        fun onCollapsed()
    }

    interface TargetChangedListener {
        fun onTargetChanged(checkId: Int)
    }

    fun setTargetRadioChangedListener(listener: TargetChangedListener?) {
        targetChangedListener = listener
    }

    abstract val isExpandable: Boolean

    /**
     * Used by init and by the header click: the arrow's selected state follows isExpanded, and the
     * description shows only while collapsed.
     */
    private fun collapse() {
        isExpanded = false
        V.collapsedLayout.arrow.isSelected = false
        V.collapsedLayout.descriptionLayout.visibility = View.VISIBLE
        V.expandedLayout.visibility = View.GONE
        if (expandableListener != null) {
            expandableListener!!.onCollapsed()
        }
    }

    private fun expand() {
        isExpanded = true
        V.collapsedLayout.arrow.isSelected = true
        V.collapsedLayout.descriptionLayout.visibility = View.GONE
        V.expandedLayout.visibility = View.VISIBLE
        if (expandableListener != null) {
            expandableListener!!.onExpanded()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The guard stops a re-attach, such as after removal from a parent, from inflating a
        // second copy of the layout into this view.
        if (!::V.isInitialized) {
            init()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        gravity = Gravity.CENTER_VERTICAL

        V = MessageSenderTargetItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Starting collapsed puts both sections in a known state, and an expandable listener that
        // is already set receives onCollapsed here.
        collapse()
        run {
            if (isExpandable) {
                V.collapsedLayout.arrow.visibility = View.VISIBLE
            }
        }

        // Routes the expanded section's radio and help callbacks to this view's Listener
        // overrides.
        V.expandedLayout.setListener(this)

        V.collapsedLayout.root.setOnClickListener {
            // When isExpandable is false, header clicks do nothing and the section stays
            // collapsed.
            if (isExpandable) {
                if (isExpanded) {
                    collapse()
                } else {
                    expand()
                }
            }
        }
    }

    /**
     * The group argument is ignored, and only the index is stored and forwarded.
     */
    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {
        selectedRadioIndex = radioBtnIndex

        if (targetChangedListener != null) {
            targetChangedListener!!.onTargetChanged(radioBtnIndex)
        }
    }

    override fun onHelpClick(view: View?) {

    }

    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {

    }

    fun setExpandableListener(listener: ExpandableListener?) {
        expandableListener = listener
    }

    fun setDefault() {
        V.expandedLayout.clearState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        V.collapsedLayout.title.isEnabled = enabled
        V.collapsedLayout.subTitle.isEnabled = enabled
        V.collapsedLayout.descriptionLayout.isEnabled = enabled
        V.expandedLayout.isEnabled = enabled

        // Disabling also clears the radio section's state, while re-enabling leaves that state as
        // it is.
        if (!enabled) {
            V.expandedLayout.clearState()
        }
    }
}
