package com.kakao.rocket.api

import com.kakao.rocket.R
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult.Companion.checkServiceFailure
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/**
 * How an API call's answer becomes PlusFriendApiResult (the repositories' wrapper): the server's error body, a 503
 * (service failure, shown as maintenance) that reaches the screen even when it ignores common errors, a -302
 * redirection kept for later, and network failures with the app's own messages.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorTest {

    private val errors = mutableListOf<PlusFriendApiResult.Error>()
    private val pending = mutableListOf<PlusFriendApiDeffered<*>>()
    private val lifeCycle = object : PlusFriendApiLifeCycle {
        override fun onStarted(showLoading: Boolean) {}
        override fun onFinish(showLoading: Boolean) {}
        override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
            pending.add(apiDeffered)
        }
        override fun onError(error: PlusFriendApiResult.Error) {
            errors.add(error)
        }
        override fun onCancelRedirectionErrorPopup() {}
    }

    private fun errorBody(json: String) = json.toResponseBody("application/json".toMediaType())

    private fun call(ignoreCommonError: Boolean = false, answer: suspend () -> Response<String>) =
        runBlocking { PlusFriendApiResult.create(lifeCycle, answer).ignoreCommonError(ignoreCommonError).execute() }

    @Test
    fun serverErrorBodyBecomesTheError() {
        val error = call { Response.error(400, errorBody("""{"code":-1001,"message":"Name too long"}""")) } as PlusFriendApiResult.Error

        assertEquals(-1001, error.code)
        assertEquals("Name too long", error.message())
        assertEquals(PlusFriendApiResult.Error.Kind.HTTP, error.kind)
        assertFalse(error.checkServiceFailure())
        assertEquals(listOf(error), errors)
    }

    @Test
    fun serviceFailureReachesTheScreenEvenWhenCommonErrorsAreIgnored() {
        val body = """{"code":-503,"message":"Under maintenance"}"""
        val answered = call(ignoreCommonError = true) { Response.error(503, errorBody(body)) } as PlusFriendApiResult.Error
        val thrown = call(ignoreCommonError = true) { throw HttpException(Response.error<String>(503, errorBody(body))) }
            as PlusFriendApiResult.Error

        for (error in listOf(answered, thrown)) {
            assertTrue(error.checkServiceFailure())
            assertEquals("Under maintenance", error.message())
        }
        assertEquals(2, errors.size)
        // Other errors stay with the caller when it ignores common errors.
        call(ignoreCommonError = true) { Response.error(400, errorBody("""{"code":-1}""")) }
        assertEquals(2, errors.size)
    }

    @Test
    fun redirectionWaitsForTheScreen() {
        val error = call {
            Response.error(400, errorBody("""{"code":-302,"message":"Agree first","redirection":{"url":"https://localhost/agree"}}"""))
        } as PlusFriendApiResult.Error

        assertEquals("https://localhost/agree", error.redirection!!.url)
        assertEquals(1, pending.size)
    }

    @Test
    fun unreadableBodyAndNetworkFailuresGiveTheAppsMessages() {
        val app = RuntimeEnvironment.getApplication()
        val unreadable = call { Response.error(500, errorBody("<html>")) } as PlusFriendApiResult.Error
        assertEquals(PlusFriendApiResult.Error.Kind.UNEXPECTED, unreadable.kind)
        assertEquals(app.getString(R.string.error_message_for_unknown_server_code), unreadable.message())

        val offline = call { throw IOException("reset") } as PlusFriendApiResult.Error
        assertEquals(PlusFriendApiResult.Error.Kind.NETWORK, offline.kind)
        assertEquals(app.getString(R.string.msg_uploading_post_fail_connection_error), offline.message())
    }
}
