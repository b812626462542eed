package com.kakao.rocket.di.scope

import javax.inject.Scope

/**
 * Dagger scope: one instance per fragment component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
