package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.management.ui.ManagerPageActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindManagerPageActivity {
  private ActivityBindingsModule_BindManagerPageActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ManagerPageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManagerPageActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ManagerPageModule.class
  )
  @ActivityScope
  public interface ManagerPageActivitySubcomponent extends AndroidInjector<ManagerPageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagerPageActivity> {
    }
  }
}
