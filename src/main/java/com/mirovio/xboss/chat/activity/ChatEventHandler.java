/*
 * Declares abstract callbacks for an event code, with or without an argument.
 */
package com.mirovio.xboss.chat.activity;

public abstract class ChatEventHandler {
  public abstract void onEvent(String code);
  public abstract void onEventWithArg(String code, String arg);
}
