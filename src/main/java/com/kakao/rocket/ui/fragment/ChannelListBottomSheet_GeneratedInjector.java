/*
 * Declares the method a component calls to inject a ChannelListBottomSheet.
 */
package com.kakao.rocket.ui.fragment;

public interface ChannelListBottomSheet_GeneratedInjector {
  void injectChannelListBottomSheet(ChannelListBottomSheet channelListBottomSheet);
}
