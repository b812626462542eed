/*
 * Registers PlusFriendWebViewActivity for injection. Its subcomponent installs
 * PlusFriendWebViewActivityModule, and the subcomponent factory, bound below as
 * AndroidInjector.Factory<?>, builds one subcomponent around a given activity and then injects it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.class)
public abstract class ActivityBindingsModule_PlusFriendWebViewInjector {
  private ActivityBindingsModule_PlusFriendWebViewInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlusFriendWebViewActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = PlusFriendWebViewActivityModule.class)
  public interface PlusFriendWebViewActivitySubcomponent extends AndroidInjector<PlusFriendWebViewActivity> {
    @Override
    void inject(PlusFriendWebViewActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlusFriendWebViewActivity> {
      @Override
      AndroidInjector<PlusFriendWebViewActivity> create(@BindsInstance PlusFriendWebViewActivity instance);
    }
  }
}
