/*
 * Draws the index letters in equal vertical bands and maps each touch to a band. Moving onto a new
 * band reports its letter to the listener, shows it in the dialog view and highlights it. Lifting
 * or cancelling clears the highlight and the background tint, and hides the dialog. Drawing and
 * touch handling share the highlighted band through choose, with -1 meaning none.
 */
package com.mirovio.xboss.widget.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index on the right of a sorted list: touching a letter reports it and shows it in the
 * optional dialog TextView.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted band, or -1 when no finger is down; onDraw paints only
     * that band in the accent colour.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Integer division: with 28 letters and a height of 700 px each band is 25 px, and any
        // leftover pixels stay empty at the bottom.
        int singleHeight = height / LETTERS.length;
        // Text is 80% of a band but never larger than 12sp, so 25 px bands get 20 px text unless
        // 12sp is smaller on this screen.
        float textSize = Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            // Centres each letter horizontally by its own measured width.
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of band i, e.g. band 2 of 25 px draws at y = 75.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Band under the finger, scaled from the full view height: y = 350 in a 700 px view gives
        // 350 / 700 * 28 = 14, the letter "N". The cast truncates toward zero, and results outside
        // 0..27 are ignored by the range check below.
        final int c = getHeight() == 0 ? -1 : (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#20000000"));
                // Only a change of band fires the listener, so sliding within one band reports its
                // letter once; the first touch always reports, since choose is -1 then.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[c]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }
}
