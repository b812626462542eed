/*
 * Stores a profile only if no profile with its id exists or its version is higher.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.db.plusfriend.entity.ProfileEntity

suspend fun upsertProfile(profileEntity: ProfileEntity) {
    val p = PlusFriendDaoHelper.profileDao.getProfile(profileEntity.id)
    if (p != null) {
        // An equal or higher stored version leaves the row untouched.
        if (p.version < profileEntity.version) {
            PlusFriendDaoHelper.profileDao.insert(profileEntity)
        }
    } else {
        PlusFriendDaoHelper.profileDao.insert(profileEntity)
    }
}
