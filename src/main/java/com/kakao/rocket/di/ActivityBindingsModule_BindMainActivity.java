package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.ui.activity.MainActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes its Factory injectable in any component that installs this
 * module.
 */
@Module(subcomponents = ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindMainActivity {
  private ActivityBindingsModule_BindMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = ChatRoomListFragmentModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
      @Override
      MainActivitySubcomponent create(@BindsInstance MainActivity instance);
    }
  }
}
