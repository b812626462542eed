/*
 * Contract that a Hilt component fulfils to inject fields into ChannelManagementActivity.
 */
package com.kakao.rocket.channelmanagement.ui;

public interface ChannelManagementActivity_GeneratedInjector {
  void injectChannelManagementActivity(ChannelManagementActivity channelManagementActivity);
}
