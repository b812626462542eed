package com.kakao.rocket.push;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.PfAppPreference;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<UnreadCountManager> unreadCountManagerProvider;

  private PushManager_Factory(Provider<Context> contextProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider, Provider<RocketApi> rocketApiProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    this.contextProvider = contextProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.unreadCountManagerProvider = unreadCountManagerProvider;
  }

  @Override
  public PushManager get() {
    PushManager instance = newInstance(contextProvider.get(), userSettingPreferenceProvider.get());
    PushManager_MembersInjector.injectNotificationManagerCompat(instance, notificationManagerCompatProvider.get());
    PushManager_MembersInjector.injectPfAppPreference(instance, pfAppPreferenceProvider.get());
    PushManager_MembersInjector.injectRocketApi(instance, rocketApiProvider.get());
    PushManager_MembersInjector.injectUnreadCountManager(instance, unreadCountManagerProvider.get());
    return instance;
  }

  public static PushManager_Factory create(Provider<Context> contextProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider, Provider<RocketApi> rocketApiProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    return new PushManager_Factory(contextProvider, userSettingPreferenceProvider, notificationManagerCompatProvider, pfAppPreferenceProvider, rocketApiProvider, unreadCountManagerProvider);
  }

  public static PushManager newInstance(Context context,
      UserSettingPreference userSettingPreference) {
    return new PushManager(context, userSettingPreference);
  }
}
