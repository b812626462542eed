package com.kakao.rocket.bubble

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.search.ChatLogSearchHelper
import java.util.regex.Pattern

/**
 * Marks the in-chat search keyword in bubble texts. A highlighted TextView gets a background span on
 * every case-insensitive match and carries the keyword under R.id.search_linkify_tag_id; clearing
 * removes those spans and the tag. Carousels highlight their cards in their own adapters
 * (applyHighlightRecursive per card), so the chat log forms skip them.
 */
class TextDecorator {

    companion object {

        /**
         * The part of a leverage bubble a searchable view belongs to. LEVERAGE_NONE marks content of
         * an unknown type: it is never highlighted.
         */
        enum class SearchableViewId {
            LEVERAGE_FEED,
            LEVERAGE_LIST,
            LEVERAGE_COMMERCE,
            LEVERAGE_UPDATE,
            LEVERAGE_CAROUSEL_HEAD,
            LEVERAGE_CAROUSEL_TAIL,
            LEVERAGE_NONE,
        }

        /**
         * Highlights keyword in view when it is a TextView. An empty keyword clears the highlight.
         */
        fun applyHighlight(view: View?, keyword: String) {
            val textView = view as? TextView ?: return
            if (keyword.isEmpty()) {
                excludeHighlight(textView)
                return
            }
            val text = textView.text ?: return
            val spannable = text as? Spannable ?: SpannableString(text)
            removeHighlightSpans(spannable)
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            val color = ContextCompat.getColor(textView.context, R.color.daynight_yellow500s)
            ChatLogSearchHelper.findKeywords(spannable, pattern).forEach { match ->
                if (match != null && match.end() > match.start()) {
                    spannable.setSpan(HighlightSpan(color), match.start(), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            textView.setTag(R.id.search_linkify_tag_id, keyword)
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        /**
         * Removes the search highlight from view when it is a TextView.
         */
        fun excludeHighlight(view: View?) {
            val textView = view as? TextView ?: return
            textView.setTag(R.id.search_linkify_tag_id, null)
            val spannable = textView.text as? Spannable ?: return
            if (removeHighlightSpans(spannable)) {
                textView.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        /**
         * Highlights keyword in view and every TextView below it.
         */
        fun applyHighlightRecursive(view: View, searchableViewId: SearchableViewId, keyword: String) {
            applyHighlight(view, searchableViewId, keyword)
        }

        /**
         * Removes the highlight from view and every TextView below it.
         */
        fun excludeHighlight(view: View, searchableViewId: SearchableViewId) {
            forEachTextView(view) { excludeHighlight(it) }
        }

        private fun applyHighlight(view: View, searchableViewId: SearchableViewId, keyword: String) {
            if (searchableViewId == SearchableViewId.LEVERAGE_NONE || keyword.isEmpty()) {
                excludeHighlight(view, searchableViewId)
                return
            }
            forEachTextView(view) { applyHighlight(it, keyword) }
        }

        /**
         * Highlights the current search keyword in a leverage bubble. Nothing is marked outside the
         * in-chat search or for carousels, which rebind their cards.
         */
        fun applyHighlight(chatLog: ChatLog, leverageInfo: LeverageInfo, view: View) {
            val searchableViewId = searchableViewIdOf(LeverageType.getType(leverageInfo)) ?: return
            val keyword = ChatLogSearchHelper.getNotNullKeyword()
            if (!ChatLogSearchHelper.isInChatSearchMode() || keyword.isEmpty()) {
                excludeHighlight(chatLog, leverageInfo, view)
                return
            }
            applyHighlight(view, searchableViewId, keyword)
        }

        fun excludeHighlight(chatLog: ChatLog, leverageInfo: LeverageInfo, view: View) {
            val searchableViewId = searchableViewIdOf(LeverageType.getType(leverageInfo)) ?: return
            excludeHighlight(view, searchableViewId)
        }

        /**
         * The same for a plus leverage bubble.
         */
        fun applyHighlight(chatLog: ChatLog, leverageInfo: PlusLeverageInfo, view: View) {
            val searchableViewId = searchableViewIdOf(PlusLeverageType.getType(leverageInfo)) ?: return
            val keyword = ChatLogSearchHelper.getNotNullKeyword()
            if (!ChatLogSearchHelper.isInChatSearchMode() || keyword.isEmpty()) {
                excludeHighlight(chatLog, leverageInfo, view)
                return
            }
            applyHighlight(view, searchableViewId, keyword)
        }

        fun excludeHighlight(chatLog: ChatLog, leverageInfo: PlusLeverageInfo, view: View) {
            val searchableViewId = searchableViewIdOf(PlusLeverageType.getType(leverageInfo)) ?: return
            excludeHighlight(view, searchableViewId)
        }

        // null for carousels: their cards are highlighted by the carousel adapter.
        private fun searchableViewIdOf(type: LeverageType): SearchableViewId? = when (type) {
            LeverageType.CAROUSEL -> null
            LeverageType.FEED -> SearchableViewId.LEVERAGE_FEED
            LeverageType.LIST -> SearchableViewId.LEVERAGE_LIST
            LeverageType.COMMERCE -> SearchableViewId.LEVERAGE_COMMERCE
            LeverageType.UPDATE -> SearchableViewId.LEVERAGE_UPDATE
            else -> SearchableViewId.LEVERAGE_NONE
        }

        private fun searchableViewIdOf(type: PlusLeverageType): SearchableViewId? = when (type) {
            PlusLeverageType.CAROUSEL -> null
            PlusLeverageType.FEED -> SearchableViewId.LEVERAGE_FEED
            PlusLeverageType.LIST -> SearchableViewId.LEVERAGE_LIST
            PlusLeverageType.COMMERCE -> SearchableViewId.LEVERAGE_COMMERCE
            PlusLeverageType.UPDATE -> SearchableViewId.LEVERAGE_UPDATE
            else -> SearchableViewId.LEVERAGE_NONE
        }

        private fun forEachTextView(view: View, action: (TextView) -> Unit) {
            if (view is TextView) {
                action(view)
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    forEachTextView(view.getChildAt(i), action)
                }
            }
        }

        // true when a span was removed
        private fun removeHighlightSpans(spannable: Spannable): Boolean {
            val spans = spannable.getSpans(0, spannable.length, HighlightSpan::class.java)
            spans.forEach { spannable.removeSpan(it) }
            return spans.isNotEmpty()
        }
    }

    /**
     * The span type this class adds, so clearing leaves other background spans alone.
     */
    private class HighlightSpan(color: Int) : BackgroundColorSpan(color)
}
