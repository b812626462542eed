/*
 * Connects this module's 17 data-binding layouts to their generated binding classes. getDataBinder
 * first turns an Android layout resource id into a local code from 1 to 17 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the matching
 * "layout/<name>_0" string before it builds that layout's binding. getLayoutId runs the reverse
 * direction, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns binding variable ids into their names. collectDependencies adds the mappers of two other
 * modules, and ids missing from these tables give null or 0.
 */
package com.kakao.tv.sis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.tv.sis.databinding.KtvFragmentMainPlaylistBindingImpl;
import com.kakao.tv.sis.databinding.KtvFragmentOriginalCommentBindingImpl;
import com.kakao.tv.sis.databinding.KtvItemOriginalCommentBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisActivityBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisCommentErrorBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisFragmentBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderAdItemBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSelectorItemBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSheetItemBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderHeaderBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderSelectorItemBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderSettingItemBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistChangeBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistVideoBindingImpl;
import com.kakao.tv.sis.databinding.KtvSisViewholderVideoBindingImpl;
import com.kakao.tv.sis.databinding.LayoutMainPlaylistIndicatorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean "not a layout of this module"; the localizedLayoutId > 0 checks in both getDataBinder
   * overloads depend on this.
   */
  private static final int LAYOUT_KTVFRAGMENTMAINPLAYLIST = 1;

  private static final int LAYOUT_KTVFRAGMENTORIGINALCOMMENT = 2;

  private static final int LAYOUT_KTVITEMORIGINALCOMMENT = 3;

  private static final int LAYOUT_KTVSISACTIVITY = 4;

  private static final int LAYOUT_KTVSISCOMMENTERROR = 5;

  private static final int LAYOUT_KTVSISFRAGMENT = 6;

  private static final int LAYOUT_KTVSISVIEWHOLDERADITEM = 7;

  private static final int LAYOUT_KTVSISVIEWHOLDERBOTTOMSELECTORITEM = 8;

  private static final int LAYOUT_KTVSISVIEWHOLDERBOTTOMSHEETITEM = 9;

  private static final int LAYOUT_KTVSISVIEWHOLDERHEADER = 10;

  private static final int LAYOUT_KTVSISVIEWHOLDERSELECTORITEM = 11;

  private static final int LAYOUT_KTVSISVIEWHOLDERSETTINGITEM = 12;

  private static final int LAYOUT_KTVSISVIEWHOLDERSUBPLAYLIST = 13;

  private static final int LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTCHANGE = 14;

  private static final int LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTVIDEO = 15;

  private static final int LAYOUT_KTVSISVIEWHOLDERVIDEO = 16;

  private static final int LAYOUT_LAYOUTMAINPLAYLISTINDICATOR = 17;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 17
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout is registered once here. Adding a layout takes a new constant, an entry here, a
    // switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, and the four must
    // agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_fragment_main_playlist, LAYOUT_KTVFRAGMENTMAINPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_fragment_original_comment, LAYOUT_KTVFRAGMENTORIGINALCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_item_original_comment, LAYOUT_KTVITEMORIGINALCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_activity, LAYOUT_KTVSISACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_comment_error, LAYOUT_KTVSISCOMMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_fragment, LAYOUT_KTVSISFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_ad_item, LAYOUT_KTVSISVIEWHOLDERADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_bottom_selector_item, LAYOUT_KTVSISVIEWHOLDERBOTTOMSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_bottom_sheet_item, LAYOUT_KTVSISVIEWHOLDERBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_header, LAYOUT_KTVSISVIEWHOLDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_selector_item, LAYOUT_KTVSISVIEWHOLDERSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_setting_item, LAYOUT_KTVSISVIEWHOLDERSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_sub_playlist, LAYOUT_KTVSISVIEWHOLDERSUBPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_sub_playlist_change, LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_sub_playlist_video, LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_sis_viewholder_video, LAYOUT_KTVSISVIEWHOLDERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_playlist_indicator, LAYOUT_LAYOUTMAINPLAYLISTINDICATOR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper comes from the data binding library itself; the next line
    // adds the mapper of the player module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kakao.tv.player.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id that is not in the table returns the SparseIntArray default of 0, which skips
    // the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known to belong to this module, a missing tag is an error and throws
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" and otherwise throws
      // IllegalArgumentException naming the tag it received. For example,
      // R.layout.ktv_sis_activity maps to 4, and the view then needs the tag
      // "layout/ktv_sis_activity_0" to get a KtvSisActivityBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_KTVFRAGMENTMAINPLAYLIST: {
          // The literal is on the left of equals, so a tag of any type compares without a cast; a
          // non-String tag simply fails the match and throws below.
          if("layout/ktv_fragment_main_playlist_0".equals(tag)) {
            return new KtvFragmentMainPlaylistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_fragment_main_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVFRAGMENTORIGINALCOMMENT: {
          if("layout/ktv_fragment_original_comment_0".equals(tag)) {
            return new KtvFragmentOriginalCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_fragment_original_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVITEMORIGINALCOMMENT: {
          if("layout/ktv_item_original_comment_0".equals(tag)) {
            return new KtvItemOriginalCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_item_original_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISACTIVITY: {
          if("layout/ktv_sis_activity_0".equals(tag)) {
            return new KtvSisActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISCOMMENTERROR: {
          if("layout/ktv_sis_comment_error_0".equals(tag)) {
            return new KtvSisCommentErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_comment_error is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISFRAGMENT: {
          if("layout/ktv_sis_fragment_0".equals(tag)) {
            return new KtvSisFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERADITEM: {
          if("layout/ktv_sis_viewholder_ad_item_0".equals(tag)) {
            return new KtvSisViewholderAdItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERBOTTOMSELECTORITEM: {
          if("layout/ktv_sis_viewholder_bottom_selector_item_0".equals(tag)) {
            return new KtvSisViewholderBottomSelectorItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_bottom_selector_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERBOTTOMSHEETITEM: {
          if("layout/ktv_sis_viewholder_bottom_sheet_item_0".equals(tag)) {
            return new KtvSisViewholderBottomSheetItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERHEADER: {
          if("layout/ktv_sis_viewholder_header_0".equals(tag)) {
            return new KtvSisViewholderHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_header is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERSELECTORITEM: {
          if("layout/ktv_sis_viewholder_selector_item_0".equals(tag)) {
            return new KtvSisViewholderSelectorItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_selector_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERSETTINGITEM: {
          if("layout/ktv_sis_viewholder_setting_item_0".equals(tag)) {
            return new KtvSisViewholderSettingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERSUBPLAYLIST: {
          if("layout/ktv_sis_viewholder_sub_playlist_0".equals(tag)) {
            return new KtvSisViewholderSubPlaylistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_sub_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTCHANGE: {
          if("layout/ktv_sis_viewholder_sub_playlist_change_0".equals(tag)) {
            return new KtvSisViewholderSubPlaylistChangeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_sub_playlist_change is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERSUBPLAYLISTVIDEO: {
          if("layout/ktv_sis_viewholder_sub_playlist_video_0".equals(tag)) {
            return new KtvSisViewholderSubPlaylistVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_sub_playlist_video is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVSISVIEWHOLDERVIDEO: {
          if("layout/ktv_sis_viewholder_video_0".equals(tag)) {
            return new KtvSisViewholderVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ktv_sis_viewholder_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINPLAYLISTINDICATOR: {
          if("layout/layout_main_playlist_indicator_0".equals(tag)) {
            return new LayoutMainPlaylistIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_playlist_indicator is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since the table yields only
    // codes 1 to 17 and every one of those cases returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged still falls through
      // to return null, while an untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // An unknown tag makes HashMap.get return null. The ternary maps that to 0 instead of unboxing
    // null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 resolve to the names registered in InnerBrLookup; any other id gives null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The holder class defers building the id-to-name table until convertBrIdToString first touches
   * sKeys, through ordinary class initialization.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values are their names; the capacity of 6 matches the six
     * entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "listener");
      sKeys.put(3, "owner");
      sKeys.put(4, "stat");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The tag strings here must be the same ones that getDataBinder accepts. That makes
     * getLayoutId the inverse of those checks, for example "layout/ktv_sis_fragment_0" returns
     * R.layout.ktv_sis_fragment.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // There are 17 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so a layout added
      // there also needs its tag here or getLayoutId returns 0 for it.
      sKeys.put("layout/ktv_fragment_main_playlist_0", R.layout.ktv_fragment_main_playlist);
      sKeys.put("layout/ktv_fragment_original_comment_0", R.layout.ktv_fragment_original_comment);
      sKeys.put("layout/ktv_item_original_comment_0", R.layout.ktv_item_original_comment);
      sKeys.put("layout/ktv_sis_activity_0", R.layout.ktv_sis_activity);
      sKeys.put("layout/ktv_sis_comment_error_0", R.layout.ktv_sis_comment_error);
      sKeys.put("layout/ktv_sis_fragment_0", R.layout.ktv_sis_fragment);
      sKeys.put("layout/ktv_sis_viewholder_ad_item_0", R.layout.ktv_sis_viewholder_ad_item);
      sKeys.put("layout/ktv_sis_viewholder_bottom_selector_item_0", R.layout.ktv_sis_viewholder_bottom_selector_item);
      sKeys.put("layout/ktv_sis_viewholder_bottom_sheet_item_0", R.layout.ktv_sis_viewholder_bottom_sheet_item);
      sKeys.put("layout/ktv_sis_viewholder_header_0", R.layout.ktv_sis_viewholder_header);
      sKeys.put("layout/ktv_sis_viewholder_selector_item_0", R.layout.ktv_sis_viewholder_selector_item);
      sKeys.put("layout/ktv_sis_viewholder_setting_item_0", R.layout.ktv_sis_viewholder_setting_item);
      sKeys.put("layout/ktv_sis_viewholder_sub_playlist_0", R.layout.ktv_sis_viewholder_sub_playlist);
      sKeys.put("layout/ktv_sis_viewholder_sub_playlist_change_0", R.layout.ktv_sis_viewholder_sub_playlist_change);
      sKeys.put("layout/ktv_sis_viewholder_sub_playlist_video_0", R.layout.ktv_sis_viewholder_sub_playlist_video);
      sKeys.put("layout/ktv_sis_viewholder_video_0", R.layout.ktv_sis_viewholder_video);
      sKeys.put("layout/layout_main_playlist_indicator_0", R.layout.layout_main_playlist_indicator);
    }
  }
}
