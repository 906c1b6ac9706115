/*
 * Custom view that draws the alliance mines map: a square map bitmap, twenty translucent circles
 * at fixed mine positions, and a label, with crown or sword icons, for each occupied mine.
 * Positions are written in a 400-unit space and scaled to screen pixels in onMeasure, which must
 * run before onDraw places anything or a tap can be hit-tested. Members arrive through setMembers.
 * Taps go through a GestureDetector to MinesMapGestureListener, which reports the mine index to
 * onMineClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.utils.Point;
import com.melrolio.kingdom.model.PlayerInfo;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class MinesMapView extends View implements View.OnTouchListener {
	/**
	 * Package-visible so MinesMapGestureListener can notify it; while it is null, taps select
	 * nothing.
	 */
	OnPageSelectedListener onMineClickListener = null;

	/**
	 * The view's own copy of the occupants; setMembers refills it, and each entry's rank picks its
	 * mine slot.
	 */
	private ArrayList members = new ArrayList();

	private GestureDetector gestureDetector;

	private Paint textPaint = null;

	private Bitmap crownBitmap = null;

	private Rect crownSrc = null;

	private Rect crownDst = null;

	private Bitmap swordBitmap = null;

	private Rect swordSrc = null;

	private Rect swordDst = null;

	private Bitmap mapBitmap = null;

	/**
	 * Mine centers in map units, with the map 400 units on a side; list order is the mine index
	 * reported on a tap.
	 */
	private ArrayList mineCoords = new ArrayList();

	/**
	 * Pixel centers, one per entry of mineCoords in the same order; onMeasure overwrites them in
	 * place from mineCoords, so repeated measures do not compound the scaling.
	 */
	ArrayList mineScreenCoords = new ArrayList();

	private Rect mapSrcRect = null;

	private Rect mapDstRect = null;

	private float density = 0;

	private Paint circlePaint = null;

	/**
	 * Hit and circle radius in pixels, set in onMeasure; it stays 0 until the first measure.
	 */
	int mineRadius = 0;

	public MinesMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();

		mineCoords.clear();
		mineCoords.add(new Point(50, 37));
		mineCoords.add(new Point(131, 62));
		mineCoords.add(new Point(20, 136));
		mineCoords.add(new Point(62, 184));
		mineCoords.add(new Point(147, 129));

		mineCoords.add(new Point(253, 37));
		mineCoords.add(new Point(332, 24));
		mineCoords.add(new Point(255, 95));
		mineCoords.add(new Point(234, 175));
		mineCoords.add(new Point(330, 121));

		mineCoords.add(new Point(59, 262));
		mineCoords.add(new Point(132, 226));
		mineCoords.add(new Point(228, 241));
		mineCoords.add(new Point(336, 238));

		mineCoords.add(new Point(15, 324));
		mineCoords.add(new Point(95, 359));
		mineCoords.add(new Point(174, 317));
		mineCoords.add(new Point(291, 311));
		mineCoords.add(new Point(237, 361));
		mineCoords.add(new Point(333, 374));

		{
			mineScreenCoords.clear();
			Iterator iterator = mineCoords.iterator();
			while (iterator.hasNext()) {
				Point p = (Point) iterator.next();
				// New points rather than shared references, so scaling the screen points leaves
				// the map-unit originals intact.
				mineScreenCoords.add(new Point(p));
			}
		}

		mapBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.alliancemap);
		mapSrcRect = new Rect(0, 0, mapBitmap.getWidth(), mapBitmap
				.getHeight());
		mapDstRect = new Rect();

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.BLACK);
		// Alpha 70 out of 255 makes the mine circles a translucent dark shade over the map.
		circlePaint.setAlpha(70);

		gestureDetector = new GestureDetector(new MinesMapGestureListener(this));

		this.setOnTouchListener(this);
		setLongClickable(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// 12 scaled pixels, so the labels follow the user's font size setting.
		textPaint.setTextSize(12f * dm.scaledDensity);

		crownBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.crown24);
		crownSrc = new Rect(0, 0, crownBitmap.getWidth(), crownBitmap
				.getHeight());
		crownDst = new Rect();

		swordBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sword24);
		swordSrc = new Rect(0, 0, swordBitmap.getWidth(), swordBitmap
				.getHeight());
		swordDst = new Rect();
	}

	public final void setOnMineClickListener(OnPageSelectedListener listener) {
		onMineClickListener = listener;
	}

	public final void setMembers(ArrayList al) {
		// Locks the incoming list while copying, which guards against writers that lock the same
		// list; the caller's list itself is not kept.
		synchronized (al) {
			members.clear();

			Iterator iterator = al.iterator();
			while (iterator.hasNext()) {
				PlayerInfo pi = (PlayerInfo) iterator.next();
				members.add(pi);
			}
		}

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		canvas.drawBitmap(mapBitmap, mapSrcRect, mapDstRect, paint);

		{
			{
				Iterator iterator = mineScreenCoords.iterator();
				while (iterator.hasNext()) {
					Point p = (Point) iterator.next();
					canvas.drawCircle(p.x, p.y, mineRadius, circlePaint);
				}
			}

			if (members != null) {
				Iterator iterator = members.iterator();
				while (iterator.hasNext()) {
					PlayerInfo pi = (PlayerInfo) iterator.next();
					// Rank is 1-based, so rank 1 maps to the first mine slot and ranks must lie
					// between 1 and 20.
					Point p = (Point) mineScreenCoords.get(pi.getRank() - 1);
					// An empty description draws only a white level label; the player's own group
					// gets a blue label with a crown, and any other group gets a red label.
					if (pi.getDescription().equals("")) {
						
						textPaint.setColor(Color.WHITE);
						canvas.drawText("Lv." + pi.getCount(), p.x, p.y,
								textPaint);
					} else if (pi.getDescription()
							.equals(ServerRequests.getGameState().groupName)) {
						textPaint.setColor(Color.BLUE);
						
						// Centers the crown horizontally on the mine with its bottom on the
						// center; the size set in onMeasure survives only because that width is
						// even, since width / 2 * 2 then equals the width.
						crownDst.set(p.x - crownDst.width() / 2, p.y
								- crownDst.height(), p.x + crownDst.width() / 2, p.y);
						// Drawn one text line lower, measured with the plain paint's text size, so
						// the label sits below the crown.
						canvas.drawText("Lv." + pi.getCount() + " by "
								+ pi.getDescription(), p.x, p.y
								+ paint.getTextSize(), textPaint);
						canvas.drawBitmap(crownBitmap, crownSrc, crownDst,
								paint);
					} else {
						textPaint.setColor(Color.RED);
						canvas.drawText("Lv." + pi.getCount() + " by "
								+ pi.getDescription(), p.x, p.y, textPaint);
					}

					if (pi.isEnabled()) {
						// The sword uses the same placement as the crown, above the mine center.
						swordDst.set(p.x - swordDst.width()/ 2, p.y - swordDst.height(), p.x + swordDst.width() / 2, p.y);

						canvas.drawBitmap(swordBitmap, swordSrc, swordDst,
								paint);
					}
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// All sizes scale with the screen height against a 480-pixel baseline.
		float factor = dm.heightPixels / 480.0f;
		Logger.info("dm.heightPixels:" + dm.heightPixels + "dm.widthPixels:"
				+ dm.widthPixels);

		// Clearing the lowest bit rounds down to an even number: a height of 800 gives 360 × 1.667
		// = 600, and a height of 854 gives 640.5, which truncates to 640.
		int size = (int) (360 * factor) & 0xFFFFFFFE;
		mapDstRect.set(0, 0, size, size);

		int w = mapBitmap.getWidth();
		int h = mapBitmap.getHeight();

		// Converts map units to pixels: at size 600 the scale is 1.5, so the first mine at (50,
		// 37) lands at (75, 55).
		float scale = (float) (size) / 400.0f;

		int i = 0;
		while (i < mineCoords.size()) {
			Point original = (Point) mineCoords.get(i);
			Point p = (Point) mineScreenCoords.get(i);

			p.x = (int) (original.x * scale);
			p.y = (int) (original.y * scale);

			++i;
		}

		// Also rounded down to even: factor 1.779 gives 53.375, which truncates to 53 and then
		// becomes 52.
		mineRadius = (int) (30 * factor) & 0xFFFFFFFE;

		// The icons keep their bitmap proportions, are scaled like the map, and are made even so
		// that onDraw's half-width centering preserves their size.
		crownDst.set(0, 0, (int) (crownSrc.width() * scale) & 0xFFFFFFFE,
				(int) (crownSrc.height() * scale) & 0xFFFFFFFE);
		
		setMeasuredDimension(size, size);

		swordDst.set(0, 0, (int) (swordSrc.width() * scale) & 0xFFFFFFFE,
				(int) (swordSrc.height() * scale) & 0xFFFFFFFE);
		// The view ends up square at size × size whatever the incoming measure specs allow.
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning the detector's result tells the framework whether the touch was consumed.
		return gestureDetector.onTouchEvent(event);
	}
}
