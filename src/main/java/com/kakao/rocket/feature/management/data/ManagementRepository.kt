/*
 * Turns four RocketApi calls about one profile's managers and invitations into Result values, so
 * callers never need their own try/catch. Each method makes a single API call and wraps the
 * response in Result.Success. If the call throws any Exception, the method logs it through Logger
 * and returns Result.Fail built by handleError. The class holds no state besides the injected api,
 * so the methods can be called in any order.
 */
package com.kakao.rocket.feature.management.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class ManagementRepository @Inject constructor(
    private val api: RocketApi,
) {
    suspend fun deleteInvitation(profileId: Long, managerId: Long) : Result<Invitation>{
        return try {
            Result.Success(api.deleteInvitation(profileId, managerId))
        } catch (e: Exception) {
            // The exception is logged before it is mapped, so the log keeps the raw exception and
            // not just the error handleError derives from it.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun deleteManager(profileId: Long, managerId: Long) : Result<Manager> {
        return try {
            Result.Success(api.deleteManager(profileId, managerId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getInvitationList(profileId: Long) : Result<List<Invitation>> {
        return try {
            Result.Success(api.getManagerInvitations(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getManagerListData(profileId: Long) : Result<List<Manager>> {
        return try {
            Result.Success(api.getManagers(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
