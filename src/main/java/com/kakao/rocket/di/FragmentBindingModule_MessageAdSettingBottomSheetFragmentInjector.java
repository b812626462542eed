package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector {
  /**
   * This module is never instantiated; Dagger uses only the abstract binding below.
   */
  private FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageAdSettingBottomSheetSubcomponent.Factory builder);

  /**
   * Each create call builds a new graph, and FragmentScope bindings from
   * MessageAdSettingBottomSheetFragmentModule are shared only inside it.
   */
  @Subcomponent(modules = MessageAdSettingBottomSheetFragmentModule.class)
  @FragmentScope
  public interface MessageAdSettingBottomSheetSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
