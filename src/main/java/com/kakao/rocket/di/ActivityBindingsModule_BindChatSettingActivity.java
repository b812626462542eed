package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatSettingActivity {
  private ActivityBindingsModule_BindChatSettingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatSettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatSettingActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatSettingActivityModule.class
  )
  @ActivityScope
  public interface ChatSettingActivitySubcomponent extends AndroidInjector<ChatSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatSettingActivity> {
    }
  }
}
