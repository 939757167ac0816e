/*
 * A touch and key listener for a guide overlay. It records the finger's Y on down and, on up,
 * compares the upward travel with 30 sp converted to pixels. All touches are consumed, while keys
 * are never consumed. Two nested animation listeners react to animation end; RemoveViewListener
 * carries the parent view and the guide it works on.
 */
package com.bridalix.android.library.kit.widget.guideview;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class Guide implements View.OnKeyListener, View.OnTouchListener{

	public final static int DEFAULT_MODE = 0;

	//---------------------------------手指按住事件---------------------------------------
	//记录按下的位置，上滑的初始位置
	public float touchDownY = -1;

	@Override
	public boolean onTouch(View v, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//记录下手指按下的位置
			touchDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// Example: with scaledDensity 3, the threshold is (int)(90 + 0.5) = 90 px, so moving
			// up from y 500 to 400 (100 px) exceeds it.
			if(touchDownY - event.getY() > (int) (30 * v.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f)){
				//上滑超过30sp
			}else{
				event.getY();
				float scaledDensity = v.getContext().getResources().getDisplayMetrics().scaledDensity;
			}
		}

		// Returning true consumes every event, so the view's own onTouchEvent never runs.
		return true;
	}

	/**
	 * 按键监听，处理系统返回键
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_UP){

			}
		}
		// Returning false leaves every key, back included, to the view's normal handling.
		return false;
	}

	public static class AnimationEndListener implements Animation.AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			throw null;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	/**
	 * Both fields must be set before the animation ends, since onAnimationEnd dereferences
	 * parentView.
	 */
	public static class RemoveViewListener implements Animation.AnimationListener {
		public ViewGroup parentView;
		public Guide guide;

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			parentView.removeView(null);
			throw null;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
