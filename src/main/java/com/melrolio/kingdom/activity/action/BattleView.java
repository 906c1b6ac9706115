/*
 * Draws the battlefield for the current unit: a field bitmap, each side's troops at their distance
 * along the field, a line at the furthest own troop, and for levels 2 and 4 rows of traps and
 * turrets. onMeasure sets all sizes by scaling a 320 by 480 layout to the screen, and onDraw turns
 * game distances into pixels with a scale based on the field height. Nothing is drawn until
 * setBattleUnit supplies a unit, and onMeasure must run before onDraw because it creates the rects
 * and paints.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.logging.Logger;

public class BattleView extends View {
    private Paint bitmapPaint;
    private Context context;

    private Rect fieldDstRect;
    private Rect fieldSrcRect;
    private Rect soldierSrcRect;
    private Rect turretSrcRect;
    private Rect trapSrcRect;

    private Paint linePaint;
    private float scaleX = 0.0F;
    private float scaleY = 0.0F;
    private float density = 0.0F;
    // pixels per game distance unit
    private double scale;
    private TroopStats battleUnit = null;

    /**
     * Indexed by troop 0 to 3, the same index drawSoldier uses for the column.
     */
    private Bitmap[] troopBitmaps = new Bitmap[4];

    private Bitmap trapBitmap = null;
    private Bitmap turretBitmap = null;
    private Bitmap battleFieldBitmap = null;

    // battlefield rect
    private int originX = 0;
    private int originY = 0;
    private int fieldWidth = 0;
    private int fieldHeight = 0;

    // soldiers
    private int soldierWidth = 0;
    private int soldierHeight = 0;
    private int soldierGap = 0;

    // siege weapons
    private int siegeWidth = 0;
    private int siegeHeight = 0;
    private int siegeGap = 0;

    public BattleView(Context context1, AttributeSet attributeSet) {
        super(context1, attributeSet);
        context = context1;
        battleFieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.battle_field);

        troopBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.troop1);
        troopBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.troop2);
        troopBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.troop3);
        troopBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.troop4);

        trapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.troop5);
        turretBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.troop6);
    }

    private static Rect makeRect(int left, int top, int width, int height) {
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Columns start with a gap and then step by width plus gap for each index, so four troops and
     * five gaps span the field; with width 30 and gap 40, index 2 starts at x 180. Opponent troops
     * sit with their bottom offsetY below the top edge, and own troops start offsetY above the
     * bottom edge.
     */
    private void drawSoldier(TargetSide side, int troopIndex, int offsetY, Canvas canvas, Paint paint) {
        Rect dstRect;
        if (side == TargetSide.OPPONENT) {
            dstRect = makeRect(originX + soldierGap + (soldierWidth + soldierGap) * troopIndex,
                    originY + offsetY - soldierHeight, soldierWidth, soldierHeight);

        } else {
            dstRect = makeRect(originX + soldierGap + (soldierWidth + soldierGap) * troopIndex,
                    originY + fieldHeight - offsetY, soldierWidth, soldierHeight);
        }
        canvas.drawBitmap(troopBitmaps[troopIndex], soldierSrcRect, dstRect, paint);
    }

    /**
     * Five columns with four gaps and no leading gap; i is the column and j the distance in
     * pixels, measured down from the top for the opponent and up from one soldier height above the
     * bottom for own items.
     */
    private void drawSiege(TargetSide side, DefenseType defenseType, int i, int j, Canvas canvas, Paint paint) {
        Rect dstRect;
        Logger.info(String.format("tap x:%d,y:%d", i, j));
        Bitmap siegeBitmap = defenseType == DefenseType.TRAP ? trapBitmap : turretBitmap;
        if (side == TargetSide.OPPONENT) {
            dstRect = makeRect(originX + (siegeWidth + siegeGap) * i, originY + j, siegeWidth, siegeHeight);
        } else {
            dstRect = makeRect(originX + (siegeWidth + siegeGap) * i, originY + fieldHeight - soldierHeight - j, siegeWidth, siegeHeight);
        }
        canvas.drawBitmap(siegeBitmap, trapSrcRect, dstRect, paint);
    }

    /**
     * Stores the unit and invalidates, so the redraw happens later in onDraw.
     */
    public final void setBattleUnit(TroopStats battleUnit) {
        this.battleUnit = battleUnit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.battleUnit != null) {
            TroopStats mBattleUnit = battleUnit;
            Paint paint = bitmapPaint;
            // With fieldHeight 379 and count 100 the scale is 3.79 px per unit, so a troop at 50
            // sits 189 px in.
            scale = (double) fieldHeight / mBattleUnit.count;
            canvas.drawBitmap(this.battleFieldBitmap, fieldSrcRect, fieldDstRect, paint);
            // Starts at -1 and stays there when no own troop is shown; the line then lands
            // (int)(-scale) px, for example 3 px, below the field's bottom edge.
            int maxSelfFood = -1;
            int i = 0;
            while (i < 4) {
                // Own troop i is shown when costWood[i] is non-zero and sits costFood[i] units
                // from the bottom; the opponent's troop uses rangeBonus[i] and speedBonus[i],
                // measured from the top.
                if (mBattleUnit.costWood[i] != 0) {
                    drawSoldier(TargetSide.SELF, i, (int) (((double) mBattleUnit.costFood[i]) * scale), canvas, paint);
                    if (mBattleUnit.costFood[i] > maxSelfFood) {
                        maxSelfFood = mBattleUnit.costFood[i];
                    }
                }
                if (mBattleUnit.rangeBonus[i] != 0) {
                    drawSoldier(TargetSide.OPPONENT, i,
                            (int) (((double) mBattleUnit.speedBonus[i]) * scale), canvas, paint);
                }
                i++;
            }
            i = (int) (((double) maxSelfFood) * scale);

            canvas.drawLine(originX, originY + fieldHeight - i,
                    originX + fieldWidth, originY + fieldHeight - i, linePaint);
            TargetSide side = TargetSide.SELF;
            // Level 2 puts defenses on the opponent side and level 4 on the own side; any other
            // level stops after the line.
            if (mBattleUnit.level == 2) {
                side = TargetSide.OPPONENT;
            } else if (mBattleUnit.level != 4) {
                return;
            }
            maxSelfFood = 0;
            // maxSelfFood is reused as the loop index: maxCount traps, with the column from
            // levelCosts / 50 in integer division (120 gives column 2) and the distance from
            // levelTimes.
            while (maxSelfFood < mBattleUnit.maxCount) {
                int costFood = mBattleUnit.levelCosts[maxSelfFood];
                int y = (int) (((double) mBattleUnit.levelTimes[maxSelfFood]) * scale);
                drawSiege(side, DefenseType.TRAP, costFood / 50, y, canvas, paint);
                maxSelfFood++;
            }
            maxSelfFood = 0;
            // speed turrets, with the column from levelDefense / 50 and the distance from levelHp.
            while (maxSelfFood < mBattleUnit.speed) {
                int costWood = mBattleUnit.levelDefense[maxSelfFood];
                int b = (int) (((double) mBattleUnit.levelHp[maxSelfFood]) * scale);
                drawSiege(side, DefenseType.TURRET, costWood / 50, b, canvas, paint);
                maxSelfFood++;
            }
        }
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The smaller of the two ratios keeps the layout inside both screen dimensions.
        scaleX = displayMetrics.widthPixels / 320.0f;
        scaleY = displayMetrics.heightPixels / 480.0f;

        density = Math.min(scaleX, scaleY);

        // A 480 by 800 screen gives ratios 1.5 and 1.67 and density 1.5: soldiers are 30 px, the
        // field is 321 by 379 (379.5 truncated), and the soldier gap is (321 - 120) / 5 = 40.
        soldierWidth = (int) (density * 20f);
        soldierHeight = (int)(density * 20f);

        fieldWidth = (int) (214 * density);
        fieldHeight = (int) (253 * density);

        soldierGap = (fieldWidth - soldierWidth * 4) / 5;

        siegeWidth = (int) (density * 30);
        siegeHeight = (int) (density * 30);

        // Siege items are 45 px in that example, with a gap of (321 - 225) / 4 = 24.
        siegeGap = (fieldWidth - siegeWidth * 5) / 4;

        originX = 0;
        // The field starts one soldier height down, leaving a strip above it for opponent troops
        // and one below it for own troops.
        originY = soldierHeight;

        fieldSrcRect = new Rect(0, 0, battleFieldBitmap.getWidth(), battleFieldBitmap.getHeight());
        fieldDstRect = new Rect(0, 0, fieldWidth, fieldHeight + soldierHeight * 2);

        soldierSrcRect = new Rect(0, 0, troopBitmaps[0].getWidth(), troopBitmaps[0].getHeight());

        trapSrcRect = new Rect(0, 0, trapBitmap.getWidth(), trapBitmap.getHeight());
        turretSrcRect = new Rect(0, 0, turretBitmap.getWidth(), turretBitmap.getHeight());

        bitmapPaint = new Paint();

        linePaint = new Paint();
        linePaint.setColor(0xffff0000);
        // Replaces the size super chose from the parent's specs with the field plus two soldier
        // strips, 321 by 439 in the example.
        setMeasuredDimension(fieldWidth, fieldHeight + soldierHeight * 2);
    }
}
