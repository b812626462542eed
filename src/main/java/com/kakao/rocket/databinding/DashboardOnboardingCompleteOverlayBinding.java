/*
 * Binds the onboarding completion overlay: two Lottie animation views and a title text under a
 * ConstraintLayout root. bind finds lv_clap, lv_particle and tv_title in that order and builds the
 * binding only when all three exist. inflate produces the detached root and attaches it, if asked,
 * before binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;

public final class DashboardOnboardingCompleteOverlayBinding implements ViewBinding {
    public final LottieAnimationView lvClap;
    private final ConstraintLayout rootView;
    public final LottieAnimationView lvParticle;
    public final TextView tvTitle;

    public static DashboardOnboardingCompleteOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false and adding afterwards lets bind run on the root view
     * itself; with attachToParent true, parent must be non-null.
     */
    public static DashboardOnboardingCompleteOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_onboarding_complete_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DashboardOnboardingCompleteOverlayBinding(ConstraintLayout rootView, LottieAnimationView lvClap, LottieAnimationView lvParticle, TextView tvTitle) {
        this.rootView = rootView;
        this.lvClap = lvClap;
        this.lvParticle = lvParticle;
        this.tvTitle = tvTitle;
    }

    public static DashboardOnboardingCompleteOverlayBinding bind(View rootView) {
        // Each failed lookup leaves id at that view's id: with lv_clap present and lv_particle
        // missing, the message names lv_particle and tv_title is never looked up.
        int id = R.id.lv_clap;
        LottieAnimationView lvClap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lv_clap);
        if (lvClap != null) {
            id = R.id.lv_particle;
            LottieAnimationView lvParticle = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lv_particle);
            if (lvParticle != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    return new DashboardOnboardingCompleteOverlayBinding((ConstraintLayout) rootView, lvClap, lvParticle, tvTitle);
                }
            }
        }
        // The id becomes a resource name inside the NullPointerException message, so the failure
        // identifies the absent view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
