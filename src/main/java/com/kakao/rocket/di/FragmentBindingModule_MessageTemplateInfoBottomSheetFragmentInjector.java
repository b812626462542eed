package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector {
  private FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector() {}

  @Binds
  abstract dagger.android.c_2.a_2<?> bindAndroidInjectorFactory(
      MessageTemplateInfoBottomSheetSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = MessageTemplateInfoBottomSheetFragmentModule.class)
  public interface MessageTemplateInfoBottomSheetSubcomponent extends dagger.android.c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.c_2.a_2 {
      @Override
      dagger.android.c_2 create(@BindsInstance Object instance);
    }
  }
}
