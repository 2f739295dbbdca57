/*
 * Declares abstract notification callbacks, with or without a text payload.
 */
package com.mirovio.xboss.chat.activity;

public abstract class ChatNotifier {
  public abstract void onNotifyWithText(String text);
  public abstract void onNotify();
}
