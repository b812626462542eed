/*
 * Fragment with no layout or behaviour of its own, built via newInstance.
 */
package com.kakao.rocket.ui.picker.editor

import androidx.fragment.app.Fragment

class PlaceHolderPreviewFragment : Fragment() {
    public companion object {
        fun newInstance(): PlaceHolderPreviewFragment = PlaceHolderPreviewFragment()
    }
}
