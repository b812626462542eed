package com.kakao.talk.video.deco.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for one- or two-value animations made of consecutive steps. Each step eases from the
 * previous step's target (or the start value, for the first step) to its own target.
 */
public abstract class Animation {
	
	/**
	 * Animation에 사용할 Interpolation 타입
	 * 
	 *
	 */
	public enum InterpolationType {
		/** @see android.view.animation.LinearInterpolator */
		LINEAR,
		
		/** @see android.view.animation.AccelerateDecelerateInterpolator */
		ACCELERATE_DECELERATE, 
		
		/** @see android.view.animation.AccelerateInterpolator */
		ACCELERATE,
		
		/** @see android.view.animation.BounceInterpolator */
		BOUNCE,
		
		/** @see android.view.animation.DecelerateInterpolator */
		DECELERATE,
		
		/** @see android.view.animation.OvershootInterpolator */
		OVERSHOOT
	};

	/**
	 * Animation을 표현하기 위한 각 단계
	 * 
	 * durationUS 만큼 toXX 로 transition 한다.
	 *
	 */
	static class AnimationStep {
		/**
		 * Step length in microseconds. With zero, the progress division in calcValue gives NaN or
		 * infinity.
		 */
		long durationUS;
		float toValue1;
		float toValue2;
		Interpolator interpolator;
		
		/**
		 * toValue2 stays 0 for single-value steps.
		 */
		AnimationStep(long durationUS, float toValue, Interpolator interpolator) {
			this.durationUS = durationUS;
			this.toValue1 = toValue;
			this.interpolator = interpolator;
		}
		
		AnimationStep(long durationUS, float toValue1, float toValue2, Interpolator interpolator) {
			this(durationUS, toValue1, interpolator);
			this.toValue2 = toValue2;
		}
	}
	
	private List<AnimationStep> animationSteps;
	/**
	 * Slot 1 stays 0 for single-value animations.
	 */
	private float[] startValue = {0.0f, 0.0f};
	/**
	 * Holds zeros until calcValue first lands inside a step. It keeps its last value when a later
	 * time falls outside every step.
	 */
	private float[] currentValue = new float[2];
	
	Animation(float initialValue) {
		startValue[0] = initialValue;
	}
	
	Animation(float initialValue1, float initialValue2) {
		this(initialValue1);
		startValue[1] = initialValue2;
	}
	
	/**
	 * Alpha Animation을 생성한다.
	 * 
	 * initialAlpha 부터 animationInfo 에 지정된 순서대로 animation을 수행한다.
	 * animationInfo는 동일하게 3개의 파라미터가 반복되어야 되며, <code>duration, alpha, interpolationType</code> 순서로 전달해야 한다.
	 * 잘못된 animationInfo가 전달되는 경우 <code>IllegalArgumentException</code>이 발생한다.
	 * 
	 * @param initialAlpha 애니메이션 시작할 alpha 값으로 0.0f ~ 1.0f 까지 사용한다.
	 * @param animationInfo animation을 정의하기 위한 파라미터
	 * @return 생성된 Alpha Animation을 반환한다.
	 * @throws IllegalArgumentException animationInfo 의 인자 개수가 잘못되었을 때 발생한다.
	 * 
	 * @see #createRotateAnimation(float, Object...)
	 * @see #createScaleAnimation(float, Object...)
	 * @see #createTranlateAnimation(float, float, Object...)
	 */
	public static Animation createAlphaAnimation(float initialAlpha, Object ... animationInfo) {
		// The length check only catches a wrong count. Each duration must be a boxed Long and each
		// value a Float (pass 1000000L and 0.5f, not 1000000 and 0.5), or the casts below throw
		// ClassCastException. A null interpolation type throws NullPointerException in the switch.
		if(animationInfo.length == 0 || animationInfo.length % 3 != 0)
			throw new IllegalArgumentException("Wrong parameters");
		
		Animation animation = new AlphaAnimation(initialAlpha);
		List<AnimationStep> animationSteps = new ArrayList<Animation.AnimationStep>();
		
		for(int i = 0; i < animationInfo.length; i += 3) {
			animationSteps.add(new AnimationStep((Long)animationInfo[i], (Float)animationInfo[i + 1], createInterpolator((InterpolationType)animationInfo[i + 2])));
		}
		
		animation.setAnimationSteps(animationSteps);
		
		return animation;
	}
	
