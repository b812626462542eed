/*
 * Contract for injecting dependencies into a SearchResultFragment instance.
 */
package com.kakao.rocket.search.presentation;

public interface SearchResultFragment_GeneratedInjector {
  void injectSearchResultFragment(SearchResultFragment searchResultFragment);
}
