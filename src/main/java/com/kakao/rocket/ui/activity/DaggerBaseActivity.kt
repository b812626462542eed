/*
 * Base activity that injects itself through Dagger's Android support and then serves as the
 * injector host for its children. Both dispatching injectors are filled in by
 * AndroidInjection.inject, and androidInjector() hands the general one to fragments and other
 * components that ask this activity to inject them.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.kakao.rocket.ui.layout.AbsLayout
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

@SuppressLint("Registered")
open class DaggerBaseActivity<T : AbsLayout<*>> : BaseActivity<T>(), HasAndroidInjector {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate, so the injected fields are set before the
        // base class runs and before any restored fragments ask this activity for an injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
