package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.search.presentation.GlobalSearchActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindGlobalSearchActivity {
  private ActivityBindingsModule_BindGlobalSearchActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(GlobalSearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GlobalSearchActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScope
  public interface GlobalSearchActivitySubcomponent extends AndroidInjector<GlobalSearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GlobalSearchActivity> {
    }
  }
}