	private static Interpolator createInterpolator(InterpolationType interpolationType) {
		Interpolator interpolator = null;
		// Every current enum value has a case, so null comes back only if a value is added without
		// one.
		switch(interpolationType) {
		case LINEAR:
			interpolator = new LinearInterpolator();
			break;
		case ACCELERATE_DECELERATE:
			interpolator = new AccelerateDecelerateInterpolator();
			break;
		case ACCELERATE:
			interpolator = new AccelerateInterpolator();
			break;
		case BOUNCE:
			interpolator = new BounceInterpolator();
			break;
		case DECELERATE:
			interpolator = new DecelerateInterpolator();
			break;
		case OVERSHOOT:
			interpolator = new OvershootInterpolator();
			break;
		}
		
		return interpolator;
	}

	/**
	 * Rotation Animation을 생성한다.
	 * 
	 * initialAngle 부터 animationInfo 에 지정된 순서대로 animation을 수행한다.
	 * animationInfo는 동일하게 3개의 파라미터가 반복되어야 되며, <code>duration, angle, interpolationType</code> 순서로 전달해야 한다.
	 * 잘못된 animationInfo가 전달되는 경우 <code>IllegalArgumentException</code>이 발생한다.
	 * 
	 * @param initialAngle 애니메이션 시작할 angle 값으로 단위는 degree이고, 0 ~ 360 까지 사용한다.
	 * @param animationInfo animation을 정의하기 위한 파라미터
	 * @return 생성된 Rotation Animation을 반환한다.
	 * @throws IllegalArgumentException animationInfo 의 인자 개수가 잘못되었을 때 발생한다.
	 * 
	 * @see #createAlphaAnimation(float, Object...)
	 * @see #createScaleAnimation(float, Object...)
	 * @see #createTranlateAnimation(float, float, Object...)
	 */
	public static Animation createRotateAnimation(float initialAngle, Object ... animationInfo) {
		if(animationInfo.length == 0 || animationInfo.length % 3 != 0)
			throw new IllegalArgumentException("Wrong parameters");
		
		Animation animation = new RotateAnimation(initialAngle);
		List<AnimationStep> animationSteps = new ArrayList<Animation.AnimationStep>();
		
		for(int i = 0; i < animationInfo.length; i += 3) {
			animationSteps.add(new AnimationStep((Long)animationInfo[i], (Float)animationInfo[i + 1], createInterpolator((InterpolationType)animationInfo[i + 2])));
		}
		
		animation.setAnimationSteps(animationSteps);
		
		return animation;
	}
	
	/**
	 * Scaling Animation을 생성한다.
	 * 
	 * initialScale 부터 animationInfo 에 지정된 순서대로 animation을 수행한다.
	 * animationInfo는 동일하게 3개의 파라미터가 반복되어야 되며, <code>duration, scale, interpolationType</code> 순서로 전달해야 한다.
	 * 잘못된 animationInfo가 전달되는 경우 <code>IllegalArgumentException</code>이 발생한다.
	 * 
	 * @param initialScale 애니메이션 시작할 scale 값으로 1.0f 가 100%.
	 * @param animationInfo animation을 정의하기 위한 파라미터
	 * @return 생성된 Scaling Animation을 반환한다.
	 * @throws IllegalArgumentException animationInfo 의 인자 개수가 잘못되었을 때 발생한다.
	 * 
	 * @see #createAlphaAnimation(float, Object...)
	 * @see #createRotateAnimation(float, Object...)
	 * @see #createTranlateAnimation(float, float, Object...)
	 */
	public static Animation createScaleAnimation(float initialScale, Object ... animationInfo) {
		if(animationInfo.length == 0 || animationInfo.length % 3 != 0)
			throw new IllegalArgumentException("Wrong parameters");
		
		Animation animation = new ScaleAnimation(initialScale);
		List<AnimationStep> animationSteps = new ArrayList<Animation.AnimationStep>();
		
		for(int i = 0; i < animationInfo.length; i += 3) {
			animationSteps.add(new AnimationStep((Long)animationInfo[i], (Float)animationInfo[i + 1], createInterpolator((InterpolationType)animationInfo[i + 2])));
		}
		
		animation.setAnimationSteps(animationSteps);
		
		return animation;
	}

