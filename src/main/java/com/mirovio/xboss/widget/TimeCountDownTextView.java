package com.mirovio.xboss.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 验证码倒计时: 运行中显示剩余秒数, 结束时回调 onFinish
 */
public class TimeCountDownTextView extends TextView {

    public interface onCountDownFinishListener {
        void onFinish();
    }

    private long countDownTimes = 60 * 1000;
    private CountDownTimer timer;
    private onCountDownFinishListener finishListener;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCountDownTimes(long millis) {
        this.countDownTimes = millis;
    }

    public void setOnCountDownFinishListener(onCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(countDownTimes, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        setText((countDownTimes / 1000) + "s");
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
