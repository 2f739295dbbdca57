/*
 * Camera overlay that draws the scan window over the preview. It draws a square frame sized from
 * the screen width, bitmap shading around that frame, one horizontal and one vertical guide line,
 * and a centered hint below the frame. Each onDraw recomputes the frame by overwriting the
 * rectangle returned by the camera manager. It then schedules a delayed redraw of the frame area,
 * so drawing repeats for as long as the view is drawn. drawResultBitmap sets the inherited result
 * bitmap, drawViewfinder recycles it, and both request a redraw.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import cn.teldato.barcode.decode.ViewfinderView;

import com.djb.library.utils.TDevice;
import com.mirovio.xboss.R;

/**
 * This view is overlaid on top of the camera preview. It draws the viewfinder frame and the
 * shaded area outside it, together with the guide lines and the hint text.
 *
 */
public final class CustomerViewfinderView extends ViewfinderView {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Delay in milliseconds before the redraw that onDraw schedules at its end.
     */
    private static final long ANIMATION_DELAY = 80L;
    private static final int CURRENT_POINT_OPACITY = 0xA0;
    private static final int MIDDLE_LINE_PADDING = 5;
    private static final int MIDDLE_LINE_WIDTH = 6;

    private static final int SPEEN_DISTANCE = 5;
    /**
     * Margin in pixels added on every side of the frame for the region that gets redrawn.
     */
    private static final int POINT_SIZE = 6;
    /**
     * Set on the first drawn frame, so that rotion and slideBottom are reset only once.
     */
    boolean isFirst;
    int pointLeft;
    int pointTop;
    /**
     * Screen width divided by 720, used to scale design sizes to this screen.
     */
    double proportion;
    /**
     * Display density, used to turn dp design values into pixels for the guide line offsets and
     * the hint text.
     */
    float dentity;
    int scannerHeight;
    private Bitmap scanerBitmap;
    private Bitmap bgBitmap;
    private Bitmap hLineBitmap;
    private Bitmap vLineBitmap;
    private Context context;
    private int scannerAlpha;
    private int slideBottom;
    /**
     * Reset on the first draw and incremented once per onDraw.
     */
    private int rotion = 0;
    int scannerWidth = 0;

    public CustomerViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Example: a screen 1080 pixels wide gives a proportion of 1.5.
        proportion = (double) context.getResources().getDisplayMetrics().widthPixels / (double) 720;
        dentity = context.getResources().getDisplayMetrics().density;
        //初始化定义画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        scanerBitmap = drawable2Bitmap(resources.getDrawable(R.drawable.ic_scanner1));
        bgBitmap = drawable2Bitmap(resources.getDrawable(R.drawable.ic_scanner2));
        hLineBitmap = drawable2Bitmap(resources.getDrawable(R.drawable.ic_scanner4));
        vLineBitmap = drawable2Bitmap(resources.getDrawable(R.drawable.ic_scanner5));
        // The frame is 592 design pixels square on a 720-wide layout; at a proportion of 1.5 that
        // makes it 888 pixels square.
        scannerWidth = (int) (proportion * 592);
        scannerHeight = (int) (proportion * 592);

