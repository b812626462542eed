/*
 * For items with nothing to highlight; bind and unbind do nothing.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

/**
 * 空のSearchBinderの実装
 * NullObjectパターン
 */
object EmptySearchBinder : SearchHighlightBinder {
    override fun bind() {}
    override fun unbind() {}
}
