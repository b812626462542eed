/*
 * Contract through which the fragment component injects members into a ManagerListFragment.
 */
package com.kakao.rocket.feature.management.ui;

public interface ManagerListFragment_GeneratedInjector {
  void injectManagerListFragment(ManagerListFragment managerListFragment);
}
