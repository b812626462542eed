package com.kakao.rocket.di;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageContentFragmentInjector {
  private FragmentBindingModule_MessageContentFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageContentFragmentSubcomponent.Factory builder);

  /**
   * This subcomponent is unscoped, so a binding in MessageContentFragmentModule that carries a
   * custom scope is a Dagger build error.
   */
  @Subcomponent(modules = MessageContentFragmentModule.class)
  public interface MessageContentFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory {
      /**
       * BindsInstance makes the passed object injectable inside this graph.
       */
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
