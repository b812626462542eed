/*
 * Fills the fields of a PlaceSearchActivity from four providers: three for fields declared in the
 * base classes and one for the activity's searcher. Each injectMembers call asks every provider
 * once, in a fixed order, and hands each result to the matching inject method. injectSearcher only
 * assigns the field, so it can also be used on its own.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PlaceSearchActivity_MembersInjector implements MembersInjector<PlaceSearchActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<Searcher> searcherProvider;

  public PlaceSearchActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<Searcher> searcherProvider) {
    // The providers are stored without checks. A null one only fails, with a NullPointerException,
    // when injectMembers calls get() on it.
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<PlaceSearchActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<Searcher> searcherProvider) {
    return new PlaceSearchActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        searcherProvider);
  }

  public static void injectSearcher(PlaceSearchActivity instance, Searcher searcher) {
    instance.searcher = searcher;
  }

  @Override
  public void injectMembers(PlaceSearchActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Runs last, after the base fields, so searcher is the only field left unset if this get()
    // throws.
    injectSearcher(instance, searcherProvider.get());
  }
}
