/*
 * Comment error states are NULL, Unknown, or Written, which carries a code and an optional
 * message.
 */
package com.kakao.tv.sis.data.repository

sealed class CommentErrorState {
    data object NULL : CommentErrorState()
    data object Unknown : CommentErrorState()
    class Written(val code: Int, val message: String?) : CommentErrorState()
}
