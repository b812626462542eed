package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindMyStoreLinkActivity {
  /**
   * This class is never instantiated. It only carries binding declarations.
   */
  private ActivityBindingsModule_BindMyStoreLinkActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreLinkActivitySubcomponent.Factory builder);

  /**
   * ActivityScope bindings from MyStoreLinkActivityModule exist once per subcomponent instance,
   * and each create call builds a new instance.
   */
  @ActivityScope
  @Subcomponent(modules = MyStoreLinkActivityModule.class)
  public interface StoreLinkActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
