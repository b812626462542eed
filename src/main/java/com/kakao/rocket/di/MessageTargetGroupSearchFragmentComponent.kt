/*
 * Declares an activity-scoped subcomponent that injects MessageTargetGroupSearchFragment.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.message.MessageTargetGroupSearchFragment

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [MessageTargetGroupSearchFragmentModule::class])
interface MessageTargetGroupSearchFragmentComponent {
  fun inject(fragment: MessageTargetGroupSearchFragment)

  /**
   * The builder must get a MessageTargetGroupSearchFragmentModule before build(). That module has
   * constructor arguments, so Dagger cannot create it on its own.
   */
  @Subcomponent.Builder
  interface Builder {
    fun module(module: MessageTargetGroupSearchFragmentModule): Builder
    fun build(): MessageTargetGroupSearchFragmentComponent
  }
}
