/*
 * Lets PreviewActivity be injected through a subcomponent that installs PreviewActivityModule. Its
 * factory is exposed as AndroidInjector.Factory<?>, and each create call yields a subcomponent
 * tied to that one activity.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.preview.PreviewActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindPreviewActivity {
  private ActivityBindingsModule_BindPreviewActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PreviewActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = PreviewActivityModule.class)
  public interface PreviewActivitySubcomponent extends AndroidInjector<PreviewActivity> {
    @Override
    void inject(PreviewActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreviewActivity> {
      @Override
      AndroidInjector<PreviewActivity> create(@BindsInstance PreviewActivity instance);
    }
  }
}
