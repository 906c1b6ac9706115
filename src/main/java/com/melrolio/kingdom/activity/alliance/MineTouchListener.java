package com.melrolio.kingdom.activity.alliance;

/**
 * Reports the grid cell index of a mine touch.
 */
public interface MineTouchListener {

	/**
	 * 矿的触摸监听器接口
	 * 
	 * @param index
	 *            用户在哪个格子点击了
	 */
	void onMineTouch(int index);

}
