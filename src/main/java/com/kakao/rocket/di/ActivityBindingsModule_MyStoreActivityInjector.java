package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.class)
public abstract class ActivityBindingsModule_MyStoreActivityInjector {
  /**
   * This class cannot be instantiated. Dagger reads only its abstract declarations.
   */
  private ActivityBindingsModule_MyStoreActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyStoreActivitySubcomponent.Factory builder);

  /**
   * ActivityScope ties scoped bindings in MyStoreActivityModule to this subcomponent's lifetime,
   * with one copy per create call.
   */
  @ActivityScope
  @Subcomponent(modules = MyStoreActivityModule.class)
  public interface MyStoreActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
