package com.kakao.rocket.feature.mystore.phonenum

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.MyStoreApi
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.feature.mystore.domain.ModifyPhoneNumUseCase
import com.kakao.rocket.feature.mystore.domain.ValidatePhoneNumberUseCase
import com.kakao.rocket.feature.mystore.phonenum.model.SafeNumberState
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumActivity
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumViewModel
import com.kakao.rocket.v4.data.converter.bizGatewayApi
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store's phone numbers as the my store menu opens them. The stored numbers, the number check and the saving
 * are service calls; the same number typed twice is stopped by the screen itself before them. The view model loads
 * the stored numbers from a local server standing in for the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreEditPhoneNumScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun sameNumberTwiceStopsTheSaveWithTheCodesMessage() {
        val activity = open(MyStoreEditPhoneNumActivity::class.java, MyStoreEditPhoneNumActivity.getIntent(context)).get()
        activity.findViewById<TextField>(R.id.tf_representation_phone_num).setText("02-123-4567")
        activity.findViewById<View>(R.id.btn_add_phone_num).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_phone_nums)
        list.getChildAt(0).findViewById<TextField>(R.id.tf_text).setText("021234567")
        clickMenu(activity, 0)

        dialogShowing(context.getString(R.string.mystore_edit_phone_dublicated_number_error_message))
    }

    @Test
    fun storedSafeNumberIsLoadedAndNothingCountsAsChanged() {
        server.enqueue(MockResponse().setBody(
            """{"data":{"basicInfo":{"phoneNumList":[{"phoneNum":"0212345678","dispPhoneNum":"02-1234-5678","safeNum":"050712345678"}]}}}"""
        ))
        val repository = MyStoreRepository(server.bizGatewayApi<MyStoreApi>(), server.bizGatewayApi<BizGatewayApi>())
        val viewModel = MyStoreEditPhoneNumViewModel(
            GetInformationUseCase(repository), ModifyPhoneNumUseCase(repository), ValidatePhoneNumberUseCase(repository), repository,
        )
        val load = viewModel.loadPhoneNumber()
        awaitUntil("the stored numbers") { load.isCompleted }

        assertEquals(SafeNumberState.UsingSafeNum("050712345678"), viewModel.representationNumber.value.safeNumberState)
        assertFalse(viewModel.checkIsDataChanged())
    }
}
