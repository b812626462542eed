/*
 * Fetches a profile and the memberships concurrently in the caller's scope, then merges them so
 * that a manager entry whose profile matches the fetched profile's id stands in for it. The
 * optional callback is attached to the profile request itself, so it receives the fetched profile
 * rather than the merged one.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun getProfileWithMembershipsResult(
    scope: CoroutineScope,
    rocketApi: RocketApi,
    profileId: Long,
    callerDoOnSuccess: ((Profile) -> Unit)? = null,
): PlusFriendApiResult<Profile> {

    suspend fun getProfile(): PlusFriendApiResult<Profile> {
        return PlusFriendApiResult.create { rocketApi.getProfileByResponse(profileId) }
            .onSuccess { callerDoOnSuccess?.invoke(it) }
            .execute()
    }

    suspend fun getMemberships(): PlusFriendApiResult<Membership> {
        return PlusFriendApiResult.create { rocketApi.getMembershipsBySuspend() }.execute()
    }

    return with(scope) {
        // Both requests run concurrently before either result is awaited
        val resProfile = async { getProfile() }
        val resMembership = async { getMemberships() }
        // Both awaits complete before the merge, so the lambda sees the two fetched values
        // together.
        PlusFriendApiDefferedList2Param(
            resProfile.await(),
            resMembership.await()
        ).mergeResult { profile, membership ->
            findManagerProfile(profile, membership)
        }
    }
}

// Prefers the matching manager's profile from the membership, falling back to the given profile
private fun findManagerProfile(profile: Profile, membership: Membership): Profile {
    // Example: for profile id 7, the first manager whose profile id is 7 supplies the result; if
    // none matches, or the matched entry's profile is null, the fetched profile is returned
    // unchanged.
    return membership.managers.firstOrNull { it.profile?.id == profile.id }?.profile ?: profile
}
