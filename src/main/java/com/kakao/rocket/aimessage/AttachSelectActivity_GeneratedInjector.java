package com.kakao.rocket.aimessage;

/**
 * Entry point that injects the fields of a AttachSelectActivity.
 */
public interface AttachSelectActivity_GeneratedInjector {
  void injectAttachSelectActivity(AttachSelectActivity attachSelectActivity);
}
