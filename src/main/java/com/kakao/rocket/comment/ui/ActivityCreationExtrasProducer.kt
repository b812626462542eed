package com.kakao.rocket.comment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Prefers the extras from extrasProducer, falling back to the activity's default creation extras.
private fun Fragment.activityCreationExtrasProducer(extrasProducer: (() -> CreationExtras?)?): () -> CreationExtras = {
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
