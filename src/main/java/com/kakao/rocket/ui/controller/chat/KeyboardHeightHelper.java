/*
 * Works out the pixel height of the in-app keyboard panel for the current orientation, and
 * remembers a user-set height for each orientation across runs. The factory reads fixed default
 * and minimum heights from dimension resources. The nested cache loads one stored preference
 * string when the helper is built and writes it back whenever a height actually changes. The raw
 * getters fall back to defaults when nothing positive is stored. The public getters then swap in
 * the minimum when the raw height is too small and, for portrait, cap the result by a ceiling
 * taken from the live window height.
 */
package com.kakao.rocket.ui.controller.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.di.PreferenceAccessor;
import com.kakao.rocket.util.MetricsUtils;

import org.apache.commons.lang3.math.NumberUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 키보드의 높이를 관리하기 위한 헬퍼 클래스입니다.
 * 포트레이트/랜드스케이프 모드별 높이를 저장하고, 최소 높이와 최대 높이를 적용합니다.
 */
public class KeyboardHeightHelper {

  /**
   * Share of the space below the status bar and action bar that a portrait keyboard may take;
   * getMaxPortraitHeight shows a worked value.
   */
  private static final float MAX_HEIGHT_RATIO = 0.85f;

  /**
   * 기기 표준 높이 (포트레이트 모드)<br>
   * 이 값은 리소스에서 읽어온 값입니다.
   */
  private final int defaultPortraitHeight;
  /**
   * 기기 표준 높이 (랜드스케이프 모드)<br>
   * 이 값은 리소스에서 읽어온 값입니다.
   */
  private final int defaultLandscapeHeight;

  /**
   * 기기 최소 높이 (포트레이트 모드)
   */
  private final int minPortraitHeight;
  /**
   * 기기 최소 높이 (랜드스케이프 모드)
   */
  private final int minLandscapeHeight;

  /**
   * Used for resources, the window service and, when it is an Activity, the decor view insets.
   * Orientation is read from it again on every call, so results follow configuration changes
   * without rebuilding the helper.
   */
  private final Context context;

  /**
   * Loaded once at construction and holds the user-set heights, where zero means not set.
   */
  private final KeyboardHeightCache cache;

  /**
   * Compares the raw height for the current orientation, before any minimum or ceiling is applied,
   * against that orientation's minimum.
   */
  public boolean isHeightTooSmall() {
    return isHeightTooSmall(getRawKeyboardHeight());
  }

  /**
   * The comparison is strictly less than, so a height equal to the minimum is not too small.
   */
  public boolean isHeightTooSmall(int height) {
    return height < getMinKeyboardHeight();
  }

  private KeyboardHeightHelper(Context context, int portraitHeight, int landscapeHeight, int minPortraitHeight, int minLandscapeHeight) {
    this.defaultPortraitHeight = portraitHeight;
    this.defaultLandscapeHeight = landscapeHeight;
    this.minPortraitHeight = minPortraitHeight;
    this.minLandscapeHeight = minLandscapeHeight;
    this.context = context;
    // Reads the stored preference string at each construction, so every helper keeps its own cache
    // object holding the values as they were at that moment.
    this.cache = KeyboardHeightCache.load();
  }

  /**
   * Only way to build a helper; getDimensionPixelSize already turns all four sizes into pixels.
   */
  public static KeyboardHeightHelper createWithDefaultValues(Context context) {
    Resources res = context.getResources();
    int portraitHeight = res.getDimensionPixelSize(R.dimen.emoticon_keyboard_height);
    int landscapeHeight = res.getDimensionPixelSize(R.dimen.emoticon_keyboard_height_landscape);
    int minPortraitHeight = res.getDimensionPixelSize(R.dimen.emoticon_keyboard_min_height);
    int minLandscapeHeight = res.getDimensionPixelSize(R.dimen.emoticon_keyboard_height_landscape);
    return new KeyboardHeightHelper(context, portraitHeight, landscapeHeight, minPortraitHeight, minLandscapeHeight);
  }

