package com.kakao.rocket.v4.data.converter

import com.kakao.rocket.v4.data.model.UncheckedNoticeCountDTO
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import retrofit2.Call
import retrofit2.http.GET

/** BizGateway answers wrap their payload in `data`; the converter unwraps it for the DTO. */
class BizGatewayDataWrapperConverterTest {

    /** The unchecked-count call of BizGatewayApi; the Call form shows the converter's own result. */
    interface NoticeApi {
        @GET("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count")
        suspend fun getUncheckedNoticeCount(): UncheckedNoticeCountDTO

        @GET("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count")
        fun uncheckedNoticeCountCall(): Call<UncheckedNoticeCountDTO>
    }

    @get:Rule
    val server = MockWebServer()
    private val api by lazy { server.bizGatewayApi<NoticeApi>() }

    @Test
    fun unwrapsDataAndMapsTheCount() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"count":3,"newField":"x"},"meta":{}}"""))

        val count = api.getUncheckedNoticeCount().toModel()

        assertEquals(3, count.count)
        assertEquals("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count", server.takeRequest().path)
    }

    @Test
    fun missingCountDecodesAsZero() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{}}"""))

        assertEquals(0, api.getUncheckedNoticeCount().count)
    }

    @Test
    fun jsonNullDataGivesNoBody() {
        server.enqueue(MockResponse().setBody("""{"data":null}"""))

        assertNull(api.uncheckedNoticeCountCall().execute().body())
    }

    @Test
    fun bodyWithoutDataFails() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"count":3}"""))

        try {
            api.getUncheckedNoticeCount()
            fail("a body without data must fail")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("""{"count":3}"""))
        }
    }
}
