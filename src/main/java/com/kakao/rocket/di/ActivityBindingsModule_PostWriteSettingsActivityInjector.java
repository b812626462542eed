package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.class)
public abstract class ActivityBindingsModule_PostWriteSettingsActivityInjector {
  private ActivityBindingsModule_PostWriteSettingsActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostWriteSettingsActivitySubcomponent.Factory builder);

  /**
   * Scoped objects from PostWriteSettingsActivityModule are created at most once per subcomponent
   * instance.
   */
  @ActivityScope
  @Subcomponent(modules = PostWriteSettingsActivityModule.class)
  public interface PostWriteSettingsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      /**
       * The passed instance is bound as Object, so modules see it only under that type.
       */
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
