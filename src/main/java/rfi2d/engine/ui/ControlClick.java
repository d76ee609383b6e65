/*
 * ButtonControl and CheckControl call this when a tap is released on them.
 */
package rfi2d.engine.ui;

import rfi2d.engine.ControlBase;

public interface ControlClick {
	void OnClick(ControlBase sender);
}
