/*
 * Serializable holder for a single FlashMedia value, read and replaced through a plain getter and
 * setter; it stays null until set.
 */
package com.mirovio.xboss.entity.scan;

import java.io.Serializable;

public class Page implements Serializable {

  private static final long serialVersionUID = 4970891776016021200L;

  private FlashMedia flashMedia;

  public FlashMedia getFlashMedia() {
    return flashMedia;
  }

  public void setFlashMedia(FlashMedia flashMedia) {
    this.flashMedia = flashMedia;
  }

}
