/*
 * Turns the scale factor computed by Animation.calcValue into a 4x4 OpenGL scale matrix, which
 * AnimationManager reads through getCurrentMatrix each frame.
 */
package com.kakao.talk.video.deco.animation;

import android.opengl.Matrix;

public class ScaleAnimation extends Animation {
	
	private float[] scaleMatrix = new float[16];

	ScaleAnimation() {
		super(0.0f);
	}
	
	ScaleAnimation(float initialScale) {
		super(initialScale);
	}
	
	@Override
	void calcValue(long curTimeUS) {
		super.calcValue(curTimeUS);
		
		float[] values = getCurrentValue();
		
		Matrix.setIdentityM(scaleMatrix, 0);
		// The one value scales both x and y and z stays at 1, so scaling is uniform in the plane;
		// a value of 0.5 halves width and height.
		Matrix.scaleM(scaleMatrix, 0, values[0], values[0], 1.0f);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		ScaleAnimation animation = new ScaleAnimation();
		
		super.copy(animation);
		animation.scaleMatrix = this.scaleMatrix.clone();
		return animation;
	}
	
	@Override
	float[] getCurrentMatrix() {
		return scaleMatrix.clone();
	}

}
