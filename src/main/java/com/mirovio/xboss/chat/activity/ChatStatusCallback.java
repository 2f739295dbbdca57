/*
 * Declares abstract callbacks for a start signal and a status change.
 */
package com.mirovio.xboss.chat.activity;

public abstract class ChatStatusCallback {
  public abstract void onStart();
  public abstract void onStatusChanged(String code, String message);
}
