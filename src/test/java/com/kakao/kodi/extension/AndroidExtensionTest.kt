package com.kakao.kodi.extension

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.kodi.DI
import com.kakao.kodi.Module
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidExtensionTest {
    class Prefs(val context: Context)

    @Test
    fun providesTheApplicationContextToModules() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        DI.init(context, Module { single { Prefs(get()) } })

        assertSame(context, DI.get<Context>())
        assertSame(context, DI.get<Prefs>().context)
    }
}
