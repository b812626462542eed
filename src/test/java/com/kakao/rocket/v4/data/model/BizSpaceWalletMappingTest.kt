package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.data.converter.bizGatewayApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The wallet calls of BizGatewayApi against a localhost server, mapped to the domain models. */
class BizSpaceWalletMappingTest {

    interface WalletApi {
        @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/expenses")
        suspend fun getBizSpaceWalletExpenses(
            @Path("spaceId") spaceId: Long,
            @Path("walletId") walletId: String,
            @Query("page") page: Int,
            @Query("size") size: Int,
            @Query("isDivision") isDivision: Boolean
        ): BizSpaceWalletExpensePageDTO

        @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}")
        suspend fun getBizSpaceWalletDetail(
            @Path("spaceId") spaceId: Long,
            @Path("walletId") walletId: String
        ): BizSpaceWalletDetailDTO
    }

    @get:Rule
    val server = MockWebServer()
    private val api by lazy { server.bizGatewayApi<WalletApi>() }

    @Test
    fun expensePageMapsItemsInOrder() = runBlocking {
        server.enqueue(MockResponse().setBody("""
            {"data":{"items":[
              {"depositId":11,"expenseDate":"2026-12-01","asset":{"assetType":"CHANNEL","assetName":"shop"},"spendCashAmount":3000},
              {"depositId":12,"refundFreeCashAmount":500,"landingAction":null}
            ],"currentPage":1,"totalPages":2,"totalElements":3}}
        """.trimIndent()))

        val page = api.getBizSpaceWalletExpenses(7, "55", page = 1, size = 2, isDivision = false).toModel()

        assertEquals(listOf(11L, 12L), page.items.map { it.depositId })
        assertEquals("shop", page.items[0].asset?.assetName)
        assertEquals(3000L, page.items[0].spendCashAmount)
        assertEquals(0L, page.items[1].spendCashAmount)
        assertEquals(500L, page.items[1].refundFreeCashAmount)
        assertNull(page.items[1].asset)
        assertTrue(page.hasNext())
        assertEquals(
            "/kakaobusiness/app/v2/spaces/7/wallets/55/expenses?page=1&size=2&isDivision=false",
            server.takeRequest().path
        )
    }

    @Test
    fun lastPageHasNoNext() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"items":[],"currentPage":2,"totalPages":2}}"""))

        assertFalse(api.getBizSpaceWalletExpenses(7, "55", 2, 20, true).toModel().hasNext())
    }

    @Test
    fun walletOfADeferredPaymentCompanyIsDeferred() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"data":{"id":55,"displayName":"main","availableBalance":12000,"freeCashWaiting":2,"company":{"name":"shop","deferredPayment":true}}}"""
        ))
        server.enqueue(MockResponse().setBody("""{"data":{"id":56}}"""))

        val deferred = api.getBizSpaceWalletDetail(7, "55").toModel()
        val plain = api.getBizSpaceWalletDetail(7, "56").toModel()

        assertTrue(deferred.isDeferredWallet)
        assertEquals(12000L, deferred.availableBalance)
        assertEquals(2, deferred.freeCashWaiting)
        assertFalse(plain.isDeferredWallet)
        assertNull(plain.company)
    }
}