  /**
   * On API 30 and later this measures the current window bounds, which can be smaller than the
   * display. On older versions, or when the window service is absent, it uses the display metrics
   * height.
   */
  private int getCurrentWindowHeight() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        return wm.getCurrentWindowMetrics().getBounds().height();
      }
    }
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * Example: a 2400 window with a 150 action bar and a 90 status bar leaves 2160; times 0.85 is
   * 1836.0, and the int cast truncates it to 1836.
   */
  private int getMaxPortraitHeight() {
    Resources res = context.getResources();
    int statusbarHeight = MetricsUtils.getStatusBarHeight(res);
    int actionbarHeight = res.getDimensionPixelSize(R.dimen.actionbar_height);
    int windowHeight = getCurrentWindowHeight();
    int maxHeight = windowHeight - actionbarHeight - statusbarHeight;
    float ratioHeight = maxHeight * MAX_HEIGHT_RATIO;
    return (int) ratioHeight;
  }

  private int getRawLandscapeHeight() {
    return cache.getLandscapeHeight(defaultLandscapeHeight);
  }

  /**
   * A stored portrait height is used as is when positive. Otherwise the resource default plus the
   * bottom navigation bar inset is used, e.g. default 800 with a 130 inset gives 930.
   */
  private int getRawPortraitHeight() {
    return cache.getPortraitHeight(defaultPortraitHeight + getRuntimeNavigationBarHeight());
  }

  /**
   * Gives 0 when the context is not an Activity, or when the decor view has no root insets yet,
   * such as before it is attached.
   */
  private int getRuntimeNavigationBarHeight() {
    if (context instanceof Activity) { // 순순한 Context로는 WindowInsetsCompat에 접근할 수 없음..
      WindowInsetsCompat ins = ViewCompat.getRootWindowInsets(((Activity) context).getWindow().getDecorView());
      if (ins != null) {
        return ins.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
      }
    }
    return 0;
  }

  private boolean isLandscape() {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * 기기 표준 높이를 가져옵니다 (포트레이트 모드)<br>
   * 이 값은 리소스에서 읽어온 값입니다.
   */
  public int getDefaultPortraitHeight() {
    return defaultPortraitHeight;
  }

  /**
   * 현재 설정된 키보드 높이를 가져옵니다.
   */
  public int getKeyboardHeight() {
    // Orientation is read at call time, so the same helper returns the landscape or the portrait
    // value depending on the configuration in force.
    return isLandscape() ? getLandscapeHeight() : getPortraitHeight();
  }

  /**
   * 랜드스케잎 모드에서 사용하는 키보드 높이를 가져옵니다.
   */
  public int getLandscapeHeight() {
    // The check uses the raw height and minimum of whichever orientation is current. When it
    // passes, the stored or default landscape height is returned with no upper bound.
    return isHeightTooSmall() ? minLandscapeHeight : getRawLandscapeHeight();
  }

  /**
   * 현재 상태에서 요구하는 최소 키보드 높이를 가져옵니다.<br/>
   * 키보드는 반드시 이 값보다 커야 합니다.
   */
  public int getMinKeyboardHeight() {
    return isLandscape() ? minLandscapeHeight : minPortraitHeight;
  }

  /**
   * 포트레이트 모드에서 사용하는 키보드 높이를 가져옵니다.
   */
  public int getPortraitHeight() {
    // When the current raw height is at least the minimum, the result is the smaller of the raw
    // portrait height and the window ceiling, e.g. raw 2000 against a ceiling of 1836 gives 1836.
    return isHeightTooSmall() ? minPortraitHeight : Math.min(getRawPortraitHeight(), getMaxPortraitHeight());
  }

  /**
   * 현재 설정된 키보드 높이를 가져옵니다.
   */
  public int getRawKeyboardHeight() {
    // Unlike getKeyboardHeight, this applies no minimum and no ceiling.
    return isLandscape() ? getRawLandscapeHeight() : getRawPortraitHeight();
  }

  /**
   * 키보드 높이를 설정합니다.<br>
   */
  public void setKeyboardHeight(int height) {
    // Stores the height under the orientation that is current at call time.
    if (isLandscape()) {
      setLandscapeHeight(height);
    } else {
      setPortraitHeight(height);
    }
  }

  /**
   * 랜드스케일 키보드의 높이를 설정합니다.
   */
  public void setLandscapeHeight(int height) {
    // No range check is made here. A stored value of zero or less reads back as the default.
    cache.setLandscapeHeight(height);
  }

  /**
   * 포트레잇 키보드의 높이를 설정합니다.
   */
  public void setPortraitHeight(int height) {
    // The cache skips saving when the value is unchanged.
    cache.setPortraitHeight(height);
  }

  @Override
  public String toString() {
    // Calls the public getters, so building this string reads the configuration and, for portrait,
    // the window size and insets. cachedPortraitHeight falls back to the plain default, without
    // the navigation bar inset.
    return "KeyboardHeightHelper{"
        + "portraitHeight=" + getPortraitHeight()
        + ", landscapeHeight=" + getLandscapeHeight()
        + ", minPortraitHeight=" + minPortraitHeight
        + ", defaultPortraitHeight=" + defaultPortraitHeight
        + ", defaultLandscapeHeight=" + defaultLandscapeHeight
        + ", cachedPortraitHeight=" + cache.getPortraitHeight(defaultPortraitHeight)
        + '}';
  }

  /**
   * Keeps the two user-set heights in memory, mirrored in one preference string of the form
   * portrait|landscape, e.g. "900|600".
   */
  private static final class KeyboardHeightCache {
    private static final char SEPARATOR = '|';

    private int portraitHeight;
    private int landscapeHeight;

    /**
     * Zero in both slots means nothing is stored, so both getters fall back to their defaults.
     */
    private KeyboardHeightCache() {
      this(0, 0);
    }

    private KeyboardHeightCache(int portraitHeight, int landscapeHeight) {
      this.portraitHeight = portraitHeight;
      this.landscapeHeight = landscapeHeight;
    }

    static KeyboardHeightCache load() {
      // 저장 형식: "portraitHeight|landscapeHeight"
      String[] info = StringUtils.split(PreferenceAccessor.INSTANCE.getPfAppPreference().getKeyboardHeightInfo(), SEPARATOR);
      // StringUtils.split returns null for null input and drops empty tokens, so a missing value,
      // or one like "|600" with a single number, gives the empty cache. Tokens after the second
      // are ignored.
      if (info == null || info.length < 2) {
        return new KeyboardHeightCache();
      }
      // toInt gives 0 for text that is not an integer, and max turns negatives into 0. For example
      // "abc|-5" loads as 0 and 0, which means both defaults.
      int portraitHeight = Math.max(0, NumberUtils.toInt(info[0], 0));
      int landscapeHeight = Math.max(0, NumberUtils.toInt(info[1], 0));

      return new KeyboardHeightCache(portraitHeight, landscapeHeight);
    }

    /**
     * Writes both heights every time, so changing one rewrites the whole string.
     */
    private void save() {
      StringBuilder sb = new StringBuilder(32);
      sb.append(portraitHeight);
      sb.append(SEPARATOR);
      sb.append(landscapeHeight);
      PreferenceAccessor.INSTANCE.getPfAppPreference().setKeyboardHeightInfo(sb.toString());
    }

    int getLandscapeHeight(int defaultHeight) {
      // Only strictly positive values count as stored.
      return landscapeHeight > 0 ? landscapeHeight : defaultHeight;
    }

    int getPortraitHeight(int defaultHeight) {
      return portraitHeight > 0 ? portraitHeight : defaultHeight;
    }

    void setLandscapeHeight(int landscapeHeight) {
      // An unchanged value returns early, so it causes no preference write.
      if (this.landscapeHeight == landscapeHeight) {
        return;
      }
      this.landscapeHeight = landscapeHeight;
      save();
    }

    void setPortraitHeight(int portraitHeight) {
      if (this.portraitHeight == portraitHeight) {
        return;
      }
      this.portraitHeight = portraitHeight;
      save();
    }
  }
}
