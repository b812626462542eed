/*
 * Turns the x and y position computed by Animation.calcValue into a 4x4 OpenGL translation matrix,
 * which AnimationManager reads through getCurrentMatrix and combines with the other matrices.
 */
package com.kakao.talk.video.deco.animation;

import android.opengl.Matrix;

public class TranslateAnimation extends Animation {
	
	private float[] translateMatrix = new float[16];

	TranslateAnimation() {
		super(0.0f);
	}
	
	TranslateAnimation(float initialX, float initialY) {
		super(initialX, initialY);
	}
	
	@Override
	void calcValue(long curTimeUS) {
		super.calcValue(curTimeUS);
		
		float[] values = getCurrentValue();
		
		Matrix.setIdentityM(translateMatrix, 0);
		// values[0] and values[1] come from the two-valued steps built by createTranlateAnimation
		// and give the x and y offsets, with z fixed at 0.
		Matrix.translateM(translateMatrix, 0, values[0], values[1], 0.0f);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		TranslateAnimation animation = new TranslateAnimation();
		
		super.copy(animation);
		animation.translateMatrix = this.translateMatrix.clone();
		return animation;
	}
	
	@Override
	float[] getCurrentMatrix() {
		return translateMatrix.clone();
	}
}
