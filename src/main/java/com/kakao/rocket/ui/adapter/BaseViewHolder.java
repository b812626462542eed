/*
 * Base for RecyclerView view holders that bind one item of type T through onBind.
 */
package com.kakao.rocket.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T t);
}
