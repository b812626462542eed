/*
 * Tells the list differ how photo items match and change.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * 마이 스토어 사진 등록 Diff
 */
internal class PhotoDiffCallback : DiffUtil.ItemCallback<MyStorePhoto>() {

    /**
     * Local photos match by their random id, and Remote photos match by URL. A Local and a Remote
     * photo never match.
     */
    override fun areItemsTheSame(oldItem: MyStorePhoto, newItem: MyStorePhoto): Boolean = when {
        oldItem is MyStorePhoto.Local && newItem is MyStorePhoto.Local -> oldItem.id == newItem.id
        oldItem is MyStorePhoto.Remote && newItem is MyStorePhoto.Remote -> oldItem.uri == newItem.uri
        else -> false
    }

    /**
     * Only a change in the representative flag yields a payload, so the adapter can update that
     * state without a full rebind.
     */
    override fun getChangePayload(oldItem: MyStorePhoto, newItem: MyStorePhoto): Any? = when {
        oldItem.isRepresentative != newItem.isRepresentative -> RepresentativeChangePayLoad
        else -> null
    }

    override fun areContentsTheSame(oldItem: MyStorePhoto, newItem: MyStorePhoto): Boolean =
        oldItem.uri == newItem.uri && oldItem.isRepresentative == newItem.isRepresentative
}
