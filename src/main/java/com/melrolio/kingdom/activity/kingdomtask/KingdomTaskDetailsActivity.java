/*
 * Shows one task's details, requirements and rewards, reading the task from the static
 * currentTask, which is set before this screen starts. onCreate binds the views and then calls
 * onRefresh, which fills them and hides any view whose value is zero or empty. The left button
 * returns RESULT_OK and the right button returns RESULT_CANCELED. For task number 5 or 36 while it
 * is not completed, an extra button opens the rename screen or the account-creation screen. A
 * successful account creation is passed up as result 9437186, and onDestroy clears currentTask.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.TaskEntry;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.views.ActivityTemplate;

public class KingdomTaskDetailsActivity extends ActivityTemplate {
    
    /**
     * Static hand-off set by TaskItemClickListener before this activity starts. When it is null,
     * onRefresh leaves the task views as they were inflated.
     */
    public static TaskEntry currentTask = null;
    /**
     * Holds this activity, which the listeners use as the Context for their Intents;
     * OpenCreateAccountListener also casts it to Activity to start a screen for a result.
     */
    Context context;

    private TextView taskTitleView;
    private TextView taskTargetView;
    private TextView taskStatusView;
    private TextView taskDescriptionView;

    private TextView requiredPrestigeView;
    private TextView requiredT1View;
    private TextView requiredT2View;

    private LinearLayout requirementPanel;

    private TextView rewardWoodView;
    private TextView rewardStoneView;
    private TextView rewardIronView;
    private TextView rewardCropView;
    private TextView rewardMoneyView;
    private TextView rewardPrestigeView;
    private TextView rewardSrc1View;
    private TextView rewardSrc2View;

    /**
     * Shows the plain number and hides the view when it is 0; for example, 120 is shown as "120".
     */
    private static void setIntText(TextView textView, int value) {
        setFormattedIntText(textView, value, "%1$d");
    }

    /**
     * A value of 0 hides the view instead of printing 0. Any other value, negative ones included,
     * is shown through fmt, whose first argument must accept an int. With fmt "%1$d" and value 250
     * the view shows "250".
     */
    private static void setFormattedIntText(TextView textView, int value, String fmt) {
        if (value == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(fmt, value));
        }
    }

    /**
     * The left button is relabelled in onCreate. KingdomTaskListActivity treats RESULT_OK with
     * request code 101 as the signal to send ResourceByIdTask for the selected task.
     */
    @Override
    public final void onLeftClick() {
    	setResult(RESULT_OK);
    	finish();
    }
    
    @Override
    public final void onRightClick() {
    	setResult(RESULT_CANCELED);
    	finish();
    }

    /**
     * Runs at the end of onCreate. The button handling at the bottom runs even when currentTask is
     * null.
     */
    @Override
    protected final void onRefresh() {
        super.onRefresh();

        if (currentTask != null) {
            taskTitleView.setText(String.format(getString(R.string.task_activity_task_name),
                                                currentTask.taskNo, currentTask.name));
            taskTargetView.setText(currentTask.target);

            // Status 1 counts as completed and any other value as uncompleted; the status text and
            // the target text both take the same green or dark-red colour.
            if (currentTask.status == 1) {
                taskStatusView.setText(getString(R.string.completed));
                taskStatusView.setTextColor(getResources().getColor(R.color.green));
                taskTargetView.setTextColor(getResources().getColor(R.color.green));
            } else {
                taskStatusView.setText(getString(R.string.uncompleted));
                taskStatusView.setTextColor(getResources().getColor(R.color.darkred));
                taskTargetView.setTextColor(getResources().getColor(R.color.darkred));
            }

            // description must be non-null, and an empty string hides the view.
            if (currentTask.description.equals("")) {
                taskDescriptionView.setVisibility(View.GONE);
            } else {
                taskDescriptionView.setText(currentTask.description);
                taskDescriptionView.setVisibility(View.VISIBLE);
            }

            // The panel is hidden only when the required prestige and both treasure counts are 0.
            if (currentTask.requiredPrestige == 0 &&
                currentTask.requiredT1Count == 0 &&
                currentTask.requiredT2Count == 0) {
                requirementPanel.setVisibility(View.GONE);
            } else {
                requirementPanel.setVisibility(View.VISIBLE);

                if (currentTask.requiredPrestige != 0) {
                    requiredPrestigeView.setText(String.format(getString(R.string.task_activity_task_required_prestige), currentTask.requiredPrestige));
                    requiredPrestigeView.setVisibility(View.VISIBLE);
                } else {
                    requiredPrestigeView.setVisibility(View.GONE);
                }
                // Each treasure line shows its count text, with the icon that
                // TreasureData.getTreasureIcon24 returns for its treasure id drawn on the left.
                if (currentTask.requiredT1Count != 0) {
                    requiredT1View.setText(String.format(getString(R.string.task_activity_task_required_t_count),
                                                         currentTask.requiredT1Count));
                	requiredT1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold24, 0, 0, 0);
                    requiredT1View.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(TreasureData.getTreasureIcon24(currentTask.requiredT1Id)),
                                                                           null, null, null);
                    requiredT1View.setVisibility(View.VISIBLE);
                } else {
                    requiredT1View.setVisibility(View.GONE);
                }
                if (currentTask.requiredT2Count != 0) {
                    requiredT2View.setText(String.format(getString(R.string.task_activity_task_required_t_count),
                                                         currentTask.requiredT2Count));
                    requiredT2View.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(TreasureData.getTreasureIcon24(currentTask.requiredT2Id)),
                                                                           null, null, null);
                    requiredT2View.setVisibility(View.VISIBLE);
                } else {
                    requiredT2View.setVisibility(View.GONE);
                }
            }

            // Each reward view is hidden when its amount is 0; for example, rewardWood 0 hides the
            // wood view, while rewardStone 40 shows "40".
            setIntText(rewardWoodView, currentTask.rewardWood);
            setIntText(rewardStoneView, currentTask.rewardStone);
            setIntText(rewardIronView, currentTask.rewardIron);
            setIntText(rewardCropView, currentTask.rewardCrop);
            setIntText(rewardMoneyView, currentTask.rewardMoney);

            // These three rewards use localized format strings, so the number appears inside a
            // label; a value of 0 still hides the view.
            setFormattedIntText(rewardPrestigeView, currentTask.rewardPrestige,
                                getString(R.string.task_activity_task_prestige));
            setFormattedIntText(rewardSrc1View, currentTask.rewardAttribute,
                                getString(R.string.task_activity_task_attribute));
            setFormattedIntText(rewardSrc2View, currentTask.rewardSkill,
                                getString(R.string.task_activity_task_skill));
        }

        // Both buttons are looked up on every refresh. The rename button belongs to task number 5
        // and the create button to task number 36, each only while the task's status is not 1.
        final Button renameAccountButton = (Button)findViewById(R.id.btn_rename);
        final Button createAccountButton = (Button)findViewById(R.id.btn_create);
        	
        	
        //rename || create new account
        if (currentTask != null) {
            Logger.info("taskNo:" + currentTask.taskNo);
            Logger.info("taskName.startsWith('Task 36', 0):" + currentTask.name.startsWith("Task 36", 0));
        }
        // When one of the first two branches applies, the other button's visibility is left as it
        // was; only the last branch hides both buttons.
        if(currentTask != null && currentTask.taskNo == 5 && currentTask.status != 1){
            renameAccountButton.setVisibility(View.VISIBLE);
            renameAccountButton.setOnClickListener(new OpenRenameListener(this));
        }else if(currentTask != null && currentTask.taskNo == 36 && currentTask.status != 1){
        	createAccountButton.setVisibility(View.VISIBLE);
        	createAccountButton.setOnClickListener(new OpenCreateAccountListener(this));
        }else{
        	renameAccountButton.setVisibility(View.GONE);
        	createAccountButton.setVisibility(View.GONE);
        }

    }

    /**
     * Result 9437186 comes back from CreateNewAccountActivity, which OpenCreateAccountListener
     * starts with that request code. On RESULT_OK this screen finishes with result 9437186 itself,
     * so the task list reloads all tasks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 9437186:
            if (resultCode == RESULT_OK) {
                setResult(9437186);
                finish();
            }
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Content goes into the template's scroll container, and every view looked up below must
    	// exist in task_details.
    	super.setContentInScroll(savedInstanceState, R.layout.task_details);
    	context = this;
    	
        setTitleRes(R.string.task_activity_task);

        getLeftButton().setText(R.string.task_activity_get_rewards);

        taskTitleView = (TextView) findViewById(R.id.textview_task_title);

        taskTargetView = (TextView) findViewById(R.id.textview_task_target);

        taskStatusView = (TextView) findViewById(R.id.textview_task_status);

        taskDescriptionView = (TextView) findViewById(R.id.textview_task_description);

        requiredPrestigeView = (TextView) findViewById(R.id.textview_task_require_prestige);

        requirementPanel = (LinearLayout) findViewById(R.id.requirement_panel);

        requiredT1View = (TextView) findViewById(R.id.textview_task_require_t1);

        requiredT2View = (TextView) findViewById(R.id.textview_task_require_t2);

        rewardWoodView = (TextView) findViewById(R.id.textview_task_reward_wood);

        rewardStoneView = (TextView) findViewById(R.id.textview_task_reward_stone);

        rewardIronView = (TextView) findViewById(R.id.textview_task_reward_iron);

        rewardCropView = (TextView) findViewById(R.id.textview_task_reward_crop);

        rewardMoneyView = (TextView) findViewById(R.id.textview_task_reward_money);

        rewardPrestigeView = (TextView) findViewById(R.id.textview_task_reward_prestige);

        rewardSrc1View = (TextView) findViewById(R.id.textview_task_reward_src1);

        rewardSrc2View = (TextView) findViewById(R.id.textview_task_reward_src2);

        // Runs only after every findViewById above, because onRefresh writes to all of those
        // views.
        onRefresh();

        Logger.info(String.valueOf(currentTask));
    }

    /**
     * Clears the static hand-off so a later detail screen opened without a new selection does not
     * show an old task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        currentTask = null;
    }
    
}
