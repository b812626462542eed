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
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageTemplateInfoBottomSheetSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = MessageTemplateInfoBottomSheetFragmentModule.class)
  public interface MessageTemplateInfoBottomSheetSubcomponent extends dagger.android.AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory {
      @Override
      dagger.android.AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
