/*
 * Declares the stored-author operations: lookup by id in suspending, thread-blocking and RxJava
 * Maybe forms, plus inserts and deletes by entity, by id, or of every row.
 */
package com.kakao.rocket.db.plusfriend.dao

import com.kakao.rocket.db.plusfriend.entity.AuthorEntity

import io.reactivex.Maybe

interface AuthorDao {
    fun findByMaybe(authorId: Long?): Maybe<AuthorEntity>

    suspend fun find(authorId: Long): AuthorEntity?

    fun findAuthorByIdBlocking(authorId: Long): AuthorEntity?

    suspend fun insert(author: AuthorEntity): Long

    suspend fun insertAll(authorList: List<AuthorEntity>)

    suspend fun delete(author: AuthorEntity)

    suspend fun delete(authorId: Long)

    suspend fun deleteAll()
}
