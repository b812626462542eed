/*
 * Holds an action button's label, click-through URL and click-tracking URL; any may be null.
 */
package com.kakao.tv.player.view.models

class ActionButtonData(val buttonText: String?, val buttonClickThroughUrl: String?, val buttonClickTrackingUrl: String?)
