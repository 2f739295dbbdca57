/*
 * Posts a message to a Handler at a fixed period from a Timer that each instance creates and
 * starts in its own constructor; stop ends both the task and its timer thread.
 */
package com.mirovio.xboss.utils;

import android.os.Handler;
import android.os.Message;

import com.mirovio.xboss.R;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateTimeTask extends TimerTask {

    private Handler handler;
    private Timer timer;
    private int argValue = 0;

    /**
     * 构造函数
     *
     * @param timeTick 时间间隔[秒]
     */
    public UpdateTimeTask(Handler handler, int timeTick) {
        this.handler = handler;
        // timeTick is in seconds; Timer.schedule rejects a period of zero or less with
        // IllegalArgumentException.
        timer = new Timer();
        // 设置定时器，延迟“timeTick”秒后开始执行，循环间隔为参数“timeTick”
        timer.schedule(this, timeTick * 1000, timeTick * 1000);
    }

    /**
     * 构造函数
     *
     * @param timeTick 时间间隔[秒]
     */
    public UpdateTimeTask(Handler handler, int timeTick, int argValue) {
        this.handler = handler;
        this.argValue = argValue;
        timer = new Timer();
        // 设置定时器，延迟“timeTick”秒后开始执行，循环间隔为参数“timeTick”
        timer.schedule(this, timeTick * 1000, timeTick * 1000);
    }

    // 处理数据
    public void run() {
        // Runs on the timer thread; the message, tagged R.id.update_time with argValue in arg1, is
        // handled on the Handler's own thread.
        Message msg = handler.obtainMessage(R.id.update_time);
        msg.arg1 = argValue;
        msg.sendToTarget();
    }

    // 停止定时任务
    public void stop() {

        while (this.cancel())
            ;
        timer.cancel();
    }
}
