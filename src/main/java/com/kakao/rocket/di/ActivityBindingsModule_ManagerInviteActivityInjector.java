/*
 * Supplies the injector for ManagerInviteActivity. A subcomponent over ManagerInviteActivityModule
 * is declared as a child of whichever component installs this module, and its factory is exposed
 * under AndroidInjector.Factory<?>.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.class)
public abstract class ActivityBindingsModule_ManagerInviteActivityInjector {
  private ActivityBindingsModule_ManagerInviteActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagerInviteActivitySubcomponent.Factory builder);

  /**
   * Activity scope ties scoped objects to this subcomponent, so two ManagerInviteActivity
   * instances created through separate create calls get separate copies.
   */
  @ActivityScope
  @Subcomponent(modules = ManagerInviteActivityModule.class)
  public interface ManagerInviteActivitySubcomponent extends AndroidInjector<ManagerInviteActivity> {
    @Override
    void inject(ManagerInviteActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagerInviteActivity> {
      @Override
      AndroidInjector<ManagerInviteActivity> create(@BindsInstance ManagerInviteActivity instance);
    }
  }
}
