package cn.teldato.barcode.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scanner animation.
 * 
 */
public class ViewfinderView extends View {

	/**
	 * Overlay drawn over the camera preview: a dimmed mask, corner brackets and a pulsing
	 * crosshair, or a result bitmap.
	 */
	public Paint paint;
    public CameraManager cameraManager;
    public int maskColor;
    public int resultColor;
    public int frameColor;
    public int laserColor;
	public Bitmap resultBitmap;
	private int scannerAlpha;
	/**
	 * One index step per frame. Eight steps at 80 ms give a 640 ms pulse from 0 up to 255 and
	 * back.
	 */
	private static final int[] scannerAlphas = {0, 64, 128, 192, 255, 192, 128, 64};
	private static final long ANIMATION_DELAY = 80L;
	private static int scannerSpeed = 6;
	private static final int RESULT_ALPHA =  160;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		scannerAlpha = 0;
	    // These are ARGB values. The mask alpha is 0x60, and the result colour is darker at 0xB0.
	    maskColor = 0x60000000;
	    resultColor = 0xB0000000;
	    frameColor = 0xFFFFFFFF;
	    laserColor = 0xFFFFFFFF;
	}
	
	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
    }

	@Override
	public void onDraw(Canvas canvas) {
		// This stays null until setCameraManager is called.
		if (cameraManager == null) {
			return; // not ready yet, early draw before done configuring
		}
		
		Rect finderRect = cameraManager.getFramingRect(); // Get rect showing finder viewport
		if (finderRect == null) {
			return; // not ready yet, early draw before done configuring
		}
		
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		
		// A shown result darkens the surroundings more than live scanning does.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		
		// The four bands tile the canvas around the frame without covering it. The +1 treats right
		// and bottom as inclusive edges.
		canvas.drawRect(0, 0, canvasWidth, finderRect.top, paint);
		canvas.drawRect(0, finderRect.top, finderRect.left, finderRect.bottom + 1, paint);
		canvas.drawRect(finderRect.right + 1, finderRect.top, canvasWidth, finderRect.bottom + 1, paint);
		canvas.drawRect(0, finderRect.bottom + 1, canvasWidth, canvasHeight, paint);
		
		paint.setColor(frameColor);
        // Each corner is an L 8 px thick. Its arms run 8 px outside the frame and 48 px along it,
        // 56 px in all.
        canvas.drawRect(finderRect.left - 8, finderRect.top - 8, finderRect.left + 48, finderRect.top, paint);
        canvas.drawRect(finderRect.left - 8, finderRect.top, finderRect.left, finderRect.top + 48, paint);
        canvas.drawRect(finderRect.right - 48, finderRect.top - 8, finderRect.right + 8, finderRect.top, paint);
        canvas.drawRect(finderRect.right, finderRect.top, finderRect.right + 8, finderRect.top + 48, paint);
        canvas.drawRect(finderRect.left - 8, finderRect.bottom - 48, finderRect.left, finderRect.bottom, paint);
        canvas.drawRect(finderRect.left - 8, finderRect.bottom, finderRect.left + 48, finderRect.bottom + 8, paint);
        canvas.drawRect(finderRect.right - 48, finderRect.bottom, finderRect.right + 8, finderRect.bottom + 8, paint);
        canvas.drawRect(finderRect.right, finderRect.bottom - 48, finderRect.right + 8, finderRect.bottom, paint);
		
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(RESULT_ALPHA);
			canvas.drawBitmap(resultBitmap, null, finderRect, paint);
		
		} else {
			// Draw a pulsing crosshair in the middle to show decoding is active
            paint.setColor(laserColor);
            // setColor resets the alpha, so setAlpha has to follow it.
            paint.setAlpha(scannerAlphas[scannerAlpha]);
            scannerAlpha = (scannerAlpha + 1) % scannerAlphas.length;
            int middle = finderRect.height() / 2 + finderRect.top;
            int centerX = finderRect.width() / 2 + finderRect.left;
          //十字架
            canvas.drawRect(centerX - 30, middle - 1, centerX - 10, middle + 1, paint); 
            canvas.drawRect(centerX + 10, middle - 1, centerX + 30, middle + 1, paint);
            canvas.drawRect(centerX - 1, middle - 30, centerX + 1, middle - 10, paint);
            canvas.drawRect(centerX - 1, middle + 10, centerX + 1, middle + 30, paint);
            // Only the frame plus a 6 px margin is redrawn. The loop runs only while no result is
            // shown.
            postInvalidateDelayed(ANIMATION_DELAY, finderRect.left - 6, finderRect.top - 6, finderRect.right + 6, finderRect.bottom + 6);
		}
	}

	public final void clearResult() {
		// The field is cleared before recycling so that onDraw never draws a recycled bitmap.
		Bitmap temp = resultBitmap;
		resultBitmap = null;
		if (temp != null) {
			temp.recycle();
		}
		invalidate();
	}

	/**
	 * A non-null bitmap stops the crosshair animation at the next draw.
	 */
	private void setResultBitmap(Bitmap result) {
		resultBitmap = result;
		invalidate();
	}
}
