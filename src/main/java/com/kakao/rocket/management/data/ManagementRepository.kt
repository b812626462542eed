/*
 * Wraps the manager and invitation API calls for a profile. Each method returns the call's value
 * as Result.Success. Any thrown Exception is logged and becomes Result.Fail, built by handleError.
 * Because every method follows this same try/catch pattern, callers handle failures by checking
 * the Result rather than catching Exception subclasses.
 */
package com.kakao.rocket.management.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

import javax.inject.Inject

class ManagementRepository @Inject constructor(
    private val api: RocketApi
) {
    suspend fun getManagerListData(profileId: Long): Result<List<Manager>> {
        return try {
            val result = api.getManagers(profileId)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun deleteManager(profileId: Long, managerId: Long): Result<Manager> {
        return try {
            val result = api.deleteManager(profileId, managerId)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Same pattern as deleteManager, but the API's deleteInvitation result is typed as an
     * Invitation.
     */
    suspend fun deleteInvitation(profileId: Long, managerId: Long): Result<Invitation> {
        return try {
            val result = api.deleteInvitation(profileId, managerId)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Loads invitations through a separate call, so this list can fail while the manager list
     * succeeds.
     */
    suspend fun getInvitationList(profileId: Long): Result<List<Invitation>> {
        return try {
            val result = api.getManagerInvitations(profileId)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

}
