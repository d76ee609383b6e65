/*
 * SliderControl calls this with its new 0 to 1 position.
 */
package rfi2d.engine.ui;

import rfi2d.engine.ControlBase;

public interface ControlChange {
	void OnChange(ControlBase sender, float value);
}
