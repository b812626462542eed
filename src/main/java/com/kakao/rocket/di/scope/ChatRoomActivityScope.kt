package com.kakao.rocket.di.scope

import javax.inject.Scope

/**
 * Dagger scope: one instance per chat room activity component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ChatRoomActivityScope
