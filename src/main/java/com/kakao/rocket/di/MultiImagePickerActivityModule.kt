/*
 * Exposes MultiImagePickerActivity as PlusFriendApiLifeCycle inside its activity-scoped graph. It
 * contributes no ViewModel map entry.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MultiImagePickerActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: MultiImagePickerActivity): PlusFriendApiLifeCycle
}
