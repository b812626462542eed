package com.kakao.talk.video.deco.animation;

import android.opengl.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <code>Animation</code> 객체를 다루기 위한 class
 * 
 *
 */
public class AnimationManager {
	
	private List<Animation> animations;
	private float[] matrix;
	private float[] translateMatrix, scaleMatrix, rotateMatrix;
	private float alpha;
	
	/**
	 * 기본 생성자
	 */
	public AnimationManager() {
		animations = new ArrayList<Animation>();
		matrix = new float[16];
		
		translateMatrix = new float[16];
		scaleMatrix = new float[16];
		rotateMatrix = new float[16];
		
		alpha = 1.0f;
		
		Matrix.setIdentityM(matrix, 0);
		Matrix.setIdentityM(translateMatrix, 0);
		Matrix.setIdentityM(scaleMatrix, 0);
		Matrix.setIdentityM(rotateMatrix, 0);
	}
	
	/**
	 * <code>Animation</code> 객체를 추가한다.
	 * 
	 * 같은 종류의 구현체가 여러 개 추가된 경우 마지막에 추가된 객체의 값이 적용된다.
	 * 
	 * @param animation animation 객체
	 */
	public void addAnimation(Animation animation) {
		animations.add(animation);
	}
	
	/**
	 * 
	 * @return 현재 animation이 적용된 alpha 값을 반환한다.
	 */
	public float getAlpha() {
		return alpha;
	}
	
	/**
	 * 
	 * @return 현재 animation이 적용된 matrix 를 반환한다.
	 */
	public float[] getMatrix() {
		return matrix.clone();
	}
	
	/**
	 * 미디어의 시간 프레임에 맞춰 애니메이션을 적용 한다. 
	 * 애니메이션이 추가되어 있다면 현재 시간에 맞춰 애니메이션을 각 단계의 <code>Animation</code>를 적용하고 <code>Animation</code>별 내부단계에 따라 Value를 계산하서 설정한다.
	 * 
	 * @param curTimeUS 미디어의 현재 시간, 단위: us
	 */
	public void onTime(long curTimeUS) {
		
		// With no animations, matrix and alpha keep their previous values: identity and 1.0 at
		// first.
		if(animations.isEmpty())
			return;
		
		float[] translateAnimationMatrix = null;
		float[] rotateAnimationMatrix = null;
		float[] scaleAnimationMatrix = null;
		
		// Animations are evaluated in insertion order. When several share a type, the last one's
		// matrix or alpha wins.
		for(Animation animation : animations) {
			animation.calcValue(curTimeUS);
			if(animation instanceof TranslateAnimation) {
				translateAnimationMatrix = animation.getCurrentMatrix();
			} else if(animation instanceof RotateAnimation) {
				rotateAnimationMatrix = animation.getCurrentMatrix();
			} else if(animation instanceof ScaleAnimation) {
				scaleAnimationMatrix = animation.getCurrentMatrix();
			} else if(animation instanceof AlphaAnimation) {
				// alpha keeps its last value when no alpha animation is present.
				alpha = ((AlphaAnimation)animation).getCurrentAlpha();
			}
		}
		
		// The stored identity matrices stand in for missing transform types, so they leave the
		// product unchanged.
		float[] localTranslateMatrix = translateAnimationMatrix != null ? translateAnimationMatrix : translateMatrix;
		float[] localRotateMatrix = rotateAnimationMatrix != null ? rotateAnimationMatrix : rotateMatrix;
		float[] localScaleMatrix = scaleAnimationMatrix != null ? scaleAnimationMatrix : scaleMatrix;
		
		Matrix.setIdentityM(matrix, 0);
		// The result is T x S x R. Applied to a column vector, rotation acts first, then scale,
		// then translation.
		Matrix.multiplyMM(matrix, 0, localTranslateMatrix, 0, localScaleMatrix, 0);
		// multiplyMM must not write into one of its own inputs, so the left operand is copied
		// first.
		float[] tmp = matrix.clone();
		
		Matrix.multiplyMM(matrix, 0, tmp, 0, localRotateMatrix, 0);
	}
}
