/*
 * Holds the same class-name map key string, here paired with the KeyModule provide binding.
 */
package com.kakao.rocket.comment;

public final class CommentListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.comment.CommentListViewModel";

  static CommentListViewModel keepFieldType;
}
