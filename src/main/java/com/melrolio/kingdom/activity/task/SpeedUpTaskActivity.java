/*
 * Coin selection screen for speeding up a task. onCreate registers four coin options and reads the
 * task id, and the radio listener turns the checked option into a coin count. The left button
 * sends the task id and that count through StringIntLookupTask, whose result reaches
 * SpeedUpCallback.
 */
package com.melrolio.kingdom.activity.task;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.task.StringIntLookupTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class SpeedUpTaskActivity extends CoinSelectionViewTemplate
		implements RadioGroup.OnCheckedChangeListener {

	private String taskId = "";
	private ActionCallback coinCallback = 
		new SpeedUpCallback(this,this,this);

	@Override
	public final void onLeftClick() {
		// -1 means no recognized option is checked, so nothing is sent.
		if (getSelectedCoin() == -1) {
			return;
		}
		getProgressOverlay().show();
		StringIntLookupTask req=new StringIntLookupTask(coinCallback);
		req.execute(taskId,getSelectedCoin());
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each id here matches one registered in onCreate and gives 1, 2, 5 or 10 coins; any other
		// id clears the selection to -1.
		switch (checkedId) {
		case 268435457:
			setSelectedCoin(1);
			break;
		case 268435458:
			setSelectedCoin(2);
			break;
		case 268435461:
			setSelectedCoin(5);
			break;
		case 268435472:
			setSelectedCoin(10);
			break;
		default:
			setSelectedCoin(-1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleRes(R.string.shorten_time);
		setTotalCoins(GameState.getCityList().coins);
		addCoinOption(getString(R.string.one_coin_for_15m),
				268435457);
		addCoinOption(getString(R.string.two_coins_for_1h),
				268435458);
		addCoinOption(getString(R.string.five_coins_for_5h),
				268435461);
		addCoinOption(getString(R.string.ten_coins_for_instant_finish),
				268435472);
		setHintText(getString(R.string.speedup_activity_hint));
		
		// The launching Intent must carry a TaskID extra; the id is also put into resultIntent.
		taskId = getIntent().getCharSequenceExtra("TaskID").toString();
		resultIntent.putExtra("TaskID", taskId);
	}
}
