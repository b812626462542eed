package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatOperationTimeSettingActivity {
  private ActivityBindingsModule_BindChatOperationTimeSettingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatOperationTimeSettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatOperationTimeSettingActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatOperationTimeSettingActivityModule.class
  )
  @ActivityScope
  public interface ChatOperationTimeSettingActivitySubcomponent extends AndroidInjector<ChatOperationTimeSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatOperationTimeSettingActivity> {
    }
  }
}
