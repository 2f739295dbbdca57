/*
 * Receives the wheel and its current item index before and after each change.
 */
package com.mirovio.xboss.widget.wheel;

/**
 * Called when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
