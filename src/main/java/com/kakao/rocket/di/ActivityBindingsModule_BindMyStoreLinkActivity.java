/*
 * Wires StoreLinkActivity the same way. Its subcomponent uses MyStoreLinkActivityModule and is
 * reached through its factory, which is bound below as the AndroidInjector.Factory<?>.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.activity.StoreLinkActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindMyStoreLinkActivity {
  private ActivityBindingsModule_BindMyStoreLinkActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreLinkActivitySubcomponent.Factory builder);

  /**
   * Activity scope means scoped bindings from MyStoreLinkActivityModule are created once per
   * subcomponent, so each create call yields its own set.
   */
  @ActivityScope
  @Subcomponent(modules = MyStoreLinkActivityModule.class)
  public interface StoreLinkActivitySubcomponent extends AndroidInjector<StoreLinkActivity> {
    @Override
    void inject(StoreLinkActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoreLinkActivity> {
      @Override
      AndroidInjector<StoreLinkActivity> create(@BindsInstance StoreLinkActivity instance);
    }
  }
}
