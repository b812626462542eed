/*
 * A comment store contract with mutable key and authKey that exposes comments, counts, account and
 * errors as LiveData, and writes or deletes through suspend calls.
 */
package com.kakao.tv.sis.data.repository

import androidx.lifecycle.LiveData

interface CommentRepository {
    var key: Long
    var authKey: String?

    val order: ORDER
    suspend fun resetComments()
    fun release()

    fun comments(size: Int = 10): LiveData<List<Comment>>
    val counts: LiveData<Long>
    val account: LiveData<User>
    val errors: LiveData<CommentErrorState>

    suspend fun write(comment: String, parentId: Long): WriteResponse

    fun fetchCommentId(id: Long)

    suspend fun delete(id: Long): Boolean
}
