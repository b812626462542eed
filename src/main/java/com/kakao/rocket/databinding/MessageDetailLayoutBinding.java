/*
 * Builds a typed holder for the views of the message_detail_layout resource, whose root is a
 * NestedScrollView. Both inflate overloads turn the layout into a view tree and hand its root to
 * bind. Bind looks up each required child by id and passes the whole set to the private
 * constructor, so every instance comes out of bind. The holder keeps one final reference per child
 * and exposes them as public fields, so callers read views directly instead of searching the tree.
 * Nothing is shared between instances, and no field changes after construction.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There are no setters and no public constructor, and bind either returns a fully populated object
 * or throws, so a caller never sees a partly filled binding.
 */
public final class MessageDetailLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and handed out through getRoot, so callers can
   * attach or show it as the ViewBinding contract expects.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and NonNull because bind calls the constructor only after each
   * lookup has returned a view, so callers need no null checks for the life of the binding.
   */
  @NonNull
  public final TextView denyModifyText;

  /**
   * The row fields are TableRow containers, kept apart from the TextView fields, so a caller can
   * act on a whole row as one view as well as on its text.
   */
  @NonNull
  public final TableRow rowPayEstimateAmount;

  @NonNull
  public final TableRow rowPaySpendAmount;

  @NonNull
  public final TableRow rowPayType;

  @NonNull
  public final TableRow rowQuizEndAt;

  @NonNull
  public final TableRow rowSendEndAt;

  @NonNull
  public final TableRow rowSendStartAt;

  @NonNull
  public final TableRow rowTargetAge;

  @NonNull
  public final TableRow rowTargetAll;

  @NonNull
  public final TableRow rowTargetCountry;

  @NonNull
  public final TableRow rowTargetExcludeGroup;

  @NonNull
  public final TableRow rowTargetGender;

  @NonNull
  public final TableRow rowTargetOs;

  @NonNull
  public final TableRow rowTargetPayPeriod;

  @NonNull
  public final TableRow rowTargetSelectedGroup;

  /**
   * The TextView fields follow the same order as the lookups in bind and the constructor
   * parameters, so adding a view means changing all three together, and its id must exist in R.id
   * for bind to compile.
   */
  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtAllCountry;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtDistribute;

  @NonNull
  public final TextView txtEndAt;

  @NonNull
  public final TextView txtExcludeAllGroups;

  @NonNull
  public final TextView txtExcludeGroup;

  @NonNull
  public final TextView txtFreeCount;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtOs;

  @NonNull
  public final TextView txtPay;

  @NonNull
  public final TextView txtPayEstimateAmount;

  @NonNull
  public final TextView txtPayPeroid;

  @NonNull
  public final TextView txtPaySpendAmount;

  @NonNull
  public final TextView txtPush;

  @NonNull
  public final TextView txtQuizEndAt;

  @NonNull
  public final TextView txtSelectedAllGroups;

  @NonNull
  public final TextView txtSelectedGroup;

  @NonNull
  public final TextView txtSentCount;

  @NonNull
  public final TextView txtStartAt;

  @NonNull
  public final TextView txtTarget;

  /**
   * Many parameters share a type, so the order here must match the argument list in bind exactly;
   * a swap would still compile but would wire the wrong view to a field.
   */
  private MessageDetailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView denyModifyText, @NonNull TableRow rowPayEstimateAmount,
      @NonNull TableRow rowPaySpendAmount, @NonNull TableRow rowPayType,
      @NonNull TableRow rowQuizEndAt, @NonNull TableRow rowSendEndAt,
      @NonNull TableRow rowSendStartAt, @NonNull TableRow rowTargetAge,
      @NonNull TableRow rowTargetAll, @NonNull TableRow rowTargetCountry,
      @NonNull TableRow rowTargetExcludeGroup, @NonNull TableRow rowTargetGender,
      @NonNull TableRow rowTargetOs, @NonNull TableRow rowTargetPayPeriod,
      @NonNull TableRow rowTargetSelectedGroup, @NonNull TextView txtAge,
      @NonNull TextView txtAllCountry, @NonNull TextView txtCountry,
      @NonNull TextView txtDistribute, @NonNull TextView txtEndAt,
      @NonNull TextView txtExcludeAllGroups, @NonNull TextView txtExcludeGroup,
      @NonNull TextView txtFreeCount, @NonNull TextView txtGender, @NonNull TextView txtOs,
      @NonNull TextView txtPay, @NonNull TextView txtPayEstimateAmount,
      @NonNull TextView txtPayPeroid, @NonNull TextView txtPaySpendAmount,
      @NonNull TextView txtPush, @NonNull TextView txtQuizEndAt,
      @NonNull TextView txtSelectedAllGroups, @NonNull TextView txtSelectedGroup,
      @NonNull TextView txtSentCount, @NonNull TextView txtStartAt, @NonNull TextView txtTarget) {
    this.rootView = rootView;
    this.denyModifyText = denyModifyText;
    this.rowPayEstimateAmount = rowPayEstimateAmount;
    this.rowPaySpendAmount = rowPaySpendAmount;
    this.rowPayType = rowPayType;
    this.rowQuizEndAt = rowQuizEndAt;
    this.rowSendEndAt = rowSendEndAt;
    this.rowSendStartAt = rowSendStartAt;
    this.rowTargetAge = rowTargetAge;
    this.rowTargetAll = rowTargetAll;
    this.rowTargetCountry = rowTargetCountry;
    this.rowTargetExcludeGroup = rowTargetExcludeGroup;
    this.rowTargetGender = rowTargetGender;
    this.rowTargetOs = rowTargetOs;
    this.rowTargetPayPeriod = rowTargetPayPeriod;
    this.rowTargetSelectedGroup = rowTargetSelectedGroup;
    this.txtAge = txtAge;
    this.txtAllCountry = txtAllCountry;
    this.txtCountry = txtCountry;
    this.txtDistribute = txtDistribute;
    this.txtEndAt = txtEndAt;
    this.txtExcludeAllGroups = txtExcludeAllGroups;
    this.txtExcludeGroup = txtExcludeGroup;
    this.txtFreeCount = txtFreeCount;
    this.txtGender = txtGender;
    this.txtOs = txtOs;
    this.txtPay = txtPay;
    this.txtPayEstimateAmount = txtPayEstimateAmount;
    this.txtPayPeroid = txtPayPeroid;
    this.txtPaySpendAmount = txtPaySpendAmount;
    this.txtPush = txtPush;
    this.txtQuizEndAt = txtQuizEndAt;
    this.txtSelectedAllGroups = txtSelectedAllGroups;
    this.txtSelectedGroup = txtSelectedGroup;
    this.txtSentCount = txtSentCount;
    this.txtStartAt = txtStartAt;
    this.txtTarget = txtTarget;
  }

  /**
   * Returns the same NestedScrollView on every call, and the narrowed return type lets callers use
   * scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attachment, so the root gets no layout
   * parameters from a parent and the caller must add it somewhere.
   */
  @NonNull
  public static MessageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced in that
   * branch; when attachToParent is false, parent may be null.
   */
  @NonNull
  public static MessageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the attach flag even when attachment is wanted, so inflate returns the
    // layout's own root rather than the parent; a non-null parent still supplies layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.message_detail_layout, parent, false);
    // Attaching by hand after inflation means the view added to parent is exactly the root that
    // bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind throws if the layout lacks any required id, so a layout edit that drops a view fails at
    // inflation time rather than at first use of the field.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, but rootView must itself be a NestedScrollView, or
   * the cast in the return statement throws ClassCastException after all the lookups have
   * succeeded.
   */
  @NonNull
  public static MessageDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // With the labeled block, each failed lookup jumps with one break to the error path below and
    // skips the constructor; id is declared outside the block, so its last value survives the
    // jump.
    missingId: {
      // Setting id before each lookup means that when a lookup fails, id already holds the view
      // that was not found.
      id = R.id.deny_modify_text;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches, and a null result is the only failure the checks react to.
      TextView denyModifyText = ViewBindings.findChildViewById(rootView, id);
      if (denyModifyText == null) {
        break missingId;
      }

      id = R.id.row_pay_estimate_amount;
      TableRow rowPayEstimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowPayEstimateAmount == null) {
        break missingId;
      }

      id = R.id.row_pay_spend_amount;
      TableRow rowPaySpendAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowPaySpendAmount == null) {
        break missingId;
      }

      id = R.id.row_pay_type;
      TableRow rowPayType = ViewBindings.findChildViewById(rootView, id);
      if (rowPayType == null) {
        break missingId;
      }

      id = R.id.row_quiz_end_at;
      TableRow rowQuizEndAt = ViewBindings.findChildViewById(rootView, id);
      if (rowQuizEndAt == null) {
        break missingId;
      }

      id = R.id.row_send_end_at;
      TableRow rowSendEndAt = ViewBindings.findChildViewById(rootView, id);
      if (rowSendEndAt == null) {
        break missingId;
      }

      id = R.id.row_send_start_at;
      TableRow rowSendStartAt = ViewBindings.findChildViewById(rootView, id);
      if (rowSendStartAt == null) {
        break missingId;
      }

      id = R.id.row_target_age;
      TableRow rowTargetAge = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetAge == null) {
        break missingId;
      }

      id = R.id.row_target_all;
      TableRow rowTargetAll = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetAll == null) {
        break missingId;
      }

      id = R.id.row_target_country;
      TableRow rowTargetCountry = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetCountry == null) {
        break missingId;
      }

      id = R.id.row_target_exclude_group;
      TableRow rowTargetExcludeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetExcludeGroup == null) {
        break missingId;
      }

      id = R.id.row_target_gender;
      TableRow rowTargetGender = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetGender == null) {
        break missingId;
      }

      id = R.id.row_target_os;
      TableRow rowTargetOs = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetOs == null) {
        break missingId;
      }

      id = R.id.row_target_pay_period;
      TableRow rowTargetPayPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetPayPeriod == null) {
        break missingId;
      }

      id = R.id.row_target_selected_group;
      TableRow rowTargetSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetSelectedGroup == null) {
        break missingId;
      }

      // Lookups run in the order shown, so when several views are missing only the first is
      // reported: if both txt_age and txt_target were absent, the exception would name txt_age,
      // and txt_target would surface only after that was fixed.
      id = R.id.txt_age;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txt_all_country;
      TextView txtAllCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtAllCountry == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_distribute;
      TextView txtDistribute = ViewBindings.findChildViewById(rootView, id);
      if (txtDistribute == null) {
        break missingId;
      }

      id = R.id.txt_end_at;
      TextView txtEndAt = ViewBindings.findChildViewById(rootView, id);
      if (txtEndAt == null) {
        break missingId;
      }

      id = R.id.txt_exclude_all_groups;
      TextView txtExcludeAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtExcludeAllGroups == null) {
        break missingId;
      }

      id = R.id.txt_exclude_group;
      TextView txtExcludeGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtExcludeGroup == null) {
        break missingId;
      }

      id = R.id.txt_free_count;
      TextView txtFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeCount == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_os;
      TextView txtOs = ViewBindings.findChildViewById(rootView, id);
      if (txtOs == null) {
        break missingId;
      }

      id = R.id.txt_pay;
      TextView txtPay = ViewBindings.findChildViewById(rootView, id);
      if (txtPay == null) {
        break missingId;
      }

      id = R.id.txt_pay_estimate_amount;
      TextView txtPayEstimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPayEstimateAmount == null) {
        break missingId;
      }

      id = R.id.txt_pay_peroid;
      TextView txtPayPeroid = ViewBindings.findChildViewById(rootView, id);
      if (txtPayPeroid == null) {
        break missingId;
      }

      id = R.id.txt_pay_spend_amount;
      TextView txtPaySpendAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPaySpendAmount == null) {
        break missingId;
      }

      id = R.id.txt_push;
      TextView txtPush = ViewBindings.findChildViewById(rootView, id);
      if (txtPush == null) {
        break missingId;
      }

      id = R.id.txt_quiz_end_at;
      TextView txtQuizEndAt = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizEndAt == null) {
        break missingId;
      }

      id = R.id.txt_selected_all_groups;
      TextView txtSelectedAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedAllGroups == null) {
        break missingId;
      }

      id = R.id.txt_selected_group;
      TextView txtSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedGroup == null) {
        break missingId;
      }

      id = R.id.txt_sent_count;
      TextView txtSentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSentCount == null) {
        break missingId;
      }

      id = R.id.txt_start_at;
      TextView txtStartAt = ViewBindings.findChildViewById(rootView, id);
      if (txtStartAt == null) {
        break missingId;
      }

      id = R.id.txt_target;
      TextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, and the argument order mirrors the
      // constructor's parameter list.
      return new MessageDetailLayoutBinding((NestedScrollView) rootView, denyModifyText,
          rowPayEstimateAmount, rowPaySpendAmount, rowPayType, rowQuizEndAt, rowSendEndAt,
          rowSendStartAt, rowTargetAge, rowTargetAll, rowTargetCountry, rowTargetExcludeGroup,
          rowTargetGender, rowTargetOs, rowTargetPayPeriod, rowTargetSelectedGroup, txtAge,
          txtAllCountry, txtCountry, txtDistribute, txtEndAt, txtExcludeAllGroups, txtExcludeGroup,
          txtFreeCount, txtGender, txtOs, txtPay, txtPayEstimateAmount, txtPayPeroid,
          txtPaySpendAmount, txtPush, txtQuizEndAt, txtSelectedAllGroups, txtSelectedGroup,
          txtSentCount, txtStartAt, txtTarget);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that name, and no binding is
    // returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
