/*
 * Chained calls collect button labels and click handlers. build() then moves the handlers onto the
 * shared delegate and creates the dialog fragment from the message and labels.
 */
package com.kakao.tv.sis.bridge.viewer.popup

class SisPopupAlertBuilder(private val message: String?, private val delegate: SisPopupAlertDelegate) {

    /**
     * A label that is never set stays empty, and the fragment hides an empty negative button.
     */
    private var positive: String = ""
    private var negative: String = ""
    private var onClickPositive: () -> Unit = {}
    private var onClickNegative: () -> Unit = {}

    fun build(): SisPopupAlertDialogFragment {
        // Each build overwrites the delegate's handlers, so the dialog built last wins.
        delegate.onClickPositive = onClickPositive
        delegate.onClickNegative = onClickNegative
        return SisPopupAlertDialogFragment.newInstance(message, positive, negative)
    }

    fun positive(positive: String, onClickPositive: () -> Unit): SisPopupAlertBuilder {
        this.positive = positive
        this.onClickPositive = onClickPositive
        return this
    }

    fun negative(negative: String, onClickNegative: () -> Unit): SisPopupAlertBuilder {
        this.negative = negative
        this.onClickNegative = onClickNegative
        return this
    }
}
