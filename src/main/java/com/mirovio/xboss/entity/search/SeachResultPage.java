/*
 * Serializable wrapper around one SearchResultData, kept in datas and read or replaced through its
 * getter and setter.
 */
package com.mirovio.xboss.entity.search;

import java.io.Serializable;

public class SeachResultPage implements Serializable {

  private static final long serialVersionUID = 7879257485360741183L;

  private SearchResultData datas;

  public SearchResultData getDatas() {
    return datas;
  }

  public void setDatas(SearchResultData datas) {
    this.datas = datas;
  }

}
