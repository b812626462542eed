/*
 * Keeps the view model's fully qualified class name as the string form of its map key.
 */
package com.kakao.rocket.comment;

public final class CommentListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.comment.CommentListViewModel";

  static CommentListViewModel keepFieldType;
}
