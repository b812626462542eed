package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindMessageTemplateImagePickerActivity {
  private ActivityBindingsModule_BindMessageTemplateImagePickerActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(MessageTemplateImagePickerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageTemplateImagePickerActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = MessageTemplateImagePickerActivityModule.class
  )
  @ActivityScope
  public interface MessageTemplateImagePickerActivitySubcomponent extends AndroidInjector<MessageTemplateImagePickerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageTemplateImagePickerActivity> {
    }
  }
}
