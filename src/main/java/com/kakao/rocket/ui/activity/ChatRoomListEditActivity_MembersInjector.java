/*
 * Fills ChatRoomListEditActivity's five injectable fields from stored providers. injectMembers
 * first writes the inherited rocketBaseApi and the two DispatchingAndroidInjector fields through
 * the base injectors' static setters, then this class's rocketApi and db. The two RocketApi
 * providers feed separate fields: rocketBaseApi in the base class and rocketApi here.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.db.plusfriend.DbManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatRoomListEditActivity_MembersInjector implements MembersInjector<ChatRoomListEditActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Separate from rocketBaseApiProvider. Both fields receive a RocketApi, which may or may not be
   * the same object depending on the binding.
   */
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<DbManager> dbProvider;

  /**
   * Stores the providers only; none is queried here.
   */
  public ChatRoomListEditActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<DbManager> dbProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ChatRoomListEditActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<DbManager> dbProvider) {
    return new ChatRoomListEditActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, rocketApiProvider, dbProvider);
  }

  /**
   * injectDb and injectRocketApi are static and each assign one field, so a caller that already
   * holds values can set either field without touching the other.
   */
  public static void injectDb(ChatRoomListEditActivity instance, DbManager db) {
    instance.db = db;
  }

  public static void injectRocketApi(ChatRoomListEditActivity instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  @Override
  public void injectMembers(ChatRoomListEditActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Subclass fields follow the inherited ones, with rocketApi set before db. Each provider's
    // get() is called once, so a failing provider leaves every later field unset.
    injectRocketApi(instance, rocketApiProvider.get());
    injectDb(instance, dbProvider.get());
  }
}
