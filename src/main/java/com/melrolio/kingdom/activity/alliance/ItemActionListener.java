package com.melrolio.kingdom.activity.alliance;

/**
 * Gives the row index and the action done on it.
 */
public interface ItemActionListener {

	/**
	 * 列表选项行项目动作的监听器接口
	 * 
	 * @param index
	 *            该行索引号
	 * @param action
	 *            触发的动作
	 */
	void onItemAction(int index, int action);

}
