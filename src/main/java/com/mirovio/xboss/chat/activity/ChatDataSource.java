/*
 * Declares two abstract loading hooks, one general and one per user id.
 */
package com.mirovio.xboss.chat.activity;

public abstract class ChatDataSource {
  public abstract void load();
  public abstract void loadFor(String userId);
}
