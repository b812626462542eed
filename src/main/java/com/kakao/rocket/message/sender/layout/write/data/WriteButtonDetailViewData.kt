/*
 * Holds the editable state of one message button: its order, its title and an optional child that
 * says what the button does. Each ChildViewData subclass answers validationCheck, so callers can
 * test any button the same way. For link buttons, getLink and getPcLink normalize the raw input,
 * while linkState and the two message methods map the raw input to string resources for error
 * display.
 */
package com.kakao.rocket.message.sender.layout.write.data

import android.net.Uri
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.extension.isUrl
import com.kakao.rocket.util.Strings

data class WriteButtonDetailViewData(
        var order: Int,
        var buttonTitle: String,
        var childViewData: ChildViewData? = null
) {

    /**
     * Both values are string resource ids, but None and Link pass 0 and -1 instead of a title
     * resource id.
     */
    enum class Type(var nameResId: Int, var titleResId: Int) {
        None(R.string.message_sender_button_type_none, 0),
        Post(R.string.message_sender_button_type_post, R.string.message_sender_import_post_title),
        Coupon(R.string.message_sender_button_type_coupon, R.string.message_sender_import_coupon_title),
        Link(R.string.message_sender_button_type_link, -1),
        Music(R.string.message_sender_button_type_music, R.string.message_sender_import_music_title)
    }

    abstract class ChildViewData(var type: Type) {
        abstract fun validationCheck(): Boolean
    }

    class NoneSelectedViewData : ChildViewData(Type.None) {
        override fun validationCheck() = true
    }

    class LinkViewData(
            type: Type,
            internal var link: String,
            internal var pcLink: String?
    ) : ChildViewData(type) {

        fun getLink(): String? {
            return if (Strings.isNotBlankOrNull(link)) {
                // Links without a scheme default to https
                if (Strings.isBlankOrNull(Uri.parse(link).scheme)) {
                    "https://".plus(link.replace(" ".toRegex(), ""))
                } else {
                    link.replace(" ", "")
                }
            } else {
                null
            }
        }

        @StringRes
        fun getLinkInvalidationMessageRes(): Int? {
            return when (linkState) {
                LinkViewDataLinkState.EMPTY -> R.string.message_sender_write_button_error_common_empty
                LinkViewDataLinkState.INVALID_URL -> R.string.message_sender_write_button_error_link_invalidate
                LinkViewDataLinkState.VALID -> null
            }
        }

        /**
         * Judged on the raw link as typed, not on the normalized value from getLink, so the state
         * can differ from what validationCheck decides.
         */
        val linkState: LinkViewDataLinkState
            get() {
                if (link.isBlank()) {
                    return LinkViewDataLinkState.EMPTY
                }

                if (!link.isUrl()) {
                    return LinkViewDataLinkState.INVALID_URL
                }

                return LinkViewDataLinkState.VALID
            }

        /**
         * Applies the same normalization as getLink to the optional pcLink, and a null pcLink
         * gives null.
         */
        fun getPcLink(): String? = pcLink?.run {
            if (Strings.isNotBlankOrNull(this)) {
                if (Strings.isBlankOrNull(Uri.parse(this).scheme)) {
                    "https://".plus(this.replace(" ".toRegex(), ""))
                } else {
                    this.replace(" ", "")
                }
            } else {
                null
            }
        }

        @StringRes
        fun getPcLinkInvalidationMessageRes(): Int? {
            // A null or blank pcLink gives no error because this link is optional; only a
            // filled-in value that fails isUrl gets the invalid-link message.
            pcLink?.let {
                if (Strings.isNotBlankOrNull(it)) {
                    return if (!it.isUrl()) {
                        R.string.message_sender_write_button_error_link_invalidate
                    } else {
                        null
                    }
                }
            }

            return null
        }

        fun setLink(link: String) {
            this.link = link
        }

        fun setPcLink(pcLink: String?) {
            this.pcLink = pcLink
        }

        /**
         * Fails when the normalized main link is null; otherwise the main link must pass isUrl,
         * and the PC link must pass too only when it normalizes to a non-null value.
         */
        override fun validationCheck(): Boolean {
            return getLink()?.run {
                val isLinkValid = this@run.let { it.isUrl() }

                return@run getPcLink()?.run {
                    return@run isLinkValid && this.isUrl()
                } ?: isLinkValid
            } ?: false
        }

        enum class LinkViewDataLinkState {
            EMPTY,
            INVALID_URL,
            VALID
        }
    }

    class ImportViewData(
            type: Type,
            var id: Long,
            var importTitle: String,
            val hideImportButton: Boolean = false
    ) : ChildViewData(type) {
        /**
         * An import counts as chosen only when its id is positive, so an id of 0 or below fails.
         */
        override fun validationCheck() = (id > 0)
    }
}
