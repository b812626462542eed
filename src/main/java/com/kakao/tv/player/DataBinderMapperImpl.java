/*
 * Resolves data binding objects for three layouts: a layout resource id is mapped to a local
 * constant, the root view's tag is checked against the expected tag string, and the matching
 * binding implementation is built. Reverse lookups turn tags into layout ids and binding ids into
 * names, and a base adapters mapper is listed as a dependency.
 */
package com.kakao.tv.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.tv.player.databinding.KtvPlayerRecommendItemNormalViewholderBindingImpl;
import com.kakao.tv.player.databinding.KtvPlayerSettingLayoutBindingImpl;
import com.kakao.tv.player.databinding.KtvViewholderLayerSelectorItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_KTVPLAYERRECOMMENDITEMNORMALVIEWHOLDER = 1;

  private static final int LAYOUT_KTVPLAYERSETTINGLAYOUT = 2;

  private static final int LAYOUT_KTVVIEWHOLDERLAYERSELECTORITEM = 3;

  /**
   * Maps R.layout ids to the local constants 1 to 3; SparseIntArray.get returns 0 for unknown ids,
   * which the > 0 checks below treat as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_player_recommend_item_normal_viewholder, LAYOUT_KTVPLAYERRECOMMENDITEMNORMALVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_player_setting_layout, LAYOUT_KTVPLAYERSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_viewholder_layer_selector_item, LAYOUT_KTVVIEWHOLDERLAYERSELECTORITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the expected string exactly; a wrong tag raises
      // IllegalArgumentException naming the layout and the received tag, while a missing tag
      // raises RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_KTVPLAYERRECOMMENDITEMNORMALVIEWHOLDER: {
          if ("layout/ktv_player_recommend_item_normal_viewholder_0".equals(tag)) {
            return new KtvPlayerRecommendItemNormalViewholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ktv_player_recommend_item_normal_viewholder is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVPLAYERSETTINGLAYOUT: {
          if ("layout/ktv_player_setting_layout_0".equals(tag)) {
            return new KtvPlayerSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ktv_player_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KTVVIEWHOLDERLAYERSELECTORITEM: {
          if ("layout/ktv_viewholder_layer_selector_item_0".equals(tag)) {
            return new KtvViewholderLayerSelectorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ktv_viewholder_layer_selector_item is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the three layouts has a multi-root binding here, so after the tag check this returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters mapper so the data binding library also consults it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/ktv_player_recommend_item_normal_viewholder_0", R.layout.ktv_player_recommend_item_normal_viewholder);
      sKeys.put("layout/ktv_player_setting_layout_0", R.layout.ktv_player_setting_layout);
      sKeys.put("layout/ktv_viewholder_layer_selector_item_0", R.layout.ktv_viewholder_layer_selector_item);
    }
  }
}
