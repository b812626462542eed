/*
 * Binds drawer_navi_layout, whose root is the custom DrawerNaviLayout, to seven children found by
 * id plus the root itself. inflate produces the tree and passes it to bind. bind resolves each
 * child in a fixed order and calls the private constructor only when all of them are found, so
 * every public field is set once and never null. A missing child stops the search at that point
 * and throws NullPointerException naming its resource. A root of another type fails the cast with
 * ClassCastException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.drawernavi.DrawerNaviLayout;

public final class DrawerNaviLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerNaviLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Refers to the same object as getRoot(); it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerNaviLayout drawerNaviLayout;

  @NonNull
  public final LinearLayout gotoCsChatbotGuide;

  @NonNull
  public final RecyclerView naviPfRcview;

  @NonNull
  public final TextView naviTitle;

  @NonNull
  public final ImageView noti;

  @NonNull
  public final ImageView notiMark;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView settingMark;

  @NonNull
  public static DrawerNaviLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNaviLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent set to true with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.drawer_navi_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the inflated DrawerNaviLayout, which bind must receive; an
      // attaching inflate would return the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public DrawerNaviLayout getRoot() {
    return rootView;
  }

  private DrawerNaviLayoutBinding(@NonNull DrawerNaviLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull DrawerNaviLayout drawerNaviLayout,
      @NonNull LinearLayout gotoCsChatbotGuide, @NonNull RecyclerView naviPfRcview,
      @NonNull TextView naviTitle, @NonNull ImageView noti, @NonNull ImageView notiMark,
      @NonNull ImageView setting, @NonNull ImageView settingMark) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.drawerNaviLayout = drawerNaviLayout;
    this.gotoCsChatbotGuide = gotoCsChatbotGuide;
    this.naviPfRcview = naviPfRcview;
    this.naviTitle = naviTitle;
    this.noti = noti;
    this.notiMark = notiMark;
    this.setting = setting;
    this.settingMark = settingMark;
  }

  @NonNull
  public static DrawerNaviLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // cl_root is checked first, so a missing cl_root is reported even if other children are also
      // absent.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // This step has no lookup and cannot break out; it fails with ClassCastException if the root
      // is another type.
      DrawerNaviLayout drawerNaviLayout = (DrawerNaviLayout) rootView;

      id = R.id.goto_cs_chatbot_guide;
      LinearLayout gotoCsChatbotGuide = ViewBindings.findChildViewById(rootView, id);
      if (gotoCsChatbotGuide == null) {
        break missingId;
      }

      id = R.id.navi_pf_rcview;
      RecyclerView naviPfRcview = ViewBindings.findChildViewById(rootView, id);
      if (naviPfRcview == null) {
        break missingId;
      }

      id = R.id.navi_title;
      TextView naviTitle = ViewBindings.findChildViewById(rootView, id);
      if (naviTitle == null) {
        break missingId;
      }

      id = R.id.noti;
      ImageView noti = ViewBindings.findChildViewById(rootView, id);
      if (noti == null) {
        break missingId;
      }

      id = R.id.noti_mark;
      ImageView notiMark = ViewBindings.findChildViewById(rootView, id);
      if (notiMark == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_mark;
      ImageView settingMark = ViewBindings.findChildViewById(rootView, id);
      if (settingMark == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and drawerNaviLayout end up holding the same
      // view.
      return new DrawerNaviLayoutBinding((DrawerNaviLayout) rootView, clRoot, drawerNaviLayout,
          gotoCsChatbotGuide, naviPfRcview, naviTitle, noti, notiMark, setting, settingMark);
    }
    // For example, if cl_root and goto_cs_chatbot_guide resolve but navi_pf_rcview does not, id
    // equals R.id.navi_pf_rcview at the break. The message names that view, and navi_title through
    // setting_mark are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
