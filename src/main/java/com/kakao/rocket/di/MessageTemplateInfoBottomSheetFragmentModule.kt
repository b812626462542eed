/*
 * Only makes MessageTemplateInfoBottomSheet the PlusFriendApiLifeCycle of its fragment-scoped
 * graph. It adds no ViewModel entry, so ViewModelFactory gets nothing from this module.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageTemplateInfoBottomSheetFragmentModule {

  @FragmentScope
  @Binds
  abstract fun bindApiLifeCycle(target: MessageTemplateInfoBottomSheet): PlusFriendApiLifeCycle
}
