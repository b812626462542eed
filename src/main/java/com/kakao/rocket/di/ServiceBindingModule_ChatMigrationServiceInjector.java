/*
 * Declares a subcomponent with ServiceScope that can inject an object. The module registers the
 * subcomponent and binds its factory as an AndroidInjector.Factory. The factory's create method
 * binds the given instance into the subcomponent's graph before inject is called on it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ServiceScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ServiceBindingModule_ChatMigrationServiceInjector.ChatMigrationServiceSubcomponent.class)
public abstract class ServiceBindingModule_ChatMigrationServiceInjector {
  /**
   * The private constructor keeps the module from being instantiated, since its only binding is
   * abstract.
   */
  private ServiceBindingModule_ChatMigrationServiceInjector() {}

  @Subcomponent
  @ServiceScope
  public interface ChatMigrationServiceSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }

  /**
   * Exposes the subcomponent's Factory under the AndroidInjector.Factory<?> type, so code asking
   * for that type receives this factory.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatMigrationServiceSubcomponent.Factory factory);
}
