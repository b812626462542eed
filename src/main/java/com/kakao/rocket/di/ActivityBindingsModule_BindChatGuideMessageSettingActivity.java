package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatGuideMessageSettingActivity {
  private ActivityBindingsModule_BindChatGuideMessageSettingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatGuideMessageSettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatGuideMessageSettingActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatGuideMessageSettingActivityModule.class
  )
  @ActivityScope
  public interface ChatGuideMessageSettingActivitySubcomponent extends AndroidInjector<ChatGuideMessageSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatGuideMessageSettingActivity> {
    }
  }
}
