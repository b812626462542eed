package com.kakao.rocket.push;

import androidx.core.app.NotificationManagerCompat;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.preference.PfAppPreference;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import javax.annotation.processing.Generated;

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
public final class PushManager_MembersInjector implements MembersInjector<PushManager> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<UnreadCountManager> unreadCountManagerProvider;

  private PushManager_MembersInjector(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider, Provider<RocketApi> rocketApiProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.unreadCountManagerProvider = unreadCountManagerProvider;
  }

  @Override
  public void injectMembers(PushManager instance) {
    injectNotificationManagerCompat(instance, notificationManagerCompatProvider.get());
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
    injectRocketApi(instance, rocketApiProvider.get());
    injectUnreadCountManager(instance, unreadCountManagerProvider.get());
  }

  public static MembersInjector<PushManager> create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider, Provider<RocketApi> rocketApiProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    return new PushManager_MembersInjector(notificationManagerCompatProvider, pfAppPreferenceProvider, rocketApiProvider, unreadCountManagerProvider);
  }

  @InjectedFieldSignature("com.kakao.rocket.push.PushManager.notificationManagerCompat")
  public static void injectNotificationManagerCompat(PushManager instance,
      NotificationManagerCompat notificationManagerCompat) {
    instance.notificationManagerCompat = notificationManagerCompat;
  }

  @InjectedFieldSignature("com.kakao.rocket.push.PushManager.pfAppPreference")
  public static void injectPfAppPreference(PushManager instance, PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  @InjectedFieldSignature("com.kakao.rocket.push.PushManager.rocketApi")
  public static void injectRocketApi(PushManager instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  @InjectedFieldSignature("com.kakao.rocket.push.PushManager.unreadCountManager")
  public static void injectUnreadCountManager(PushManager instance,
      UnreadCountManager unreadCountManager) {
    instance.unreadCountManager = unreadCountManager;
  }
}
