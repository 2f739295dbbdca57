/*
 * Serializable wrapper around one WeatherData, held in datas and null until setDatas is called.
 */
package com.mirovio.xboss.entity.weather;

import java.io.Serializable;

public class WeatherPage implements Serializable {

  private static final long serialVersionUID = -5937125426595902638L;

  private WeatherData datas;

  public WeatherData getDatas() {
    return datas;
  }

  public void setDatas(WeatherData datas) {
    this.datas = datas;
  }

}