        scannerAlpha = 0;
    }

    /**
     * Drawable转换成Bitmap
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        // A bitmap drawable returns its own bitmap. A nine-patch drawable is rendered at its
        // intrinsic size into a new bitmap, which has alpha only when the drawable is not opaque.
        // Any other drawable type returns null.
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return bitmap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a camera manager is set and it supplies a framing rect.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        if (!isFirst) {
            isFirst = true;
            rotion = 0;
            slideBottom = frame.bottom;
        }
        //获取屏幕的宽和高
        int width = canvas.getWidth();
        // The status bar height is added, so centering uses the canvas height plus the status bar.
        int height = canvas.getHeight() + TDevice.getStatusBarHeight(context);
        // Centers a square of scannerWidth by scannerHeight. Example: a width of 1080, a height of
        // 1920 and a side of 888 give a left of 96 and a top of 516.
        frame.top = (int) ((height - scannerWidth) / 2);
        frame.left = (int) ((width - scannerHeight) / 2);
        frame.right = frame.left + scannerWidth;
        frame.bottom = frame.top + scannerHeight;
        // pointTop and pointLeft copy the frame's top-left corner for the getters.
        pointTop = (int) ((height - scannerWidth) / 2);
        pointLeft = (int) ((width - scannerHeight) / 2);
        //画出扫描框外面的阴影部分，共四个部分
        Rect rect1 = new Rect(0, 0, width, frame.top);
        canvas.drawBitmap(bgBitmap, null, rect1, paint);
        Rect rect2 = new Rect(0, frame.top, frame.left, frame.bottom);
        canvas.drawBitmap(bgBitmap, null, rect2, paint);
        Rect rect3 = new Rect(frame.right, frame.top, width, frame.bottom);
        canvas.drawBitmap(bgBitmap, null, rect3, paint);
        Rect rect4 = new Rect(0, frame.bottom, width, height);
        canvas.drawBitmap(bgBitmap, null, rect4, paint);
        paint.setColor(laserColor);
        // The frame image is stretched to fill the frame rect.
        canvas.drawBitmap(scanerBitmap, null, frame, paint);

        Rect rectTemp1 = new Rect(0, (height - 10) / 2, width, (height - 10) / 2 + 10);
        canvas.drawBitmap(hLineBitmap, null, rectTemp1, paint);
        Rect rectTemp2 = new Rect((width - 10) / 2, (int) (73 * dentity), (width - 10) / 2 + 10, frame.bottom + (int) (43 * dentity));
        canvas.drawBitmap(vLineBitmap, null, rectTemp2, paint);
        paint.setColor(Color.WHITE);
        // The text is 14 dp. With center alignment the x coordinate is the frame's center, and the
        // baseline sits 52 dp below the frame.
        paint.setTextSize(14 * dentity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("将真知码放入扫描框内，即可自动扫描", frame.left + (frame.right - frame.left) / 2, frame.bottom + 52 * dentity, paint);

        rotion++;
        // Only the frame plus a POINT_SIZE margin is invalidated, after ANIMATION_DELAY, and each
        // redraw schedules the next one.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE, frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);

    }

    /**
     * 旋转Btiamp
     *
     * @param bm                bitmap
     * @param orientationDegree 旋转角度
     * @return 返回转角后的图片
     */
    public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        // Rotates around the bitmap's center, then translates the result so it lands inside a new
        // bitmap whose width and height are swapped.
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        float targetX, targetY;
        // The target translation is (old height, 0) for 90 degrees and (old height, old width) for
        // any other angle.
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }
        final float[] values = new float[9];
        m.getValues(values);
        final float x1 = values[Matrix.MTRANS_X];
        final float y1 = values[Matrix.MTRANS_Y];
        // Shifting by the target minus the current translation makes the final translation equal
        // the target.
        m.postTranslate(targetX - x1, targetY - y1);
        // The output always swaps width and height, which matches quarter turns.
        Bitmap newbm = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        final Canvas canvas = new Canvas(newbm);
        canvas.drawBitmap(bm, m, paint);
        return newbm;
    }

    public void drawViewfinder() {
        // The field is cleared before recycling, so a redraw cannot reach the recycled bitmap
        // through it.
        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    public int getPointTop() {
        return pointTop;
    }

    /**
     * A value set here lasts only until the next onDraw, which recomputes it.
     */
    public void setPointTop(int pointTop) {
        this.pointTop = pointTop;
    }

    public int getPointLeft() {
        return pointLeft;
    }

    public void setPointLeft(int pointLeft) {
        this.pointLeft = pointLeft;
    }

    /**
     * Stores the bitmap as the inherited result bitmap and requests a redraw; drawViewfinder later
     * clears and recycles it.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

}
