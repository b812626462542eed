/*
 * Asks the activity to rebuild its options menu via invalidateOptionsMenu.
 */
package com.kakao.rocket.post.ui

fun invalidateMenu(activity: PostDetailActivityV4) = activity.invalidateOptionsMenu()
