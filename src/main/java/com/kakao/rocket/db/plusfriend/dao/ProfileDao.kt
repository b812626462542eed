package com.kakao.rocket.db.plusfriend.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.kakao.rocket.db.plusfriend.entity.ProfileEntity

@Dao
interface ProfileDao {

    /**
     * Inserts the given profile entity into the database.
     * If a profile already exists in the database, it is replaced with the given profile.
     *
     * @param profile The profile entity to be inserted into the database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: ProfileEntity)

    /**
     * Returns null when no profile has this id. insert, unlike the other members, blocks the
     * calling thread.
     */
    @Query("SELECT * FROM profile WHERE id = :id")
    suspend fun getProfile(id: Long): ProfileEntity?

    @Query("DELETE FROM profile")
    suspend fun deleteAll()
}
