/*
 * Binds the message_sender_write_ad_input_view content, made of a Button, an ImageView and three
 * TextView children, found beneath a caller-supplied parent. inflate inflates the layout into that
 * parent and then binds the parent itself, so getRoot returns the ViewGroup the caller supplied.
 * bind checks the five children in a fixed order and builds the binding only when all are present,
 * storing them in final fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderWriteAdInputViewBinding implements ViewBinding {
    private final View rootView;
    public final Button addBtn;
    public final TextView contentMessage;
    public final TextView description;
    public final ImageView imgEssential;
    public final TextView title;

    private MessageSenderWriteAdInputViewBinding(View rootView, Button addBtn, TextView contentMessage, TextView description, ImageView imgEssential, TextView title) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.contentMessage = contentMessage;
        this.description = description;
        this.imgEssential = imgEssential;
        this.title = title;
    }

    /**
     * Lookups run in a fixed order, and id names the first missing ID in the exception. Each cast
     * must match the class used in the layout, or ClassCastException is thrown instead.
     */
    public static MessageSenderWriteAdInputViewBinding bind(View view) {
        int id = R.id.add_btn;
        Button addBtn = (Button) ViewBindings.findChildViewById(view, R.id.add_btn);
        if (addBtn != null) {
            id = R.id.content_message;
            TextView contentMessage = (TextView) ViewBindings.findChildViewById(view, R.id.content_message);
            if (contentMessage != null) {
                id = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (description != null) {
                    id = R.id.img_essential;
                    ImageView imgEssential = (ImageView) ViewBindings.findChildViewById(view, R.id.img_essential);
                    if (imgEssential != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            // view is stored without a cast, so any View type can serve as the
                            // root.
                            return new MessageSenderWriteAdInputViewBinding(view, addBtn, contentMessage, description, imgEssential, title);
                        }
                    }
                }
            }
        }
        // For example, if add_btn and content_message are found but description is not, id holds
        // R.id.description and the message names it, even if img_essential and title are missing
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MessageSenderWriteAdInputViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent cannot be null because the content is attached to it and then bound through
        // it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The non-null parent makes this call attach the content, and the returned view is
        // discarded because bind searches parent.
        inflater.inflate(R.layout.message_sender_write_ad_input_view, parent);
        // If parent already contained views with these IDs, the lookups may return those rather
        // than the newly inflated ones.
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
