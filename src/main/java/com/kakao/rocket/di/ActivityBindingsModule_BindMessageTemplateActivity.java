package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.ui.message.MessageTemplateActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindMessageTemplateActivity {
  private ActivityBindingsModule_BindMessageTemplateActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(MessageTemplateActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageTemplateActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScope
  public interface MessageTemplateActivitySubcomponent extends AndroidInjector<MessageTemplateActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageTemplateActivity> {
    }
  }
}
