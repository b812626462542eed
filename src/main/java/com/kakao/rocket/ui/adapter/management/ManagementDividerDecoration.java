/*
 * Draws thin gray dividers between management rows through RocketDividerItemDecoration, but
 * returns true from interceptDraw for header and footer description rows so that they get no
 * divider. It casts the RecyclerView's adapter to ManagementAdapter, so it only works on lists
 * backed by that adapter.
 */
package com.kakao.rocket.ui.adapter.management;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration;

public class ManagementDividerDecoration extends RocketDividerItemDecoration {

	public ManagementDividerDecoration(Context context) {
		super(context, R.color.bg_gray_line_3, R.dimen.dp_0_25);
	}

	@Override
	protected boolean interceptDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state, View view) {
		// For a view being removed this can be NO_POSITION (-1); getItem then returns null and the
		// base class decides.
		int position = parent.getChildAdapterPosition(view);
		ManagementItem item = ((ManagementAdapter) parent.getAdapter()).getItem(position);
		// 설명글은 디바이더를 그리지 않음
		if (item != null && (item.getViewType() == ManagementVHFactory.ViewType.HeaderDescription
				|| item.getViewType() == ManagementVHFactory.ViewType.FooterDescription)) {
			return true;
		}
		return super.interceptDraw(canvas, parent, state, view);
	}
}
