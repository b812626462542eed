package com.kakao.rocket.v4.data.converter

import com.kakao.rocket.di.BIZ_GATEWAY_JSON
import com.kakao.rocket.v4.data.model.UncheckedNoticeCountDTO
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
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

    private val server = MockWebServer()
    private lateinit var api: NoticeApi

    @Before
    fun setUp() {
        server.start()
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(BizGatewayDataWrapperConverterFactory(BIZ_GATEWAY_JSON))
            .build()
            .create(NoticeApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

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

    /** A suspend call that expects a DTO fails on `"data": null` (executeBizGatewayApi turns it into a Fail). */
    @Test(expected = KotlinNullPointerException::class)
    fun jsonNullDataFailsASuspendCall() = runBlocking<Unit> {
        server.enqueue(MockResponse().setBody("""{"data":null}"""))

        api.getUncheckedNoticeCount()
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
