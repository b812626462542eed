/*
 * Turns the angle computed by Animation.calcValue into a 4x4 OpenGL rotation matrix, which
 * AnimationManager reads through getCurrentMatrix and multiplies with the translate and scale
 * matrices.
 */
package com.kakao.talk.video.deco.animation;

import android.opengl.Matrix;

public class RotateAnimation extends Animation {
	
	private float[] rotateMatrix = new float[16];

	RotateAnimation() {
		super(0.0f);
	}
	
	RotateAnimation(float initialAngle) {
		super(initialAngle);
	}
	
	@Override
	void calcValue(long curTimeUS) {
		super.calcValue(curTimeUS);
		
		float[] values = getCurrentValue();
		
		Matrix.setIdentityM(rotateMatrix, 0);
		
		// values[0] is the angle in degrees, and the rotation is about the z axis, so it turns
		// within the screen plane.
		Matrix.rotateM(rotateMatrix, 0, values[0], 0.0f, 0.0f, 1.0f);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		RotateAnimation animation = new RotateAnimation();
		
		super.copy(animation);
		animation.rotateMatrix = this.rotateMatrix.clone();
		
		return animation;
	}
	
	@Override
	float[] getCurrentMatrix() {
		return rotateMatrix.clone();
	}
}
