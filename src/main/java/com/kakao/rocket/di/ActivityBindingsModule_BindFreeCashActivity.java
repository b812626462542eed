package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindFreeCashActivity {
  private ActivityBindingsModule_BindFreeCashActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(FreeCashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FreeCashActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = FreeCashActivityModule.class
  )
  @ActivityScope
  public interface FreeCashActivitySubcomponent extends AndroidInjector<FreeCashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FreeCashActivity> {
    }
  }
}
