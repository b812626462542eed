/*
 * Dagger subcomponent that injects MessageListSearchFragment; build() needs a
 * MessageListSearchFragmentModule set through module() first, because that module only has a
 * constructor taking per-fragment values.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.message.MessageListSearchFragment

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [MessageListSearchFragmentModule::class])
interface MessageListSearchFragmentComponent {
    fun inject(fragment: MessageListSearchFragment)
    @Subcomponent.Builder
    interface Builder {
        fun build(): MessageListSearchFragmentComponent
        fun module(module: MessageListSearchFragmentModule): Builder
    }
}
