package com.kakao.rocket.dashboard

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.dashboard.viewholder.DashBoardBookingItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's booking card: its list of bookings and the More row at its end. */
@RunWith(RobolectricTestRunner::class)
class DashBoardBookingItemAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aKeptMoreRowOpensTheLatestUrl() {
        val clicks = mutableListOf<DashBoardItemClickEvent>()
        val adapter = DashBoardBookingItemAdapter(context) { clicks += it }
        adapter.setBookingList(emptyList(), "https://booking/old", true)
        val more = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.setBookingList(emptyList(), "https://booking/new", true)

        (more as DashBoardBookingItemAdapter.DashBoardMoreButtonViewHolder).onMoreClick()
        assertEquals(listOf(DashBoardItemClickEvent.BookingItemClickEvent("https://booking/new")), clicks)
    }
}
