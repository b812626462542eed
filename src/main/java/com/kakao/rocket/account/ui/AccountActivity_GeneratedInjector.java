/*
 * Declares the hook through which a component injects an AccountActivity's members.
 */
package com.kakao.rocket.account.ui;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
