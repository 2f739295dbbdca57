/*
 * CameraManager implements this by returning the preview size it read back after configuration.
 */
package cn.teldato.barcode.decode;

import android.graphics.Point;

/**
 * Gives the size of the camera preview frames, or null while the camera is not configured.
 */
interface ResolutionProvider {

    Point getResolution();
}
