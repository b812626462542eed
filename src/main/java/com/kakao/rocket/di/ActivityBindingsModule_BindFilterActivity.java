package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.ui.activity.FilterActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindFilterActivity {
  private ActivityBindingsModule_BindFilterActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(FilterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilterActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = FilterActivityModule.class
  )
  @ActivityScope
  public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilterActivity> {
    }
  }
}
