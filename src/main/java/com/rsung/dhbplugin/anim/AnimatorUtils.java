/*
 * Makes property animators with no target yet, each given its duration and start delay through
 * timed. playTogether groups them into a set that runs them at once.
 */
package com.rsung.dhbplugin.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/** Builds view animators; they move the view they are given with setTarget (or an AnimatorSet's). */
public class AnimatorUtils {
	public static Animator translation(float fromX, float toX, float fromY, float toY, int duration, int delay) {
		// The null target means setTarget must be called before start. Both translation axes run
		// in this one animator, so they share the same timing.
		return timed(ObjectAnimator.ofPropertyValuesHolder((Object) null,
				PropertyValuesHolder.ofFloat("translationX", fromX, toX),
				PropertyValuesHolder.ofFloat("translationY", fromY, toY)), duration, delay);
	}

	public static Animator alpha(float from, float to, int duration, int delay) {
		return timed(ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("alpha", from, to)), duration, delay);
	}

	public static AnimatorSet playTogether(Animator... animators) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		return set;
	}

	/**
	 * Duration and delay are both in milliseconds, as Animator takes them; a delay of 0 starts the
	 * animation at once.
	 */
	private static Animator timed(Animator animator, int duration, int delay) {
		animator.setDuration(duration);
		animator.setStartDelay(delay);
		return animator;
	}
}
