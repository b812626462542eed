/*
 * A closed set of image loading states: idle, loading, failure, and success carrying the loaded
 * drawable. Callers can therefore cover every case in an exhaustive when.
 */
package com.kakao.adfit.ads.media

import android.graphics.drawable.Drawable
import com.kakao.adfit.exposure.ApiVisibility

@ApiVisibility
public sealed class ImageAdLoadingState {
    @ApiVisibility
    public object Idle : ImageAdLoadingState()
    @ApiVisibility
    public object Loading : ImageAdLoadingState()
    @ApiVisibility
    public class Success(public val drawable: Drawable) : ImageAdLoadingState()
    @ApiVisibility
    public object Failure : ImageAdLoadingState()
}
