/*
 * Declares the hook a component calls to inject DeleteActivity's members.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

public interface DeleteActivity_GeneratedInjector {
  void injectDeleteActivity(DeleteActivity deleteActivity);
}
