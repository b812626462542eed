/*
 * Follows the same pattern for MyStoreActivity. MyStoreActivityModule configures the subcomponent,
 * whose factory is bound as AndroidInjector.Factory<?>, creates one subcomponent per activity and
 * injects that activity.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.activity.MyStoreActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.class)
public abstract class ActivityBindingsModule_MyStoreActivityInjector {
  /**
   * Private so the module stays a pure declaration with no instance.
   */
  private ActivityBindingsModule_MyStoreActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyStoreActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = MyStoreActivityModule.class)
  public interface MyStoreActivitySubcomponent extends AndroidInjector<MyStoreActivity> {
    @Override
    void inject(MyStoreActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyStoreActivity> {
      @Override
      AndroidInjector<MyStoreActivity> create(@BindsInstance MyStoreActivity instance);
    }
  }
}
