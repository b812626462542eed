package com.kakao.talk.video.deco.animation;

public class AlphaAnimation extends Animation {
	AlphaAnimation() {
		super(0.0f);
	}
	
	AlphaAnimation(float initialAlpha) {
		super(initialAlpha);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The default constructor is enough because copy() then overwrites the start value,
		// current value and steps.
		AlphaAnimation animation = new AlphaAnimation();
		
		super.copy(animation);
		
		return animation;
	}
	
	float getCurrentAlpha() {
		return getCurrentValue()[0];
	}
	
	/**
	 * Returns the matrix for animation.
	 * Hint: It always returns null.
	 * 
	 * @return Always returns null.
	 */
	@Override
	float[] getCurrentMatrix() {
		return null;
	}
}
