/*
 * Stacks a scrollable city picture (CityBgView) under overlay containers holding frame-animated
 * flag, fire, windmill, bird and bird-shadow images. onMeasure picks a density scale of 1, 2 or 3,
 * sizes the picture and every overlay to it, and derives the scroll limits and tap slop from that
 * scale. The first touch starts all the frame animations. Later drags scroll the layout inside its
 * limits, and a press that stays within the slop is passed to CityBgView.handleTap in picture
 * coordinates. The bird's flight line sits in static fields shared by every instance; changeLine
 * picks a new line at random and rebuilds both flight animations.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrolio.kingdom.activity.R;

import java.util.Random;

public class CityBgLayout extends FrameLayout{

	private ImageView millImage = null;
	private AnimationDrawable millFrames = null;
	private LinearLayout millContainer = null; 

	private ImageView fireImage = null;
	private AnimationDrawable fireFrames = null;
	private LinearLayout fireContainer = null; 

	private ImageView flagImage = null;
	private AnimationDrawable flagFrames = null;
	private LinearLayout flagContainer = null; 

	private ImageView birdImage = null;
	private AnimationSet birdSet = null;
	private TranslateAnimation birdMove = null;
	private RotateAnimation birdRotate = null;
	private AnimationDrawable birdFrames = null;
	private LinearLayout birdContainer = null; 

	private ImageView birdShadowImage = null;
	private AnimationSet birdShadowSet = null;
	private TranslateAnimation birdShadowMove = null;
	private RotateAnimation birdShadowRotate = null;
	private AnimationDrawable birdShadowFrames = null;
	private LinearLayout birdShadowContainer = null; 

	private float flyAngle = 0f;
	
	/**
	 * Last raw pointer position, updated after each move so that every move scrolls only by the
	 * step since the previous event.
	 */
	private int downX;	
	private int downY;
	private int deltaX;
	private int deltaY;

	/**
	 * Static, so every instance shares one flight line; changeLine overwrites these values.
	 */
	private static int birdStartX = 350;
	private static int birdEndX = 350;

	//start point(down->up)
	private static int birdStartY = 700;
	private static int birdEndY = -50;

	/**
	 * Static initializers run once, with the starting values, placing the shadow 30 px left of and
	 * 30 px below the bird; changeLine recomputes them after every new line.
	 */
	private static int shadowStartX = birdStartX - 30;
	private static int shadowEndX = birdEndX - 30;

	private static int shadowStartY = birdStartY + 30;
	private static int shadowEndY = birdEndY + 30;

	/**
	 * Squared distance, so no square root is needed in onTouchEvent; onMeasure replaces it with
	 * (30 * scale)^2.
	 */
	private int tapSlopSquared = 900; // 30 * 30
	private CityBgView cityView = null;
	/**
	 * Set in onMeasure as picture size minus view size; when the view is larger, the limit is 0 or
	 * negative and no drag step passes the bounds check.
	 */
	private int maxScrollX = 0;
	private int maxScrollY = 0;
	/**
	 * Total scroll applied so far, added to view-relative tap coordinates to turn them into
	 * picture coordinates.
	 */
	private int scrollX = 0;
	private int scrollY = 0;
	/**
	 * Position of the press itself, left unchanged during moves, so the slop test measures the
	 * whole drag from the press.
	 */
	private int pressX = 0;
	private int pressY = 0;
	private boolean isTapCandidate = false;

	public Handler flayHandler = new CityBgLineHandler(this);


	/**
	 * Child add order sets drawing order: the city picture is at the bottom and the bird shadow is
	 * on top. Each image gets an animation-list background, which is cast to AnimationDrawable;
	 * none of them starts until the first touch.
	 */
	public CityBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		cityView = new CityBgView(context, attrs);
		this.addView(cityView);

		//战旗
		flagContainer = new LinearLayout(context);
		this.addView(flagContainer);
		flagImage = new ImageView(context, attrs);
		flagContainer.addView(flagImage);
		flagImage.setBackgroundResource(R.anim.alliance_flag);
		flagFrames = (AnimationDrawable)flagImage.getBackground();

		//火
		fireContainer = new LinearLayout(context);
		this.addView(fireContainer);
		fireImage = new ImageView(context, attrs);
		fireContainer.addView(fireImage);
		fireImage.setBackgroundResource(R.anim.alliance_news_fire);
		fireFrames = (AnimationDrawable) fireImage.getBackground();

		//风车
		millContainer = new LinearLayout(context);
		this.addView(millContainer);
		millImage = new ImageView(context,attrs);
		millContainer.addView(millImage);
		millImage.setBackgroundResource(R.anim.alliance_mill);
		millFrames = (AnimationDrawable) millImage.getBackground();

		//鸟
		birdContainer = new LinearLayout(context);
		this.addView(birdContainer);
		birdImage = new ImageView(context,attrs);
		birdContainer.addView(birdImage);
		birdImage.setBackgroundResource(R.anim.alliance_bird);
		birdFrames = (AnimationDrawable) birdImage.getBackground();
		// setAnimation only attaches the flight; onTouchEvent starts birdMove on the first press.
		birdImage.setAnimation(getBirdAnimSet());

		birdShadowContainer = new LinearLayout(context);
		this.addView(birdShadowContainer);
		birdShadowImage = new ImageView(context,attrs);
		birdShadowContainer.addView(birdShadowImage);
		birdShadowImage.setBackgroundResource(R.anim.alliance_bird_shadow);
		birdShadowFrames = (AnimationDrawable) birdShadowImage.getBackground();
		birdShadowImage.setAnimation(getBirdShadowAnimSet());	

		// Must follow getBirdShadowAnimSet, because that call is what assigns birdShadowMove.
		birdShadowMove.setAnimationListener(new CityBgFlayAnimListener(this));

		// Taken from the static values at construction time; changeLine leaves these points
		// unchanged.
		startPoint = new CityBgPoint(this, CityBgLayout.birdStartX, CityBgLayout.birdStartY);
		endPoint = new CityBgPoint(this, CityBgLayout.birdEndX, CityBgLayout.birdEndY);

	}


	/**
	 * Ranges drawn: start X 50 to 900, end X -50 to 900, start Y 800 to 850, end Y -150 to -100.
	 * For example, nextInt(851) returning 0 gives a start X of 50, and 850 gives 900.
	 */
	public void changeLine(){
		// pick a new random flight line
		Random random = new Random();

		birdStartX = random.nextInt(101 + 750) + 50;
		birdEndX = random.nextInt(101 + 850) - 50;

		birdStartY = random.nextInt(51) + 800;
		birdEndY = random.nextInt(51) - 150;

		shadowStartX = birdStartX - 30;
		shadowEndX = birdEndX - 30;

		shadowStartY = birdStartY + 30;
		shadowEndY = birdEndY + 30;

		birdImage.setAnimation(getBirdAnimSet());

		birdShadowImage.setAnimation(getBirdShadowAnimSet());

		// getBirdShadowAnimSet created a new birdShadowMove, so the listener has to be attached
		// again, this time of the CityBgFlayAnimListener2 type.
		birdShadowMove.setAnimationListener(new CityBgFlayAnimListener2(this));
	}

	/**
	 * Replaces birdSet and birdMove on every call. The translation runs from start to end offsets
	 * in pixels, lasts 40 s per pass and repeats without end, since -1 is Animation.INFINITE.
	 */
	public AnimationSet getBirdAnimSet(){
		birdSet = new AnimationSet(false);
		birdMove = new TranslateAnimation(birdStartX,birdEndX,birdStartY,birdEndY);
		birdMove.setRepeatCount(-1);
		birdMove.setDuration(40000);
		birdSet.addAnimation(birdMove);
		return birdSet;
	}

	/**
	 * Same as the bird flight but with the shadow offsets; it also replaces birdShadowMove, which
	 * callers then give a listener.
	 */
	public AnimationSet getBirdShadowAnimSet(){
		birdShadowSet = new AnimationSet(false);
		birdShadowMove = new TranslateAnimation(shadowStartX,shadowEndX,shadowStartY,shadowEndY);
		birdShadowMove.setRepeatCount(-1);
		birdShadowMove.setDuration(40000);
		birdShadowSet.addAnimation(birdShadowMove);
		return birdShadowSet;
	}

	/**
	 * Returns the angle in degrees at pointMid between the lines to point1 and point2, using acos
	 * of the dot product over the product of the lengths. For example, (1,0), (0,0) and (0,1) give
	 * a dot product of 0 and cos 0, so the result is 90. If either point equals pointMid, it
	 * returns -1. The local variable hides the flyAngle field, which stays unchanged.
	 */
	public float getFlyAngle(CityBgPoint point1, CityBgPoint pointMid, CityBgPoint point2){
		float flyAngle = -1f;

		float cos = 0f, powA = 0f, powB = 0f, powC = 0f, powD = 0f;
		float x1 = point1.getX(), y1 = point1.getY();
		float x2 = point2.getX(), y2 = point2.getY();
		float x0 = pointMid.getX(), y0 = pointMid.getY();

		powA = x1 - x0; 
		powB = x2 - x0;

		powC = y1 - y0;
		powD = y2 - y0;

		// The product of the lengths of the two vectors from the middle point.
		cos = (float) (Math.sqrt((powA * powA + powC * powC) * (powB * powB + powD * powD)) );

		if(cos != 0){
			cos = (powA * powB + powC * powD) / cos;

			flyAngle = (float) ((float) Math.acos(cos) * 180f / Math.PI);

			return flyAngle;
		}     

		return flyAngle;

	}

	CityBgPoint startPoint = null;
	CityBgPoint endPoint = null;


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// super measures the child views first; the layout then sets its own size from the measure
		// specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);     

		final int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		final int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = 0;
		int screenHeight = 0;
		// Both branches read the same values, so only an orientation that is neither portrait nor
		// landscape leaves the screen size at 0, which makes the scroll limits equal the full
		// picture size.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			screenWidth = getMeasuredWidth();
			screenHeight = getMeasuredHeight();
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			screenWidth = getMeasuredWidth();
			screenHeight = getMeasuredHeight();
		}
		float scale = 1.0f;
		// Densities above DENSITY_HIGH (240 dpi) use scale 3, exactly 240 dpi uses 2, and anything
		// lower uses 1.
		if(metrics.densityDpi > DisplayMetrics.DENSITY_HIGH){
			scale = 3;
		}else if(metrics.densityDpi == DisplayMetrics.DENSITY_HIGH){
			scale = 2;
		}else{
			scale = 1;
		}
		// At scale 2 the picture is 1024 x 768 (768 * 0.5 * 2), and the slop becomes 60 px,
		// squared 3600.
		int IMG_WIDTH =  (int) (512*scale);
		int IMG_HEIGHT = (int) (768*0.5f*scale);
		tapSlopSquared = (int) (30 * scale * 30 * scale);
		// For example, a 720 px wide view at scale 2 gives maxScrollX = 1024 - 720 = 304.
		maxScrollX = IMG_WIDTH - screenWidth;
		maxScrollY = IMG_HEIGHT - screenHeight;
		
		// Every overlay container uses this same params object, so all of them cover exactly the
		// picture's area. Each image is then placed inside its container by margins given in base
		// pixels times scale.
		FrameLayout.LayoutParams cityViewParams = new LayoutParams(IMG_WIDTH, IMG_HEIGHT);
		cityView.setLayoutParams(cityViewParams);
		// Moves the labels and hotspots to the same scale, so taps and drawing match the enlarged
		// picture.
		cityView.rescale(scale);
		
		flagContainer.setLayoutParams(cityViewParams);
		LinearLayout.LayoutParams flagImageParams = new LinearLayout.LayoutParams((int)(64*scale),(int)(64*scale));
		flagImageParams.setMargins((int)(130*scale), (int)(287*scale), 0, 0);
		flagImage.setLayoutParams(flagImageParams);

		fireContainer.setLayoutParams(cityViewParams);
		LinearLayout.LayoutParams fireImageParams = new LinearLayout.LayoutParams((int) (49*scale),(int) (37*scale));
		fireImageParams.setMargins((int)(15*scale), (int)(0*scale), 0, 0);
		fireImage.setLayoutParams(fireImageParams);

		millContainer.setLayoutParams(cityViewParams);
		LinearLayout.LayoutParams millParams = new LinearLayout.LayoutParams((int) (97*scale),(int) (100*scale));
		millParams.setMargins((int)(220*scale), (int)(12*scale), 0, 0);
		millImage.setLayoutParams(millParams);
		
		birdContainer.setLayoutParams(cityViewParams);
		LinearLayout.LayoutParams flayImageParams = new LinearLayout.LayoutParams((int) (29*scale),(int) (11*scale));
		flayImageParams.setMargins((int)(50*scale), (int)(10*scale), 0, 0);
		birdImage.setLayoutParams(flayImageParams);
		
		birdShadowContainer.setLayoutParams(cityViewParams);

		LinearLayout.LayoutParams flayShadowImageParams = new LinearLayout.LayoutParams((int) (15*scale),(int) (6*scale));
		flayShadowImageParams.setMargins((int)(10*scale), (int)(50*scale), 0, 0);
		birdShadowImage.setLayoutParams(flayShadowImageParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event returns true, so this view keeps receiving the move and up events of each
		// gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {				
			downX = (int)event.getRawX();
			downY = (int)event.getRawY();
			pressX = downX;
			pressY = downY;
			// The isRunning checks let only the first press start the animations; later presses
			// leave them running.
			if(!flagFrames.isRunning()){
				flagFrames.start();
			}
			if(!millFrames.isRunning()){
				millFrames.start();
			}
			if(!fireFrames.isRunning()){
				fireFrames.start();
			}
			if(!birdFrames.isRunning()){
				birdFrames.start();
				// The flight animations start together with the bird frames, so both flights begin
				// on the first press.
				birdMove.start();
			}
			if(!birdShadowFrames.isRunning()){
				birdShadowFrames.start();
				birdShadowMove.start();
			}
			isTapCandidate = true;
		}
		break;
		case MotionEvent.ACTION_UP:{
			if (isTapCandidate) {
				// getX/getY are relative to the view, so the accumulated scroll is added to reach
				// picture coordinates.
				final int x = (int)event.getX() + scrollX;
				final int y = (int)event.getY() + scrollY;
				cityView.handleTap(x, y);
			}
		}
		break;
		case MotionEvent.ACTION_MOVE: {
			final int newX = (int)event.getRawX();
			final int newY = (int)event.getRawY();
			// Previous position minus new position, so dragging the finger right gives a negative
			// step and shows content further left.
			deltaX = downX - newX;
			deltaY = downY -newY;
			// Both bounds are exclusive, and a step that would reach or pass one is dropped
			// entirely rather than clamped. For example, scrollX 10 with a step of -15 would give
			// -5, so the step becomes 0.
			if(scrollX + deltaX > 0 && scrollX + deltaX < maxScrollX){
				scrollX += deltaX;
			} else {
				deltaX = 0;
			}
			if(scrollY + deltaY > 0 && scrollY + deltaY < maxScrollY){
				scrollY += deltaY;
			}else {
				deltaY = 0;
			}
			// Applies only the accepted steps, which keeps the view's real scroll equal to scrollX
			// and scrollY.
			scrollBy(deltaX, deltaY);
			final int pressDeltaX = pressX - newX;
			final int pressDeltaY = pressY - newY;
			// At scale 1 (slop 900), a drag of 20 and 25 px from the press gives 400 + 625 = 1025,
			// so the gesture stops counting as a tap. Only the next press sets it back to true.
			final boolean deltaWillMoveMore = pressDeltaX * pressDeltaX + pressDeltaY * pressDeltaY > tapSlopSquared;
			if (deltaWillMoveMore) {
				isTapCandidate = false;
			}
			downX = newX;
			downY = newY;
		}
		break;
		}
		return true;
	}

}
