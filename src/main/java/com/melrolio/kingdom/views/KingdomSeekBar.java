/*
 * SeekBar that keeps its position in sync with an optional EditText, and can pass values through a
 * ProgressMapper. Callers use real values. The mapper turns them into bar positions on the way in
 * (mapValue) and back into real values on the way out (unmapValue). While the user drags, the bar
 * writes its value into the text field. Otherwise, edits to the text are parsed and pushed into
 * the bar by SeekBarTextWatcher. The trackingTouch flag decides which direction the sync runs.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.SeekBar;

import com.melrolio.kingdom.util.TextHelper;

public class KingdomSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private final String tag = "KingdomSeekBar";

	private EditText valueInput;

	private int pendingValue = 0;

	private ProgressMapper progressMapper = null;

	/**
	 * True between start and stop of a touch drag. It is package-visible so SeekBarTextWatcher can
	 * skip syncing while the bar itself is writing the text.
	 */
	boolean trackingTouch = false;

	public KingdomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnSeekBarChangeListener(this);
	}

	/**
	 * Stores a bar position: a real value is mapped before it reaches the base SeekBar.
	 */
	private void setMappedProgress(int progress) {
		if (null != progressMapper) {
			super.setProgress(progressMapper.mapValue(progress));
		} else
			super.setProgress(progress);
	}

	final void syncEditText() {
		if (null == valueInput)
			return;
		// While dragging, the bar is the source of truth and the text follows. Otherwise the text
		// is the source and the bar follows.
		if (trackingTouch)
			valueInput.setText(String.valueOf(getMappedProgress()));
		else
			setMappedProgress(TextHelper.parseInt(valueInput.getText()
					.toString(), 0));
	}

	/**
	 * Inverse of setMappedProgress: reads the raw bar position and unmaps it back to a real value.
	 */
	public final int getMappedProgress() {
		if (null != progressMapper) {
			return progressMapper.unmapValue(super.getProgress());
		} else
			return super.getProgress();
	}

	/**
	 * A null input is stored but gets no watcher; syncEditText then does nothing.
	 */
	public final void setValueInput(EditText valueInput) {
		this.valueInput = valueInput;
		// Adding the watcher makes typed text flow back into the bar through syncEditText.
		if (this.valueInput != null)
			this.valueInput.addTextChangedListener(new SeekBarTextWatcher(this));
	}

	/**
	 * The mapper is read at call time, so call this before setMax and setProgress for their values
	 * to be mapped.
	 */
	public final void setProgressMapper(ProgressMapper progressMapper) {
		this.progressMapper = progressMapper;
	}

	@Override
	public int getProgress() {
		// Overridden so every caller of getProgress sees the real, unmapped value.
		return getMappedProgress();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs on every progress change, whether from the user or from code, so the field and the
		// mapper listener stay current.
		syncEditText();
		if (null != progressMapper) {
			progressMapper.onValueChanged(getMappedProgress());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		this.trackingTouch = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		this.trackingTouch = false;
	}

	@Override
	public void setMax(int max) {
		// The maximum is mapped like any other value, so the bar's range matches the mapped
		// positions.
		if (null != progressMapper) {
			super.setMax(progressMapper.mapValue(max));
		} else
			super.setMax(max);
	}

	@Override
	public void setProgress(int progress) {
		setMappedProgress(progress);
	}

}
