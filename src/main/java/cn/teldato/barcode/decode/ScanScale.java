/*
 * Holds shared static values for a touch position, a starting distance and a scale, with the scale
 * starting at 1.
 */
package cn.teldato.barcode.decode;

public final class ScanScale {
	  private static float touchX = 0.0F;
	  private static float touchY = 0.0F;
	  private static float startDistance = 0.0F;
	  private static float scale = 1.0F;
	}
