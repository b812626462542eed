package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindMessageSenderActivity {
  private ActivityBindingsModule_BindMessageSenderActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(MessageSenderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageSenderActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScope
  public interface MessageSenderActivitySubcomponent extends AndroidInjector<MessageSenderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageSenderActivity> {
    }
  }
}
