/*
 * Draws a 7x7 grid of map tiles from a list of SpotInfo, with a cursor on the selected cell.
 * Touches pass through onTouch to a GestureDetector. When it consumes an event while
 * slideDirection is not NONE, the grid slides out and the DirectionListener is given the
 * direction. setData then takes the next list, slides the new grid in from the opposite side and
 * reselects the center cell. All sizes come from onMeasure, so drawing needs a measure pass first.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.map.SpotInfo;
import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class KingdomMapView extends View implements View.OnTouchListener  {
	private Context context;

	private int screenSize = 0;

	private int mapPixelSize = 0;

	View mapView;

	int selectedCol = 3;

	int selectedRow = 3;

	ArrayList tiles;

	int cellSize = 0;

	private RectF boundsRect;

	private Rect srcRect;

	private Rect dstRect;

	private Rect highlightRect;

	private float textSize = 0;

	private float textPaddingX = 0;

	private float textPaddingY = 0;

	private int originX = 0;

	private int originY = 0;

	private Paint tilePaint;

	private Paint whiteTextPaint;

	private Paint greenTextPaint;

	private Paint redTextPaint;

	/**
	 * Indexed by SpotInfo.state, so states must be 0..3; states 1 and 2 share the green paint.
	 */
	private Paint[] textPaints = new Paint[4];

	private Bitmap cursorBitmap;

	/**
	 * Indexed directly by SpotInfo.getLevel(), so levels must be 0..7; tile 0 also fills empty and
	 * off-map cells.
	 */
	private Bitmap[] tileBitmaps = new Bitmap[8];

	private GestureDetector gestureDetector;

	private AlphaAnimation fadeAnimation;

	private TranslateAnimation slideAnimation;

	SwipeDirection slideDirection = SwipeDirection.NONE;

	private boolean inputEnabled = true;

	float scale = 1.0f;

	DirectionListener slideListener;

	private Animation.AnimationListener animationListener = new HideOnAnimationEnd(this);

	MapCellListener selectionListener;

	public final void setSlideListener(DirectionListener l) {
		slideListener = l;
	}

	public final void setSelectionListener(MapCellListener l) {
		selectionListener = l;
	}

	public KingdomMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mapView = this;

		gestureDetector = new GestureDetector(new MapGestureListener(this,
				mapView));
		setOnTouchListener(this);
		setLongClickable(true);

		tilePaint = new Paint();

		whiteTextPaint = new Paint();
		whiteTextPaint.setColor(Color.WHITE);
		whiteTextPaint.setTextSize(textSize);
		whiteTextPaint.setAntiAlias(true);
		whiteTextPaint.setTextAlign(Paint.Align.RIGHT);

		textPaints[0] = whiteTextPaint;

		greenTextPaint = new Paint();
		greenTextPaint.setColor(Color.GREEN);
		greenTextPaint.setTextSize(textSize);
		greenTextPaint.setAntiAlias(true);
		greenTextPaint.setTextAlign(Paint.Align.RIGHT);

		textPaints[1] = greenTextPaint;
		textPaints[2] = greenTextPaint;

		redTextPaint = new Paint();
		redTextPaint.setColor(Color.RED);
		redTextPaint.setTextSize(textSize);
		redTextPaint.setAntiAlias(true);
		redTextPaint.setTextAlign(Paint.Align.RIGHT);

		textPaints[3] = redTextPaint;

		cursorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.maptile8);

		tileBitmaps[0] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile0);
		tileBitmaps[1] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile1);
		tileBitmaps[2] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile2);
		tileBitmaps[3] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile3);
		tileBitmaps[4] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile4);
		tileBitmaps[5] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile5);
		tileBitmaps[6] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile6);
		tileBitmaps[7] = BitmapFactory.decodeResource(
				getResources(), R.drawable.maptile7);

		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(300);
		fadeAnimation.setAnimationListener(animationListener);
	}

	private Rect computeCellRect(Rect r, int col, int row) {
		r.set(originX + col * cellSize, originY + row * cellSize, originX
				+ (col + 1) * cellSize, originY + (row + 1) * cellSize);
		return r;
	}

	private void drawTile(Canvas canvas, SpotInfo spot, int col,
			int row) {
		if (spot != null) {
			canvas.drawBitmap(tileBitmaps[spot.getLevel()], srcRect,
					computeCellRect(dstRect, col, row), tilePaint);
			if (spot.getLevel() != 0) {
				// Level 0 tiles show no count. Other counts are drawn right-aligned, with the
				// right edge textPaddingX inside the cell and the baseline textPaddingY above its
				// bottom.
				canvas.drawText(String.valueOf(spot.getCount()), dstRect.left
						+ cellSize - textPaddingX, dstRect.bottom
						- textPaddingY, textPaints[spot.state]);
			}
		} else {
			canvas.drawBitmap(tileBitmaps[0], srcRect,
					computeCellRect(dstRect, col, row), tilePaint);
		}
	}

	// Selects the cell under the given view coordinates and notifies the listener.
	void onCellTapped(float x, float y) {
		// originX and originY stay 0 in this class, so plain division matches the drawing.
		// Example: with cellSize 63, a tap at (100, 50) gives column 1, row 0 and index 1.
		selectedCol = (int) (x / cellSize);
		selectedRow = (int) (y / cellSize);
		invalidate();
		int index = selectedCol + selectedRow * 7;
		// The index is row-major, matching the order in which onDraw consumes the list.
		// Out-of-range taps are only logged, and a null entry is not reported.
		if (index >= 0 && index < 49) {
			if (tiles != null && index < tiles.size()) {
				SpotInfo spot = (SpotInfo) tiles.get(index);
				if (spot != null) {
					selectionListener.onCellSelected(spot);
				}
			}
		} else {
			Logger.error("selected field index not corretc.");
		}
	}

	public final void setData(ArrayList t) {
		tiles = t;
		invalidate();

		// A new map always starts with the center cell (3, 3), index 24, selected and reported at
		// once, so the selection listener must be set before setData gets a list of 25 or more
		// entries.
		selectedCol = 3;
		selectedRow = 3;
		int index = selectedCol + selectedRow * 7;
		if (tiles != null && index < tiles.size()) {
			selectionListener.onCellSelected((SpotInfo) tiles
					.get(index));
		}

		// slideDirection still holds the swipe that led to this load. The new grid starts one map
		// size away on the side opposite the swipe and moves to 0; after UP, for example, it
		// starts mapPixelSize below and rises, continuing the outgoing motion from onTouch.
		if (slideDirection != SwipeDirection.NONE) {
			inputEnabled = false;
			int xDirection = 1;
			int yDirection = 1;
			switch (slideDirection) {
			case UP:
				xDirection = 0;
				yDirection = 1;
				break;
			case DOWN:
				xDirection = 0;
				yDirection = -1;
				break;
			case LEFT:
				xDirection = 1;
				yDirection = 0;
				break;
			case RIGHT:
				xDirection = -1;
				yDirection = 0;
				break;
			}
			slideAnimation = new TranslateAnimation(xDirection * mapPixelSize,
					0, yDirection * mapPixelSize, 0);
			slideAnimation.setDuration(300);

			mapView.startAnimation(slideAnimation);
		}

		// Clearing slideDirection brings the cursor back in onDraw and lets onTouch act on swipes
		// again.
		mapView.setVisibility(View.VISIBLE);
		slideDirection = SwipeDirection.NONE;
		inputEnabled = true;
	}

	private void drawCells(Canvas canvas, int beginX, int beginY, int endX,
			int endY) {

		// Rows come from i and columns from j, since drawTile is called with (j, i), and every
		// cell gets tile 0; with UP this covers rows 0..6 and columns -7..-1.
		for (int i = beginX; i < endX; i++) {
			for (int j = beginY; j < endY; j++) {
				drawTile(canvas, null, j, i);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Iterator iterator = null;
		if (tiles != null) {
			iterator = tiles.iterator();
		}

		// Entry i of the list goes to column i % 7 and row i / 7. Cells past the end of the list,
		// or all cells when the list is null, get tile 0, and entries past 49 are never drawn.
		for (int row = 0; row < 7; row++) {
			for (int col = 0; col < 7; col++) {

				if (iterator != null && iterator.hasNext()) {
					drawTile(canvas, (SpotInfo) iterator
							.next(), col, row);
				} else {
					drawTile(canvas, null, col, row);
				}
			}
		}

		// The cursor appears only when no slide is in progress; during a slide, a blank 7x7 block
		// is drawn beyond the edge chosen by the direction.
		if (slideDirection == SwipeDirection.NONE) {
			highlightRect.set(
					originX + selectedCol * cellSize,
					originY + selectedRow * cellSize, originX
							+ (selectedCol + 1) * cellSize,
					originY + (selectedRow + 1) * cellSize);
			canvas.drawBitmap(cursorBitmap, srcRect, highlightRect, tilePaint);
		} else {
			switch (slideDirection) {
			case UP:
				drawCells(canvas, 0, -7, 7,
						0);
				break;
			case DOWN:
				drawCells(canvas, 0, 7, 7, 14);
				break;
			case LEFT:
				drawCells(canvas, -7, 0, 0, 7);
				break;
			case RIGHT:
				drawCells(canvas, 7, 0, 14, 7);
				break;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		scale = dm.scaledDensity;
		screenSize = Math.min(dm.widthPixels, dm.heightPixels);
		// Everything scales with scaledDensity: at 1.5, a cell is 63 px, the map 441 px, text 18
		// px and padding 7.5 px.
		cellSize = (int) (42 * scale);
		mapPixelSize = cellSize * 7;
		textSize = scale * 12;
		textSize = scale * 12;
		textPaddingX = scale * 5;
		textPaddingY = scale * 5;
		whiteTextPaint.setTextSize(textSize);
		greenTextPaint.setTextSize(textSize);
		redTextPaint.setTextSize(textSize);

		// srcRect is a cellSize*2 or cellSize square from the top-left of each tile bitmap,
		// depending on which density constant dm.density equals; when neither matches, srcRect is
		// left as it was.
		if (dm.density == DisplayMetrics.DENSITY_HIGH) {
			srcRect = new Rect(0, 0, cellSize * 2, cellSize * 2);
		} else if (dm.density == DisplayMetrics.DENSITY_MEDIUM
				|| dm.density == DisplayMetrics.DENSITY_DEFAULT) {
			srcRect = new Rect(0, 0, cellSize, cellSize);
		}
		dstRect = new Rect();
		highlightRect = new Rect();
		boundsRect = new RectF(-0, 0, mapPixelSize, mapPixelSize);

		// The measure specs are ignored, and the view always reports a square of mapPixelSize.
		setMeasuredDimension(mapPixelSize, mapPixelSize);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Events reach the detector only while input is enabled, and the method returns true only
		// when the detector consumed the event.
		if (inputEnabled && gestureDetector.onTouchEvent(event)) {
			if (slideDirection != SwipeDirection.NONE) {
				inputEnabled = false;
				int xDirection = 1;
				int yDirection = 1;
				switch (slideDirection) {
				case UP:
					xDirection = 0;
					yDirection = -1;
					break;
				case DOWN:
					xDirection = 0;
					yDirection = 1;
					break;
				case LEFT:
					xDirection = -1;
					yDirection = 0;
					break;
				case RIGHT:
					xDirection = 1;
					yDirection = 0;
					break;
				}

				// The outgoing grid moves a full map size in the swipe direction; with LEFT, for
				// example, it ends at -mapPixelSize on x.
				slideAnimation = new TranslateAnimation(0, xDirection
						* mapPixelSize, 0, yDirection * mapPixelSize);

				slideAnimation.setDuration(300);
				slideAnimation.setAnimationListener(animationListener);

				invalidate();
				startAnimation(slideAnimation);
				// slideListener must not be null when a swipe happens; it is expected to load the
				// next map through setData.
				slideListener.onDirectionSwiped(slideDirection);
			}
			return true;
		}
		return false;
	}

}
