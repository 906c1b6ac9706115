/*
 * Shows the city wall's 15-tile defense grid, where each tile holds a trap, a turret or neither,
 * and lets the player build, upgrade or speed up a tile. Grid data comes from MilitaryManager,
 * either at once in onCreate or through onTaskQueueInfoLoaded. showBuildings then rebuilds one
 * countdown for each upgrading tile in the timers map and passes the units to DefenseTileAdapter.
 * showBuilding switches among three panels for the picked tile and sets selectedBuilding, which
 * the build, upgrade and speed-up handlers read. All timers share one text view, and only the
 * shown tile's timer is set to auto-update.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.building.adapter.DefenseTileAdapter;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityGuardUnit;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.TileType;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CellTypeTask;
import com.melrolio.kingdom.task.CxLoadTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

import java.util.HashMap;

public class CityWallActivty extends ActivityTemplate implements View.OnClickListener, AdapterView.OnItemClickListener, CountDownCallback,
                UpgradeListener, SpeedupListener
{
    private GridView gridView;
    /**
     * These are three panels with one visible at a time: the build choice, the upgrade cost and
     * the upgrade countdown.
     */
    private ViewGroup emptyLayout;
    private ViewGroup trapLayout;
    private ViewGroup onBuildingLayout;
    /**
     * Grid index of the tile whose timer may currently auto-update; showBuilding switches that
     * timer off before it shows another tile.
     */
    private int currentPosition = 0;
    /**
     * The last tapped index, kept across reloads so showBuildings reopens the same tile; it is 0
     * until the first tap.
     */
    private int selectedPosition;
    /**
     * Maps a grid index (boxed Integer) to its TaskCountDown; only tiles with a positive endTime
     * get an entry.
     */
    private HashMap timers = new HashMap();
    private DefenseTileAdapter buildingAdapter;
    /**
     * The tile last passed to showBuilding, read by the build, upgrade and speed-up handlers, so
     * showBuilding must have run before them.
     */
    private CityGuardUnit selectedBuilding;
    /**
     * Created in the constructor with this activity passed in all three roles, and handed to every
     * load or build task.
     */
    private ActionCallback callback;
    private Button trapButton;
    private Button turretButton;
    private TextView trapWoodText;
    private TextView trapStoneText;
    private TextView trapIronText;
    private TextView trapFoodText;
    private TextView trapPeopleText;
    private TextView trapTimeText;
    private TextView turretWoodText;
    private TextView turretStoneText;
    private TextView turretIronText;
    private TextView turretFoodText;
    private TextView turretPeopleText;
    private TextView turretTimeText;
    private TextView hintText;
    private TextView upgradingTimeText;
    private TextView levelText;
    private TextView attackText;
    private TextView nextAttackText;
    private TextView upgradeWoodText;
    private TextView upgradeStoneText;
    private TextView upgradeIronText;
    private TextView upgradeFoodText;
    private TextView upgradePeopleText;
    private TextView upgradeTimeText;

    /**
     * Fixed build costs shown on the build-choice panel and checked against the city's stock by
     * setCostColors.
     */
    private static int trapWoodCost = 150;
    private static int trapStoneCost = 200;
    private static int trapIronCost = 100;
    private static int trapFoodCost = 50;
    private static int trapPeopleCost = 2;
    /**
     * Build times are shown as fixed text and are not computed.
     */
    private static String trapTime = "0:00:45";
    private static int turretWoodCost = 300;
    private static int turretStoneCost = 280;
    private static int turretIronCost = 600;
    private static int turretFoodCost = 100;
    private static int turretPeopleCost = 2;
    private static String turretTime = "0:00:45";

    public CityWallActivty()
    {
        callback = new CityWallMessageHandler(this, this, this);
    }

    /**
     * Picks one of three panels for a tile: the upgrade-cost panel for an idle trap or turret, the
     * countdown panel for one that is upgrading, and the build-choice panel for any other type.
     */
    private void showBuilding(CityGuardUnit city)
    {
        // Stops the previously shown tile's timer from auto-updating the shared time text.
        if (timers.containsKey(currentPosition))
        {
            ((TaskCountDown) timers.get(currentPosition)).setAutoUpdate(false);
        }

        // show upgrade info.
        if (city.type == TileType.TRAP || city.type == TileType.TURRET)
        {
            // A tile that is upgrading gets the countdown and speed-up view, others the
            // upgrade-cost view.
            if (!city.upgrading)
            {
                emptyLayout.setVisibility(View.GONE);
                trapLayout.setVisibility(View.VISIBLE);
                onBuildingLayout.setVisibility(View.GONE);

                int attack;
                int nextAttack;
                // Traps take their attack and next-level attack from guardCount and guardLevel,
                // turrets from hp and morale; both show troopCount as their level.
                if (city.type == TileType.TRAP)
                {
                    levelText.setText(String.format(getString(R.string.citywall_activity_trap_level), city.troopCount));
                    attack = city.guardCount;
                    nextAttack = city.guardLevel;
                }
                else
                {
                    levelText.setText(String.format(getString(R.string.citywall_activity_turret_level), city.troopCount));
                    attack = city.hp;
                    nextAttack = city.morale;
                }

                attackText.setText(String.format(getString(R.string.citywall_activity_attack), attack));
                nextAttackText.setText(String.format(getString(R.string.citywall_activity_next_attack), nextAttack));

                // troops[0] to troops[4] hold the upgrade costs in the order wood, stone, iron,
                // food, people, matching the views they fill and the setCostColors arguments.
                upgradeWoodText.setText(String.valueOf(city.troops[0]));
                upgradeStoneText.setText(String.valueOf(city.troops[1]));
                upgradeIronText.setText(String.valueOf(city.troops[2]));
                upgradeFoodText.setText(String.valueOf(city.troops[3]));
                upgradePeopleText.setText(String.valueOf(city.troops[4]));
                // needTime is in seconds, while TextHelper.formatTime is given milliseconds, so 45
                // becomes 45000.
                upgradeTimeText.setText(TextHelper.formatTime(city.needTime * 1000L));
                setCostColors(upgradeWoodText, city.troops[0], upgradeStoneText, city.troops[1], upgradeIronText, city.troops[2], upgradeFoodText,
                        city.troops[3], upgradePeopleText, city.troops[4]);

                selectedBuilding = city;

                getLeftButton().showUpgrade();
                getLeftButton().setVisibility(View.VISIBLE);
            }
            else
            {
                emptyLayout.setVisibility(View.GONE);
                trapLayout.setVisibility(View.GONE);
                onBuildingLayout.setVisibility(View.VISIBLE);
                
                if (city.type == TileType.TRAP)
                {
                    hintText.setText(R.string.citywall_activity_trap_hint);
                }
                else
                {
                    hintText.setText(R.string.citywall_activity_turret_hint);
                }

                // capacity holds the tile's grid index, set in showBuildings, and is the key into
                // timers.
                currentPosition = city.capacity;

                // Turning auto-update on lets this tile's timer, and no other, drive the shared
                // upgradingTimeText.
                if (timers.containsKey(city.capacity))
                {
                    TaskCountDown timer = (TaskCountDown) timers.get(city.capacity);
                    timer.setAutoUpdate(true);
                }

                selectedBuilding = city;

                getLeftButton().showSpeedup();
                getLeftButton().setVisibility(View.VISIBLE);
            }
        }
        else
        {
            emptyLayout.setVisibility(View.VISIBLE);
            trapLayout.setVisibility(View.GONE);
            onBuildingLayout.setVisibility(View.GONE);

            // The build costs are fixed, so only their red or black coloring changes with the
            // city's current stock.
            setCostColors(trapWoodText, trapWoodCost, trapStoneText, trapStoneCost, trapIronText, trapIronCost, trapFoodText,
                    trapFoodCost, trapPeopleText, trapPeopleCost);
            setCostColors(turretWoodText, turretWoodCost, turretStoneText, turretStoneCost, turretIronText, turretIronCost, turretFoodText,
                    turretFoodCost, turretPeopleText, turretPeopleCost);          
            
            selectedBuilding = city;

            // A tile that is neither trap nor turret gets no upgrade or speed-up action; building
            // goes through the two build buttons instead.
            getLeftButton().setVisibility(View.INVISIBLE);
        }

        // Set on every path so the next call knows whose timer to switch off.
        currentPosition = city.capacity;
    }

    /**
     * Replaces all timers and the adapter's data with a new grid, then redraws the last picked
     * tile; units must hold at least 15 entries, and indices 0 to 14 serve as tile positions.
     */
    void showBuildings(CityGuardUnit[] units)
    {
        getProgressOverlay().hide();

        // update table information.
        for (int i = 0; i < 15; i++)
        {
            // Removing and cancelling the old timer first means each reload leaves at most one
            // live timer per tile.
            TaskCountDown oldTimer = (TaskCountDown) timers.remove(i);
            if (oldTimer != null)
            {
                oldTimer.cancel();
            }

            // add for upgrade text.
            if (units[i] != null && units[i].endTime > 0)
            {
                // The tile index doubles as the countdown id, so onTimerFinished gets back which
                // tile finished; endTime in seconds becomes milliseconds, so 60 becomes 60000.
                TaskCountDown t = startCountDown(this, i, upgradingTimeText, 1000L * units[i].endTime);
                // A reload puts a new timer on the same key after cancelling the old one.
                timers.put(i, t);
                // The timer starts without auto-update; showBuilding turns it on only for the
                // displayed tile.
                t.setAutoUpdate(false);
                t.start();
            }

            // capacity is overwritten with the grid index, which showBuilding uses as
            // currentPosition and as the timer key.
            units[i].capacity = i;
        }

        // The buildings are kept in a static field on the adapter, which onItemClick also reads.
        DefenseTileAdapter.setBuildings(units);
        buildingAdapter.notifyDataSetChanged();

        // A reload shows the tile picked last (tile 0 before any pick).
        showBuilding(units[this.selectedPosition]);
    }

    /**
     * Colors each cost red when it exceeds the current city's stock and black otherwise, and
     * returns true only when no cost exceeds its stock. Equal counts as enough, so wood 150
     * against a stock of 150 stays black. Each check reads the stocks afresh from GameState.
     */
    private boolean setCostColors(TextView woodText, int wood, TextView stoneText, int stone, TextView ironText, int iron, TextView foodText,
            int food, TextView peopleText, int people)
    {
        boolean isEnough = true;

        if (wood > GameState.getCurrentCity().wood)
        {
            woodText.setTextColor(getResources().getColor(R.color.red));
            isEnough = false;
        }
        else
        {
            woodText.setTextColor(getResources().getColor(R.color.black));
        }

        if (stone > GameState.getCurrentCity().stone)
        {
            stoneText.setTextColor(getResources().getColor(R.color.red));
            isEnough = false;
        }
        else
        {
            stoneText.setTextColor(getResources().getColor(R.color.black));
        }

        if (iron > GameState.getCurrentCity().iron)
        {
            ironText.setTextColor(getResources().getColor(R.color.red));
            isEnough = false;
        }
        else
        {
            ironText.setTextColor(getResources().getColor(R.color.black));
        }

        if (food > GameState.getCurrentCity().food)
        {
            foodText.setTextColor(getResources().getColor(R.color.red));
            isEnough = false;
        }
        else
        {
            foodText.setTextColor(getResources().getColor(R.color.black));
        }

        if (people > GameState.getCurrentCity().population)
        {
            peopleText.setTextColor(getResources().getColor(R.color.red));
            isEnough = false;
        }
        else
        {
            peopleText.setTextColor(getResources().getColor(R.color.black));
        }

        return isEnough;
    }

    @Override
    public final void onLeftClick()
    {
        // Do nothing.
    }

    @Override
    public final void onTimerFinished(final int type)
    {
        // type is the grid index given to startCountDown in showBuildings. The finished timer is
        // cancelled, then the overlay is shown while GameState refreshes and the grid reloads.
        if (timers.containsKey(type))
        {
            TaskCountDown timer = (TaskCountDown) timers.get(type);
            timer.cancel();
        }

        getProgressOverlay().show();
        GameState.refreshData(4);
        new CxLoadTask(callback).execute();
    }

    @Override
    public final void onUpgradeClicked(final KingdomToggleButton button, final int position)
    {
        // Only the left button acts here: it sends a CellTypeTask with the selected tile's
        // enterPosition and its current type, and other ids are ignored.
        switch (button.getId())
        {
            case R.id.activity_template_button_left:
                getProgressOverlay().show();
                new CellTypeTask(callback).execute(selectedBuilding.enterPosition, selectedBuilding.type);

                break;
        }
    }

    @Override
    public final void onSpeedupClicked(final KingdomToggleButton button, final int position)
    {
        // Only the left button acts here; the queue unit is looked up with a trap or turret key
        // and the tile's computed index.
        switch (button.getId())
        {
            case R.id.activity_template_button_left:
                Logger.info(String.format("GuardX:%d,GuardY:%d", selectedBuilding.guardX, selectedBuilding.guardY));
                Logger.info("mCityGuardUnit.GuardX + mCityGuardUnit.GuardY * 5:" + (selectedBuilding.guardX + selectedBuilding.guardY * 5));

                // Tile index on the 5-column grid, with the row order flipped.
                TaskQueueUnit taskQueueUnit;
                // For guardX 1 and guardY 0 the index is 1 + (2 - 0) * 5 = 11, while guardY 2
                // gives 1 + 0 * 5 = 1.
                if (selectedBuilding.type == TileType.TRAP) {
                    taskQueueUnit = GameState.getCurrentCity().getUnit(7,
                            (selectedBuilding.guardX + (2 - selectedBuilding.guardY) * 5));
                }else if (selectedBuilding.type == TileType.TURRET){
                    taskQueueUnit = GameState.getCurrentCity().getUnit(8,
                            (selectedBuilding.guardX + (2 - selectedBuilding.guardY) * 5));
                }else{
                    Logger.logWarn("CityWallActivty", "City guard type was error.");
                    // Any other type logs a warning and leaves the switch without opening a
                    // screen.
                    break;
                }

                if(taskQueueUnit != null)
                {
                    Intent intent = new Intent(this, SpeedUpTaskActivity.class);
                    intent.putExtra("TaskID", taskQueueUnit.taskId);
                    startActivityForResult(intent, android.R.raw.loaderror);
                }
                else
                {
                    // With no queued task, no speed-up screen opens and only an error is logged.
                    Logger.error("Target trap/turret was not upgrading.");
                }

                break;
        }
    }

    @Override
    protected final void onTaskQueueInfoLoaded()
    {
        // Redraws the grid from MilitaryManager's current trap grid each time task queue info has
        // loaded.
        showBuildings(MilitaryManager.getTrapGrid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // A successful speed-up reloads the grid behind the overlay; other results and
                // request codes are ignored.
                case android.R.raw.loaderror:
                    Logger.info("on speed up");
                    getProgressOverlay().show();
                    new CxLoadTask(callback).execute();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // super.onClick runs first for the template's own handling; the two build buttons then
        // request a trap or a turret at the selected tile.
        super.onClick(view);

        switch (view.getId())
        {
            // Builds use the selected tile's enterPosition, so showBuilding must have shown a tile
            // first.
            case R.id.build_trap:
                getProgressOverlay().show();
                new CellTypeTask(callback).execute(selectedBuilding.enterPosition, TileType.TRAP);
                break;
            case R.id.build_turret:
                getProgressOverlay().show();
                new CellTypeTask(callback).execute(selectedBuilding.enterPosition, TileType.TURRET);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.setContentInBox(savedInstanceState, R.layout.city_wall);
        getTitleBar().setText(R.string.city_wall);

        // 4 is View.INVISIBLE: the left button stays hidden until showBuilding shows a trap or
        // turret.
        getLeftButton().setVisibility(4);
        getLeftButton().setUpgradeText(getString(R.string.resource_upgrade));
        getLeftButton().setSpeedupText(getString(R.string.resource_speedup));

        gridView = (GridView) findViewById(R.id.grid_map);
        gridView.setFocusable(true);
        gridView.setFocusableInTouchMode(true);
        
        buildingAdapter = new DefenseTileAdapter(this);
        trapLayout = (ViewGroup) findViewById(R.id.linearlayout_trap);
        emptyLayout = (ViewGroup) findViewById(R.id.linearlayout_empty);
        onBuildingLayout = (ViewGroup) findViewById(R.id.linearlayout_onbuilding);
        trapButton = (Button) findViewById(R.id.build_trap);
        trapButton.setOnClickListener(this);
        turretButton = (Button) findViewById(R.id.build_turret);
        turretButton.setOnClickListener(this);

        trapWoodText = (TextView) findViewById(R.id.TextView_Trap_Wood);
        trapStoneText = (TextView) findViewById(R.id.TextView_Trap_Stone);
        trapIronText = (TextView) findViewById(R.id.TextView_Trap_Iron);
        trapFoodText = (TextView) findViewById(R.id.TextView_Trap_Food);
        trapPeopleText = (TextView) findViewById(R.id.TextView_Trap_People);
        trapTimeText = (TextView) findViewById(R.id.TextView_Trap_Time);

        turretWoodText = (TextView) findViewById(R.id.TextView_Turret_Wood);
        turretStoneText = (TextView) findViewById(R.id.TextView_Turret_Stone);
        turretIronText = (TextView) findViewById(R.id.TextView_Turret_Iron);
        turretFoodText = (TextView) findViewById(R.id.TextView_Turret_Food);
        turretPeopleText = (TextView) findViewById(R.id.TextView_Turret_People);
        turretTimeText = (TextView) findViewById(R.id.TextView_Turret_Time);

        hintText = (TextView) findViewById(R.id.StructureHint);
        upgradingTimeText = (TextView) findViewById(R.id.UpgradingTime);

        levelText = (TextView) findViewById(R.id.textview_level);
        attackText = (TextView) findViewById(R.id.textview_attack);
        nextAttackText = (TextView) findViewById(R.id.textview_next_level_attack);

        upgradeWoodText = (TextView) findViewById(R.id.TextView_Upgrade_Wood);
        upgradeStoneText = (TextView) findViewById(R.id.TextView_Upgrade_Stone);
        upgradeIronText = (TextView) findViewById(R.id.TextView_Upgrade_Iron);
        upgradeFoodText = (TextView) findViewById(R.id.TextView_Upgrade_Food);
        upgradePeopleText = (TextView) findViewById(R.id.TextView_Upgrade_People);
        upgradeTimeText = (TextView) findViewById(R.id.TextView_Upgrade_Time);

        GridView grid = gridView;
        grid.setTextFilterEnabled(true);
        grid.setAdapter(buildingAdapter);
        grid.setOnItemClickListener(this);

        // The build costs are written once here; showBuilding only recolors them.
        trapWoodText.setText(String.valueOf(trapWoodCost));
        trapStoneText.setText(String.valueOf(trapStoneCost));
        trapIronText.setText(String.valueOf(trapIronCost));
        trapFoodText.setText(String.valueOf(trapFoodCost));
        trapPeopleText.setText(String.valueOf(trapPeopleCost));
        trapTimeText.setText(trapTime);

        turretWoodText.setText(String.valueOf(turretWoodCost));
        turretStoneText.setText(String.valueOf(turretStoneCost));
        turretIronText.setText(String.valueOf(turretIronCost));
        turretFoodText.setText(String.valueOf(turretFoodCost));
        turretPeopleText.setText(String.valueOf(turretPeopleCost));
        turretTimeText.setText(turretTime);

        // If MilitaryManager reports the grid as not loaded, it is loaded in the background behind
        // the overlay; otherwise the loaded grid is drawn at once.
        if (!MilitaryManager.isLoaded())
        {
            getProgressOverlay().show();
            new CxLoadTask(callback).execute();
        }
        else
        {
            showBuildings(MilitaryManager.getTrapGrid());
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {

        // Taps are ignored until the adapter holds a grid.
        if (DefenseTileAdapter.buildings != null)
        {
            // Stored even when the tile is null, so a later reload opens that index.
            selectedPosition = position;
            CityGuardUnit item = DefenseTileAdapter.buildings[position];
            if(item != null){
                Logger.logInfo("CityWallActivty", "mItems[position]:" + item.toString());
                showBuilding(item);
            }
            
            gridView.setSelection(position);
        }
    }
}
