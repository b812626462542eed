/*
 * Declares the injection path for PlusFriendMaintenanceActivity: a subcomponent over
 * PlusFriendMaintenanceActivityModule whose factory is bound as AndroidInjector.Factory<?>. The
 * factory's create takes the activity, and inject then fills its fields and methods marked
 * @Inject.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindPlusFriendMaintenanceActivity {
  private ActivityBindingsModule_BindPlusFriendMaintenanceActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlusFriendMaintenanceActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = PlusFriendMaintenanceActivityModule.class)
  public interface PlusFriendMaintenanceActivitySubcomponent extends AndroidInjector<PlusFriendMaintenanceActivity> {
    /**
     * Overridden to narrow the parameter to the concrete activity type.
     */
    @Override
    void inject(PlusFriendMaintenanceActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlusFriendMaintenanceActivity> {
      @Override
      AndroidInjector<PlusFriendMaintenanceActivity> create(@BindsInstance PlusFriendMaintenanceActivity instance);
    }
  }
}
