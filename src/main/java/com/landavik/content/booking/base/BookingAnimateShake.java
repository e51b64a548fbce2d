/*
 * Shakes a view horizontally by writing a sine of the animated fraction into translationX, and
 * reports the end or cancel of the run through an RxJava Completable. The first and last values
 * given to setFloatValues become the translations that setupStartValues and setupEndValues apply.
 * The middle values do not shape the motion, because each update reads only the fraction.
 * toCompletable keeps one subject until it completes, so calls before the end share it.
 */
package com.landavik.content.booking.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

public class BookingAnimateShake extends ValueAnimator implements Animator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {

	public static BookingAnimateShake shake(View view) {

		BookingAnimateShake animator = new BookingAnimateShake(view);
		// The first and last entries are 0, so the view starts and ends at translationX 0.
		animator.setFloatValues(0, -1, 1, 0);

		return animator;

	}

	private final View view;
	private float startValue;
	private float endValue;
	private PublishSubject<Void> subject;

	private BookingAnimateShake(View view) {

		this.view = view;

		addListener(this);
		addUpdateListener(this);

	}

	public Completable toCompletable() {

		if (subject == null) {
			subject = PublishSubject.create();
		}
		else if (subject.hasComplete()) {
			subject = PublishSubject.create();
		}
		return subject.flatMapCompletable(aVoid -> Completable.complete());

	}

	@Override
	public void setFloatValues(float... values) {

		super.setFloatValues(values);

		// An empty array leaves the previous start and end values unchanged.
		if (values.length == 0) {
			return;
		}

		startValue = values[0];
		endValue = values[values.length - 1];

	}

	@Override
	public void setupStartValues() {

		view.setTranslationX(startValue);

	}

	@Override
	public void setupEndValues() {

		view.setTranslationX(endValue);

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		// five full oscillations with an amplitude of 10px
		float value = (float) Math.sin(5 * 2 * Math.PI * animation.getAnimatedFraction()) * 10;
		view.setTranslationX(value);

	}

	@Override
	public void onAnimationStart(Animator animation) {

		onAnimationUpdate(this);

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		onComplete();

	}

	@Override
	public void onAnimationCancel(Animator animation) {

		onComplete();

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	private void onComplete() {

		// ValueAnimator reports end after cancel, and this guard makes the subject complete only
		// once.
		if (subject != null && !subject.hasComplete()) {
			subject.onComplete();
		}

	}

}
