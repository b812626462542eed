/*
 * Registers an injector for MultiImagePickerActivity. The module declares a child subcomponent
 * built from MultiImagePickerActivityModule and exposes that subcomponent's factory as an
 * AndroidInjector.Factory<?>. The factory creates the subcomponent for one activity, which then
 * injects that activity.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.picker.MultiImagePickerActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindMultiImagePickerActivity {
  /**
   * Private and never called; Dagger uses the abstract binding without needing an instance of this
   * class.
   */
  private ActivityBindingsModule_BindMultiImagePickerActivity() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultiImagePickerActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = MultiImagePickerActivityModule.class)
  public interface MultiImagePickerActivitySubcomponent extends AndroidInjector<MultiImagePickerActivity> {
    @Override
    void inject(MultiImagePickerActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultiImagePickerActivity> {
      /**
       * The activity passed to create is bound inside the subcomponent, so its module's providers
       * can depend on it.
       */
      @Override
      AndroidInjector<MultiImagePickerActivity> create(@BindsInstance MultiImagePickerActivity instance);
    }
  }
}
