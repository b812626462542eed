/*
 * Makes MessageTemplateImagePickerActivity the PlusFriendApiLifeCycle for its activity-scoped
 * graph. It also registers MessageTemplateImagePickerViewModel in the ViewModel map, keyed by its
 * own class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageTemplateImagePickerActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifecycle(target: MessageTemplateImagePickerActivity): PlusFriendApiLifeCycle

  /**
   * If this entry is missing, ViewModelFactory.create fails in requireNotNull for this ViewModel
   * class.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MessageTemplateImagePickerViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: MessageTemplateImagePickerViewModel): ViewModel
}
