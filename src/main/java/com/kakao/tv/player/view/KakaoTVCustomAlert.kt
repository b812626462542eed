/*
 * Describes a custom alert: a required message plus optional ok, cancel and close actions, each
 * made of an optional label and a Runnable. Callers set up a Builder through its chaining methods.
 * build then copies the builder's values into read-only fields once, so changing the builder later
 * does not affect alerts already built.
 */
package com.kakao.tv.player.view

class KakaoTVCustomAlert(builder: Builder) {
    internal val message: String = builder.message
    internal val okButton: String? = builder.okButton
    internal val onClickOkButtonListener: Runnable? = builder.onClickOkButtonListener
    internal val cancelButton: String? = builder.cancelButton
    internal val onClickCancelButtonListener: Runnable? = builder.onClickCancelButtonListener
    internal val onClickCloseButtonListener: Runnable? = builder.onClickCloseButtonListener

    /**
     * The message is fixed when the builder is created; every other setting stays null until its
     * method is called.
     */
    class Builder(internal val message: String) {
        internal var okButton: String? = null
        internal var onClickOkButtonListener: Runnable? = null
        internal var cancelButton: String? = null
        internal var onClickCancelButtonListener: Runnable? = null
        internal var onClickCloseButtonListener: Runnable? = null

        /**
         * The label and listener are set together, so passing nulls clears both.
         */
        fun cancelButton(cancelButton: String?, onClickCancelButtonListener: Runnable?): Builder {
            this.cancelButton = cancelButton
            this.onClickCancelButtonListener = onClickCancelButtonListener
            return this
        }

        fun closeButton(onClickCloseButtonListener: Runnable?): Builder {
            this.onClickCloseButtonListener = onClickCloseButtonListener
            return this
        }

        fun okButton(okButton: String?, onClickOkButtonListener: Runnable?): Builder {
            this.okButton = okButton
            this.onClickOkButtonListener = onClickOkButtonListener
            return this
        }

        fun build(): KakaoTVCustomAlert {
            return KakaoTVCustomAlert(this)
        }
    }
}
