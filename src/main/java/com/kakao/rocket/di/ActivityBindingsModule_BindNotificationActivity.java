/*
 * Links NotificationActivity to a child subcomponent configured by NotificationActivityModule.
 * Callers obtain the subcomponent through its factory, which is exposed here under the
 * AndroidInjector.Factory<?> type, and then call inject on the activity.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.activity.NotificationActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindNotificationActivity {
  private ActivityBindingsModule_BindNotificationActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = NotificationActivityModule.class)
  public interface NotificationActivitySubcomponent extends AndroidInjector<NotificationActivity> {
    @Override
    void inject(NotificationActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActivity> {
      @Override
      AndroidInjector<NotificationActivity> create(@BindsInstance NotificationActivity instance);
    }
  }
}
