/*
 * Draws the city picture with a button-backed text label for each building, and keeps rectangular
 * hotspots that map a tap to the building's screen. Labels and hotspots are stored in unscaled
 * base pixels and converted by rescale, which the layout calls from onMeasure. handleTap takes
 * picture coordinates and starts the activity for the first hotspot that contains the point.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.MinesMapActivity;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.BuildingType;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;

import java.util.ArrayList;

public class CityBgView extends View {
    private Rect labelBounds = new Rect(0, 0, 109, 24);
    private Bitmap backgroundBitmap = null;
    private Bitmap buttonBitmap = null;
    private Paint textPaint = new Paint();
    /**
     * Untyped lists: labels holds only CityBgSprite and hotspots holds only CityBgSpot, which the
     * casts below rely on.
     */
    private ArrayList labels = new ArrayList();
    private ArrayList hotspots = new ArrayList();
    private Context context = null;
    public CityBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setBackgroundColor(R.color.white);
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_back);
		buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_button_bg);
		labels.clear();
		hotspots.clear();
	
		// Coordinates are base pixels for the label's top-left corner; rescale multiplies them.
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_news_center), 5, 115);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_main_building), 49, 201);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_stone_mine), 151, 82);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_cropland), 249, 110);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_iron_mine), 367, 77);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_lumber_mill), 415, 139);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_barracks), 159, 252);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_marketplace), 233, 180);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_tech_center), 330, 253);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_warehouse), 55, 311);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_cranny), 236, 347);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_city_wall), 428, 295);
		this.addLabel(getResources().getString(R.string.main_scence_construction_name_training_yard), 125, 360);
		// The arguments are base x, y, width and height. List order matters, because handleTap
		// stops at the first hotspot that contains the tap.
		this.addHotspot(18, 22, 65, 65, CityActivity2.ACTIVITY_NEWS_CENTER);
		this.addHotspot(64, 80, 120, 90, CityActivity2.ACTIVITY_MAINBUILDING_UPGRADE);
		this.addHotspot(113, 168, 110, 85, CityActivity2.ACTIVITY_BARRACKS_UPGRADE);
		this.addHotspot(138, 24, 81, 54, CityActivity2.ACTIVITY_STONEMINE_UPGRADE);
		this.addHotspot(232, 22, 87, 92, CityActivity2.ACTIVITY_CROPLAND_UPGRADE);
		this.addHotspot(196, 126, 106, 80, CityActivity2.ACTIVITY_MARKET);
		this.addHotspot(50, 233, 57, 80, CityActivity2.ACTIVITY_WAREHOUSE_UPGRADE);
		this.addHotspot(223, 272, 93, 71, CityActivity2.ACTIVITY_CRANNY_UPGRADE);
		this.addHotspot(325, 156, 100, 94, CityActivity2.ACTIVITY_TECHNOLOGY_UPGRADE);
		this.addHotspot(362, 27, 72, 57, CityActivity2.ACTIVITY_IRONMINE_UPGRADE);
		this.addHotspot(415, 78, 85, 69, CityActivity2.ACTIVITY_LUMBERMILL_UPGRADE);
		this.addHotspot(422, 215, 70, 120, CityActivity2.ACTIVITY_CITY_GUARD);
		// The battle-field hotspot is added only when LoginUtil.isLoggedInManually() returns
		// false; otherwise taps in that area open nothing.
		if(!LoginUtil.isLoggedInManually()){
			this.addHotspot(124, 270, 88, 92, CityActivity2.ACTIVITY_BATTLE_FIELD);
		}
		
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Base size only; rescale sets it to 9 * scale.
		textPaint.setTextSize(9);
	}

	private void addHotspot(int baseX, int baseY, int baseWidth, int baseHeight, CityActivity2 activity) {
		final CityBgSpot spot = new CityBgSpot(this, baseX, baseY, baseWidth, baseHeight, activity);
		hotspots.add(spot);
	}

	private void addLabel(String text, int baseX, int baseY) {
		final CityBgSprite label = new CityBgSprite(this, text, baseX, baseY);
		labels.add(label);
	}

	/**
	 * Each position is recomputed from its base value, so repeated calls do not compound. For
	 * example, hotspot (64, 80, 120, 90) at scale 2 becomes (128, 160, 240, 180). The int cast
	 * truncates any fraction.
	 */
	public final void rescale(float scale) {
		final ArrayList labels = this.labels;
		for (Object obj : labels) {
			final CityBgSprite label = (CityBgSprite) obj;
			label.x = (int) (label.baseX * scale);
			label.y = (int) (label.baseY * scale);
		}
		final ArrayList hotspots = this.hotspots;
		for (Object obj : hotspots) {
			final CityBgSpot spot = (CityBgSpot) obj;
			spot.x = (int) (spot.baseX * scale);
			spot.y = (int) (spot.baseY * scale);
			spot.width = (int) (spot.baseWidth * scale);
			spot.height = (int) (spot.baseHeight * scale);
		}
		textPaint.setTextSize(9 * scale);
	}
	/**
	 * x and y must already include the layout's scroll offset, because hotspots are in scaled
	 * picture coordinates.
	 */
	public final void handleTap(int x, int y){
		final ArrayList hotspots = this.hotspots;
		int count = hotspots.size();
		for(int i = 0; i < count; ++i){
			final CityBgSpot spot = (CityBgSpot) hotspots.get(i);
			// Hotspot edges are exclusive and the first matching hotspot in list order
			// handles the tap, so overlapping rectangles open one screen.
			if (x > spot.x && x < spot.x + spot.width && y > spot.y && y < spot.y + spot.height){
				Logger.logDebug("CityBgView", "on tap,target: " + spot.activity);
				Intent intent = null;
				switch (spot.activity){
					case ACTIVITY_NEWS_CENTER:
						intent = new Intent(context, NewsCenterActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_MAINBUILDING_UPGRADE:
						intent = new Intent(context, MainBuildingActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_BARRACKS_UPGRADE:
						intent = new Intent(context, BarracksActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_STONEMINE_UPGRADE:
						intent = new Intent(context, FactoryActivity.class);
						// The four mine and farm hotspots share FactoryActivity and differ only in
						// this extra, which is the enum ordinal, so reordering BuildingType
						// changes the value sent.
						intent.putExtra("structuretype", BuildingType.StoneFactory.ordinal());
						context.startActivity(intent);
						break;
					case ACTIVITY_CROPLAND_UPGRADE:
						intent = new Intent(context, FactoryActivity.class);
						intent.putExtra("structuretype", BuildingType.FoodFactory.ordinal());
						context.startActivity(intent);
						break;
					case ACTIVITY_MARKET:
						intent = new Intent(context, MarketActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_WAREHOUSE_UPGRADE:
						intent = new Intent(context, WarehouseActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_CRANNY_UPGRADE:
						intent = new Intent(context, CrannyActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_TECHNOLOGY_UPGRADE:
						intent = new Intent(context, TechCenterActivity.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_IRONMINE_UPGRADE:
						intent = new Intent(context, FactoryActivity.class);
						intent.putExtra("structuretype", BuildingType.IronFactory.ordinal());
						context.startActivity(intent);
						break;
					case ACTIVITY_LUMBERMILL_UPGRADE:
						intent = new Intent(context, FactoryActivity.class);
						intent.putExtra("structuretype", BuildingType.WoodFactory.ordinal());
						context.startActivity(intent);
						break;
					case ACTIVITY_CITY_GUARD:
						intent = new Intent(context, CityWallActivty.class);
						context.startActivity(intent);
						break;
					case ACTIVITY_BATTLE_FIELD:
						// without an alliance the alliance screen opens instead of the mines map
						if(GameState.getCityList().allianceName == null || GameState.getCityList().allianceName.equals("")){
							intent = new Intent(context, AllianceActivity.class);
							context.startActivity(intent);
						}else{
							intent = new Intent(context, MinesMapActivity.class);
							context.startActivity(intent);
						}
						break;
					default:
						break;
				}
				// Returns after the first match even when the switch starts nothing, so later
				// overlapping hotspots are never tried.
				return;
			}
		}
	}
    @Override
	protected void onDraw(Canvas canvas) {
		final Paint paint = new Paint();
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		final ArrayList labels = this.labels;
		for (Object obj : labels) {
			final CityBgSprite label = (CityBgSprite)obj;
			// Each label draws the button bitmap at its top-left corner, then its text centred on
			// it.
			canvas.drawBitmap(buttonBitmap, label.x, label.y, paint);
			final int textX = label.x + buttonBitmap.getWidth() / 2;
			// The baseline is placed half of (bitmap height + text size) below the top. For
			// example, a height of 24 and text size 18 put the baseline 21 px down, which roughly
			// centres the glyphs vertically.
			final int textY = label.y + (int) ((buttonBitmap.getHeight() + textPaint.getTextSize()) / 2);
			canvas.drawText(label.name, textX, textY, textPaint);
		}
	}
}
