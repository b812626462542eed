package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity {
  private ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatUnavailableGuideMessageSettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatUnavailableGuideMessageSettingActivityModule.class
  )
  @ActivityScope
  public interface ChatUnavailableGuideMessageSettingActivitySubcomponent extends AndroidInjector<ChatUnavailableGuideMessageSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatUnavailableGuideMessageSettingActivity> {
    }
  }
}
