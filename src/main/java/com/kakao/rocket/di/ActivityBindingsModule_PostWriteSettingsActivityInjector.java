/*
 * Wires PostWriteSettingsActivity into a subcomponent configured by
 * PostWriteSettingsActivityModule. The factory, exposed as AndroidInjector.Factory<?>, creates the
 * subcomponent from the activity, after which inject fills the activity's @Inject members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity;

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
   * Scoped bindings in PostWriteSettingsActivityModule live exactly as long as one subcomponent
   * created by the factory.
   */
  @ActivityScope
  @Subcomponent(modules = PostWriteSettingsActivityModule.class)
  public interface PostWriteSettingsActivitySubcomponent extends AndroidInjector<PostWriteSettingsActivity> {
    @Override
    void inject(PostWriteSettingsActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostWriteSettingsActivity> {
      @Override
      AndroidInjector<PostWriteSettingsActivity> create(@BindsInstance PostWriteSettingsActivity instance);
    }
  }
}
