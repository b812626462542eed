package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderSendTimeFragment {
  private FragmentBindingModule_MessageSenderSendTimeFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderSendTimeFragmentSubcomponent.Factory builder);

  /**
   * Because of ActivityScope, MessageSenderSendTimeFragmentModule may scope bindings with it.
   * Bindings with any other scope fail the build, as does ActivityScope on an ancestor.
   */
  @Subcomponent(modules = MessageSenderSendTimeFragmentModule.class)
  @ActivityScope
  public interface MessageSenderSendTimeFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory {
      /**
       * The passed instance can be injected in this graph.
       */
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
