/*
 * Payload for the close topic: a type and an optional sender name, which BaseActivity reads to
 * decide whether a screen finishes.
 */
package com.mirovio.xboss.base;

/**
 * Posted on the "rxfinishactivity" topic. Type 0 closes every screen; other types close every
 * screen except the one named by localClassName, the sender.
 */
public class CloseEvent {
    public static final int TYPE_CLOSE_ALL = 0;

    private int type;
    private String localClassName;

    public CloseEvent(int type) {
        // Gives no sender name, so with any type other than TYPE_CLOSE_ALL no screen closes.
        this(type, null);
    }

    public CloseEvent(int type, String localClassName) {
        this.type = type;
        this.localClassName = localClassName;
    }

    public int getType() {
        return type;
    }

    public String getLocalClassName() {
        return localClassName;
    }
}
