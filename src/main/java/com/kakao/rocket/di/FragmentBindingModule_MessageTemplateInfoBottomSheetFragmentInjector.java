/*
 * Declares a fragment-scoped Dagger subcomponent for MessageTemplateInfoBottomSheet, built from
 * MessageTemplateInfoBottomSheetFragmentModule, and registers it on this module. The @Binds method
 * hands the subcomponent's Factory out under the wider AndroidInjector.Factory<?> type. A caller
 * passes the bottom sheet to create and then calls inject on the returned injector.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector {
  private FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageTemplateInfoBottomSheetSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = MessageTemplateInfoBottomSheetFragmentModule.class)
  public interface MessageTemplateInfoBottomSheetSubcomponent extends dagger.android.AndroidInjector<MessageTemplateInfoBottomSheet> {
    @Override
    void inject(MessageTemplateInfoBottomSheet instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<MessageTemplateInfoBottomSheet> {
      @Override
      dagger.android.AndroidInjector<MessageTemplateInfoBottomSheet> create(@BindsInstance MessageTemplateInfoBottomSheet instance);
    }
  }
}
