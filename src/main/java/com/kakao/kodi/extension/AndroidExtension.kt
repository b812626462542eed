package com.kakao.kodi.extension

import android.content.Context
import com.kakao.kodi.DI
import com.kakao.kodi.Module

/**
 * Optional extension.
 * Support the Android Context DI.
 */
fun DI.init(applicationContext: Context, vararg modules: Module) {
    // Wraps the given context in its own module, passed to init ahead of the caller's modules.
    val module = Module {
        // just adding the Android context to DI as an Android singleton
        singleFactories.add(Context::class) { applicationContext }
    }
    
    // init DI
    this.init(module, *modules)
}
