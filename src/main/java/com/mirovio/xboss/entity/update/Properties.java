/*
 * Serializable settings object with two strings, mal and mel, and an indexVersion integer.
 * indexVersion starts at 1 rather than 0, so an instance whose setter never runs reports version
 * 1.
 */
package com.mirovio.xboss.entity.update;

import java.io.Serializable;

public class Properties implements Serializable {

  private static final long serialVersionUID = 2495093311390568379L;
  private String mal;
  private String mel;
  private int indexVersion = 1;

  public String getMal() {
    return mal;
  }

  public void setMal(String mal) {
    this.mal = mal;
  }

  public String getMel() {
    return mel;
  }

  public void setMel(String mel) {
    this.mel = mel;
  }

  public int getIndexVersion() {
    return indexVersion;
  }

  public void setIndexVersion(int indexVersion) {
    this.indexVersion = indexVersion;
  }

}
