/*
 * Once injected from the application's component, this service responds to Firebase token
 * refreshes by asking FcmTokenManager to register the token.
 */
package com.kakao.rocket.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.kakao.rocket.application.GlobalApplication;

import javax.inject.Inject;

public class FcmInstanceIdService extends FirebaseInstanceIdService {
  @Inject
  FcmTokenManager fcmTokenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    // Must run before onTokenRefresh, which reads fcmTokenManager.
    GlobalApplication.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void onTokenRefresh() {
    FirebaseInstanceId.getInstance().getToken();
    fcmTokenManager.registFcmToken();
  }
}
