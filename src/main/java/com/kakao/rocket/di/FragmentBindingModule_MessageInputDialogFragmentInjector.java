package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageInputDialogFragmentInjector {
  private FragmentBindingModule_MessageInputDialogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageInputBottomSheetSubcomponent.Factory builder);

  /**
   * Each create call returns a new subcomponent, so FragmentScope objects from
   * MessageInputDialogFragmentModule are never shared between two create calls.
   */
  @Subcomponent(modules = MessageInputDialogFragmentModule.class)
  @FragmentScope
  public interface MessageInputBottomSheetSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory {
      /**
       * BindsInstance binds the passed object into this graph.
       */
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
