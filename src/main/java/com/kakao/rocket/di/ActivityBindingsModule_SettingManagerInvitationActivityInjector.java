/*
 * Makes an activity-scoped Dagger subcomponent available to whichever component installs this
 * module. A @Binds method then lets callers obtain its factory as a plain AndroidInjector.Factory
 * and use it to build one injector per object.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SettingManagerInvitationActivityInjector.SettingManagerInvitationActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingManagerInvitationActivityInjector {
  private ActivityBindingsModule_SettingManagerInvitationActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingManagerInvitationActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingManagerInvitationActivitySubcomponent extends AndroidInjector {
    /**
     * Takes Object because the AndroidInjector supertype is used without a type argument, so
     * callers get no compile-time check on the target's type.
     */
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
