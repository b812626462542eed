package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.activity.ManagerListActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindManagerListActivity {
  private ActivityBindingsModule_BindManagerListActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ManagerListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagerListActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ManagerListActivitySubcomponent extends AndroidInjector<ManagerListActivity> {
    @Override
    void inject(ManagerListActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagerListActivity> {
      @Override
      AndroidInjector<ManagerListActivity> create(@BindsInstance ManagerListActivity instance);
    }
  }
}