	/**
	 * Translation Animation을 생성한다.
	 * 
	 * initialX, initialY 부터 animationInfo 에 지정된 순서대로 animation을 수행한다.
	 * animationInfo는 동일하게 4개의 파라미터가 반복되어야 되며, <code>duration, x-axis position, y-axis position, interpolationType</code> 순서로 전달해야 한다.
	 * 잘못된 animationInfo가 전달되는 경우 <code>IllegalArgumentException</code>이 발생한다.
	 * 
	 * @param initialX 애니메이션 시작할 x 출력위치 
	 * @param initialY 애니메이션 시작할 y 출력위치 
	 * @param animationInfo animation을 정의하기 위한 파라미터
	 * @return 생성된 Translation Animation을 반환한다.
	 * @throws IllegalArgumentException animationInfo 의 인자 개수가 잘못되었을 때 발생한다.
	 * 
	 * @see #createAlphaAnimation(float, Object...)
	 * @see #createRotateAnimation(float, Object...)
	 * @see #createScaleAnimation(float, Object...)
	 */
	public static Animation createTranlateAnimation(float initialX, float initialY, Object ... animationInfo) {
		// Four entries per step here: duration, x, y, type. Eight entries give two steps; six are
		// rejected.
		if(animationInfo.length == 0 || animationInfo.length % 4 != 0)
			throw new IllegalArgumentException("Wrong parameters");
		
		Animation animation = new TranslateAnimation(initialX, initialY);
		List<AnimationStep> animationSteps = new ArrayList<Animation.AnimationStep>();
		
		for(int i = 0; i < animationInfo.length; i += 4) {
			animationSteps.add(new AnimationStep((Long)animationInfo[i], (Float)animationInfo[i + 1], (Float)animationInfo[i + 2], createInterpolator((InterpolationType)animationInfo[i + 3])));
		}
		
		animation.setAnimationSteps(animationSteps);
		
		return animation;
	}
	
	/**
	 * Calculate value for current time.
	 * 
	 * @param curTimeUS current time.
	 */
	void calcValue(long curTimeUS) {
		// sum is the start time of step i in microseconds.
		long sum = 0;
		// animationSteps is set only by the factories or by copy(); without steps this throws
		// NullPointerException.
		int count = animationSteps.size();
		for(int i = 0; i < count; i++) {
			
			AnimationStep step = animationSteps.get(i);
			
			// Both ends are inclusive, so at an exact boundary the earlier step matches first and
			// the value equals its target. Example: with steps of 1000000 and 500000 us, time
			// 1000000 gives step 0's toValue, and time 1250000 is halfway through step 1.
			if(sum <= curTimeUS && sum + step.durationUS >= curTimeUS) {
				// start value check.
				float prevVal1 = startValue[0];
				float prevVal2 = startValue[1];
				if(i > 0) {
					prevVal1 = animationSteps.get(i - 1).toValue1;
					prevVal2 = animationSteps.get(i - 1).toValue2;
				}
				float startValue1 = prevVal1;
				float startValue2 = prevVal2;
				float endValue1 = step.toValue1;
				float endValue2 = step.toValue2;
				
				// Progress runs from 0 to 1 inside the step. Interpolators such as overshoot or
				// bounce may map it outside that range, so the value can pass the target.
				float progress = (float)(curTimeUS - sum) / step.durationUS;
				float interpolated = step.interpolator.getInterpolation(progress);
				
				currentValue[0] = startValue1 + (endValue1 - startValue1) * interpolated;
				currentValue[1] = startValue2 + (endValue2 - startValue2) * interpolated;

				break;
			}
			
			sum += step.durationUS;
		}
	}
	
	@Override
    public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	protected void copy(Animation animation) {
		// The arrays are duplicated, but the step list is a new list holding the same
		// AnimationStep objects.
		animation.startValue = startValue.clone();
		animation.currentValue = currentValue.clone();
		if(this.animationSteps != null) {
			animation.animationSteps = new ArrayList<Animation.AnimationStep>(this.animationSteps);
		}
	}
	
	/**
	 * Returns current animation matrix array
	 * 
	 * @return If there is a matrix related animation, it return arrays. if not it returns null.
	 */
	abstract float[] getCurrentMatrix();

	float[] getCurrentValue() {
		// Returns a copy so callers cannot change the animation's state.
		return currentValue.clone();
	}
	
	void setAnimationSteps(List<AnimationStep> aninationSteps) {
		// Copies the list so later edits to the caller's list do not affect this animation.
		this.animationSteps = new ArrayList<Animation.AnimationStep>(aninationSteps);
	}
	
}
