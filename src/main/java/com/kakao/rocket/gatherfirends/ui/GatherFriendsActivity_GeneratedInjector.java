package com.kakao.rocket.gatherfirends.ui;

/**
 * Entry point that injects the fields of a GatherFriendsActivity.
 */
public interface GatherFriendsActivity_GeneratedInjector {
  void injectGatherFriendsActivity(GatherFriendsActivity gatherFriendsActivity);
}
