/*
 * A marker interface with no members, implemented by PostWriteSettingsActivity.
 */
package com.kakao.rocket.v3.ui.base

interface SkipLoadingOnApiCall
