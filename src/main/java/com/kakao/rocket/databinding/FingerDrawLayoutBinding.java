/*
 * Holds references to the sixteen named views of the finger drawing layout under a LinearLayout
 * root. Among them are a FingerDrawView, five ImageButtons, a SeekBar, a RecyclerView and the save
 * and cancel ImageViews. inflate creates the layout from R.layout.finger_draw_layout and hands it
 * to bind. bind resolves the ids one by one in a fixed order and throws on the first it cannot
 * find, so a returned binding never holds a null view. The binding only stores references; it sets
 * no listeners or state on the views.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.fingerdraw.FingerDrawView;
import com.kakao.rocket.R;

public final class FingerDrawLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton btnArrow;

  @NonNull
  public final ImageButton btnEraser;

  @NonNull
  public final ImageButton btnPen;

  @NonNull
  public final ImageButton btnRedo;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final SeekBar eraserSeekbar;

  /**
   * FingerDrawView comes from a separate fingerdraw package. The layout must declare that class
   * under finger_draw_view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FingerDrawView fingerDrawView;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final RelativeLayout rlEraser;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final LinearLayout vgLeftMenu;

  @NonNull
  public final LinearLayout vgRightMenu;

  /**
   * Private. bind is its only caller and passes sixteen views it has checked for null, in the same
   * order as the fields.
   */
  private FingerDrawLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageButton btnArrow,
      @NonNull ImageButton btnEraser, @NonNull ImageButton btnPen, @NonNull ImageButton btnRedo,
      @NonNull ImageButton btnUndo, @NonNull ImageView cancel, @NonNull SeekBar eraserSeekbar,
      @NonNull FingerDrawView fingerDrawView, @NonNull LinearLayout resetLayout,
      @NonNull RelativeLayout rlEraser, @NonNull RecyclerView rvColors, @NonNull ImageView save,
      @NonNull TextView tvReset, @NonNull LinearLayout vgLeftMenu,
      @NonNull LinearLayout vgRightMenu) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnArrow = btnArrow;
    this.btnEraser = btnEraser;
    this.btnPen = btnPen;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.cancel = cancel;
    this.eraserSeekbar = eraserSeekbar;
    this.fingerDrawView = fingerDrawView;
    this.resetLayout = resetLayout;
    this.rlEraser = rlEraser;
    this.rvColors = rvColors;
    this.save = save;
    this.tvReset = tvReset;
    this.vgLeftMenu = vgLeftMenu;
    this.vgRightMenu = vgRightMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerDrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached, with no parent for the root's layout_
    // attributes to produce params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerDrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the attach step under
    // this method's control. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.finger_draw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerDrawLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id set to that view's id. The sixteen checks run in
    // the order listed, starting with bottom_layout.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      ImageButton btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageButton btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_pen;
      ImageButton btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.eraser_seekbar;
      SeekBar eraserSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (eraserSeekbar == null) {
        break missingId;
      }

      id = R.id.finger_draw_view;
      // findChildViewById searches the children of rootView, so the drawing view must sit below
      // the root rather than be the root.
      FingerDrawView fingerDrawView = ViewBindings.findChildViewById(rootView, id);
      if (fingerDrawView == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.rl_eraser;
      RelativeLayout rlEraser = ViewBindings.findChildViewById(rootView, id);
      if (rlEraser == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.vg_left_menu;
      LinearLayout vgLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftMenu == null) {
        break missingId;
      }

      id = R.id.vg_right_menu;
      LinearLayout vgRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgRightMenu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed, so a root of
      // another type fails with ClassCastException, not the missing-view message.
      return new FingerDrawLayoutBinding((LinearLayout) rootView, bottomLayout, btnArrow, btnEraser,
          btnPen, btnRedo, btnUndo, cancel, eraserSeekbar, fingerDrawView, resetLayout, rlEraser,
          rvColors, save, tvReset, vgLeftMenu, vgRightMenu);
    }
    // For example, if both save and cancel are absent, cancel is named because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
