/*
 * Base fragment for screens built on a BaseWebViewLayout. It sets up the web view once the root
 * view exists, and it answers the layout's back-button event by sending a back press to the
 * hosting activity. Subclasses decide whether a toolbar is shown and what URL to load.
 */
package com.kakao.rocket.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.rocket.ui.layout.BaseWebViewLayout;

@SuppressLint("setJavaScriptEnabled")
public abstract class BaseWebViewFragment extends BaseFragment<BaseWebViewLayout> {
    public abstract boolean useToolbar();
    public abstract void loadUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        // Runs only after super.onCreateView has built the root, so the web view is ready before
        // the view goes back to the framework.
        fragmentLayout.initWebView();
        return root;
    }

    /**
     * Delivered through EventBus, so it fires only while this fragment is registered with the bus.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onBackButtonClicked(BaseWebViewLayout.BackButtonClicked event) {
        getActivity().onBackPressed();
    }
}
