/*
 * Tracks a chain of three timed gifts for one user on one server and keeps progress in the default
 * shared preferences. init must run first, because it builds the key prefix and the three
 * TimerState steps. hasNextStep loads or seeds the saved step index. setValue selects and restarts
 * the step for an index and saves it. createCurrentView wraps the selected step in a CityTask.
 */
package com.melrolio.kingdom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.activity.maincity.CityTask;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.model.TimerState;
import com.melrolio.kingdom.logging.Logger;

public final class GiftSteps {
    private String userId;
    private String serverId;
    private TimerState steps[];
    private CityTask stepViews[];
    private int currentStep = 0;
    private TimerState currentStepData;
    private boolean started = false;
    private String giftPrefix;
    /**
     * Read when the object is built, so Kingdom.onCreate must already have set Kingdom.application
     * or construction fails.
     */
    private Context context = Kingdom.application.getApplicationContext();

    /**
     * These keys are static, so each init call overwrites them for every instance.
     */
    private static String firstGiftKey;
    private static String secondGiftKey;
    private static String thirdGiftKey;

    private void saveStep(int step) {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(Kingdom.application.
                        getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        // Stores the step index as an int under the bare prefix, separate from the long keys
        // ending in _01 to _03 that init reads.
        editor.putInt(giftPrefix, step);
        editor.commit();
    }

    public final void setValue(int step) {
        currentStep = step;

        currentStepData = null;
        Logger.info("the gotStep is:" + step);
        // Index 3 means every gift is done and leaves no current step; any other unmatched index
        // also leaves it null but is still saved.
        switch (step) {
            case 0:
                currentStepData = steps[0];
                break;
            case 1:
                currentStepData = steps[1];
                break;
            case 2:
                currentStepData = steps[2];
                break;
            case 3:
                currentStepData = null;
                break;
        }
        if (currentStepData != null) {
            // Restarts the timer from the elapsed time: 120000 divided by 1000 gives 120, and
            // adding a startTime of 1800 gives a duration of 1920.
            currentStepData.duration = GameState.getElapsedTime() / 1000 + currentStepData.startTime;
        }
        saveStep(step);
        started = true;
    }

    public final void init(String userId, String serverId) {
        this.userId = userId;
        this.serverId = serverId;
        // For example, user "u1" on server "s2" gives the prefix "u1s2_gift" and the keys
        // "u1s2_gift_01" to "u1s2_gift_03".
        giftPrefix = this.userId + this.serverId + "_gift";
        firstGiftKey = giftPrefix + "_01";
        secondGiftKey = giftPrefix + "_02";
        thirdGiftKey = giftPrefix + "_03";
        steps = new TimerState[3];
        stepViews = new CityTask[3];
        steps[0] = new TimerState();
        steps[0].repeatCount = 0;
        // Uses a stored value when one exists, or else the default: 900, 1800 and 3600 for the
        // three steps.
        steps[0].startTime = Kingdom.getLongPreference(firstGiftKey, 900);
        steps[0].duration = steps[0].startTime;
        // The codes 990 to 992 identify each gift step to the TaskQueueUnit built in
        // createCurrentView.
        steps[0].currentStep = 990;
        steps[0].targetStep = 0;
        steps[0].label = firstGiftKey;

        steps[1] = new TimerState();
        steps[1].repeatCount = 0;
        steps[1].startTime = Kingdom.getLongPreference(secondGiftKey, 1800);
        steps[1].duration = steps[1].startTime;
        steps[1].currentStep = 991;
        steps[1].targetStep = 1;
        steps[1].label = secondGiftKey;

        steps[2] = new TimerState();
        steps[2].repeatCount = 0;
        steps[2].startTime = Kingdom.getLongPreference(thirdGiftKey, 3600);
        steps[2].duration = steps[2].startTime;
        steps[2].currentStep = 992;
        steps[2].targetStep = 2;
        steps[2].label = thirdGiftKey;

        steps[0].completedCount = 0;
        steps[1].completedCount = 0;
        steps[2].completedCount = 0;

        // Selects the first gift without changing currentStep, so a view can be built before
        // setValue runs.
        currentStepData = steps[0];

    }

    public final boolean hasNextStep() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(Kingdom.application.
                        getApplicationContext());
        // Updates only currentStep and not currentStepData; call setValue with the loaded index so
        // that getCurrentStep and the view match it.
        if (settings != null && settings.contains(giftPrefix)) {
            currentStep = settings.getInt(giftPrefix, 0);
        } else {
            this.saveStep(currentStep);
        }
        if (currentStep < 3) {
            return true;
        }
        return false;
    }

    public final boolean isStarted() {
        return started;
    }

    public final TimerState getCurrentStep() {
        return currentStepData;

    }

    public final CityTask createCurrentView() {
        Logger.info("mCurrentStep:" + currentStep);
        CityTask task = null;
        // The step data is null once index 3 or an unknown index is set, and then no task is
        // built.
        if (currentStepData != null) {
            TaskQueueUnit unit = new TaskQueueUnit(currentStepData.currentStep, currentStepData.duration);
            task = new CityTask(unit);
            return task;
        }
        return null;

    }
}
