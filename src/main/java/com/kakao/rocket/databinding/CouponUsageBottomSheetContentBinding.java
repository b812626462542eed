/*
 * Inflates or wraps the coupon_usage_bottom_sheet_content layout, whose root is a
 * NestedScrollView, and exposes sixteen required descendants as final fields. The one-argument
 * inflate delegates to the three-argument one with no parent. That overload inflates without
 * attaching, adds the root to the parent when asked, and hands it to bind. bind looks up every id
 * in a fixed sequence under the root and builds an instance only when each lookup succeeds; the
 * first absent id stops the sequence and is reported by resource name in a NullPointerException.
 * Only static factories and per-instance final fields exist, so instances share no state.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.TextField;

public final class CouponUsageBottomSheetContentBinding implements ViewBinding {
    /**
     * The scrollable root returned by getRoot. Every field below is searched for beneath it, never
     * on the root itself.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Looked up and checked like the visible views, so the layout must contain a view with this id
     * even though a Barrier draws nothing.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CheckBox ctvAddParamToUrl;

    /**
     * ctvOnStoreType and ctvOnlineType share a class and differ only by id, so swapping their ids
     * in the layout would silently swap these fields without any error from bind.
     */
    @NonNull
    public final OutlinedSquareCheckedTextView ctvOnStoreType;

    @NonNull
    public final OutlinedSquareCheckedTextView ctvOnlineType;

    @NonNull
    public final CheckedTextViewGroup ctvgUsageType;

    @NonNull
    public final ImageView ivUrlCheck;

    @NonNull
    public final LinearLayout llOnStoreInfo;

    /**
     * Declared as ConstraintLayout while llOnStoreInfo is a LinearLayout. bind assigns each lookup
     * to its declared type, so the ll_online_info view in the layout must be of this class, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llOnlineInfo;

    @NonNull
    public final TextField tfUrl;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvConnectStoreBtn;

    @NonNull
    public final TextView tvConnectedStoreDesc;

    @NonNull
    public final TextView tvOnlineInfoTitle;

    @NonNull
    public final TextView tvOnlineUrlDesc;

    @NonNull
    public final TextView tvUseGuide;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private CouponUsageBottomSheetContentBinding(@NonNull NestedScrollView rootView, @NonNull Barrier bottomBarrier,
                                                 @NonNull ConstraintLayout content, @NonNull CheckBox ctvAddParamToUrl,
                                                 @NonNull OutlinedSquareCheckedTextView ctvOnStoreType,
                                                 @NonNull OutlinedSquareCheckedTextView ctvOnlineType,
                                                 @NonNull CheckedTextViewGroup ctvgUsageType,
                                                 @NonNull ImageView ivUrlCheck, @NonNull LinearLayout llOnStoreInfo,
                                                 @NonNull ConstraintLayout llOnlineInfo, @NonNull TextField tfUrl,
                                                 @NonNull TextView tvComplete, @NonNull TextView tvConnectStoreBtn,
                                                 @NonNull TextView tvConnectedStoreDesc,
                                                 @NonNull TextView tvOnlineInfoTitle, @NonNull TextView tvOnlineUrlDesc,
                                                 @NonNull TextView tvUseGuide) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.content = content;
        this.ctvAddParamToUrl = ctvAddParamToUrl;
        this.ctvOnStoreType = ctvOnStoreType;
        this.ctvOnlineType = ctvOnlineType;
        this.ctvgUsageType = ctvgUsageType;
        this.ivUrlCheck = ivUrlCheck;
        this.llOnStoreInfo = llOnStoreInfo;
        this.llOnlineInfo = llOnlineInfo;
        this.tfUrl = tfUrl;
        this.tvComplete = tvComplete;
        this.tvConnectStoreBtn = tvConnectStoreBtn;
        this.tvConnectedStoreDesc = tvConnectedStoreDesc;
        this.tvOnlineInfoTitle = tvOnlineInfoTitle;
        this.tvOnlineUrlDesc = tvOnlineUrlDesc;
        this.tvUseGuide = tvUseGuide;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponUsageBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponUsageBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is always false here; the parent only supplies layout params, and the
        // optional addView below attaches the root afterwards.
        View root = inflater.inflate(R.layout.coupon_usage_bottom_sheet_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponUsageBottomSheetContentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives the break and still identifies
        // the lookup that failed.
        int id;
        missingId:
        {
            // Lookups run in field order and the first null breaks out. For example, if both
            // tf_url and tv_use_guide are absent, only tf_url is reported because the later
            // lookups never run.
            id = R.id.bottom_barrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ctv_add_param_to_url;
            CheckBox ctvAddParamToUrl = ViewBindings.findChildViewById(rootView, id);
            if (ctvAddParamToUrl == null) {
                break missingId;
            }

            id = R.id.ctv_on_store_type;
            OutlinedSquareCheckedTextView ctvOnStoreType = ViewBindings.findChildViewById(rootView, id);
            if (ctvOnStoreType == null) {
                break missingId;
            }

            id = R.id.ctv_online_type;
            OutlinedSquareCheckedTextView ctvOnlineType = ViewBindings.findChildViewById(rootView, id);
            if (ctvOnlineType == null) {
                break missingId;
            }

            id = R.id.ctvg_usage_type;
            CheckedTextViewGroup ctvgUsageType = ViewBindings.findChildViewById(rootView, id);
            if (ctvgUsageType == null) {
                break missingId;
            }

            id = R.id.iv_url_check;
            ImageView ivUrlCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivUrlCheck == null) {
                break missingId;
            }

            id = R.id.ll_on_store_info;
            LinearLayout llOnStoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (llOnStoreInfo == null) {
                break missingId;
            }

            id = R.id.ll_online_info;
            ConstraintLayout llOnlineInfo = ViewBindings.findChildViewById(rootView, id);
            if (llOnlineInfo == null) {
                break missingId;
            }

            id = R.id.tf_url;
            TextField tfUrl = ViewBindings.findChildViewById(rootView, id);
            if (tfUrl == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_connect_store_btn;
            TextView tvConnectStoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectStoreBtn == null) {
                break missingId;
            }

            id = R.id.tv_connected_store_desc;
            TextView tvConnectedStoreDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectedStoreDesc == null) {
                break missingId;
            }

            id = R.id.tv_online_info_title;
            TextView tvOnlineInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_online_url_desc;
            TextView tvOnlineUrlDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineUrlDesc == null) {
                break missingId;
            }

            id = R.id.tv_use_guide;
            TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvUseGuide == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The cast assumes the root
            // is a NestedScrollView, so calling bind directly on a view of another class throws
            // ClassCastException here.
            return new CouponUsageBottomSheetContentBinding((NestedScrollView) rootView, bottomBarrier, content,
                    ctvAddParamToUrl, ctvOnStoreType, ctvOnlineType, ctvgUsageType, ivUrlCheck, llOnStoreInfo,
                    llOnlineInfo, tfUrl, tvComplete, tvConnectStoreBtn, tvConnectedStoreDesc, tvOnlineInfoTitle,
                    tvOnlineUrlDesc, tvUseGuide);
        }
        // Reached only through a break. bind therefore never returns an instance with a missing
        // view; any absent id ends in this exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
