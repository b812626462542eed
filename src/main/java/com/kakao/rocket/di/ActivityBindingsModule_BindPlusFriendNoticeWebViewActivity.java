/*
 * The type injected here is PlusFriendServiceFailureActivity, and its subcomponent is built from
 * PlusFriendNoticeWebViewActivityModule. The factory bound below creates one subcomponent per
 * activity passed to create, and inject then populates that activity.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity {
  /**
   * Private, because the class only carries annotations and an abstract binding.
   */
  private ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlusFriendServiceFailureActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = PlusFriendNoticeWebViewActivityModule.class)
  public interface PlusFriendServiceFailureActivitySubcomponent extends AndroidInjector<PlusFriendServiceFailureActivity> {
    @Override
    void inject(PlusFriendServiceFailureActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlusFriendServiceFailureActivity> {
      /**
       * The activity given here becomes a binding of the subcomponent, usable by its module's
       * providers.
       */
      @Override
      AndroidInjector<PlusFriendServiceFailureActivity> create(@BindsInstance PlusFriendServiceFailureActivity instance);
    }
  }
}
