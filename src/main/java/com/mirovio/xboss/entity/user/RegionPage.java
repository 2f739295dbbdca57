/*
 * Wraps one AreaDatas block, which carries a type code, a totalSize count and a list of Province
 * items. totalSize is stored as given, and nothing derives it from the list's size or checks it
 * against that size.
 */
package com.mirovio.xboss.entity.user;

import java.util.List;

public class RegionPage {
  private AreaDatas datas;

  public void setDatas(AreaDatas datas) {
    this.datas = datas;
  }

  public AreaDatas getDatas() {
    return datas;
  }

  public static class AreaDatas {
    private int type;
    private int totalSize;
    private List<Province> items;

    public void setType(int type) {
      this.type = type;
    }

    public void setTotalSize(int totalSize) {
      this.totalSize = totalSize;
    }

    public void setItems(List<Province> items) {
      this.items = items;
    }

    public int getType() {
      return type;
    }

    public int getTotalSize() {
      return totalSize;
    }

    public List<Province> getItems() {
      return items;
    }
  }
}
