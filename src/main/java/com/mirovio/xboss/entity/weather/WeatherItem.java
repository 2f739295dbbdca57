/*
 * Serializable Item for one city's weather: city, temp and greetings, plus WD, WS and TQ, all kept
 * as plain strings. No value is parsed or validated.
 */
package com.mirovio.xboss.entity.weather;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class WeatherItem extends Item implements Serializable {

  private static final long serialVersionUID = 5730438137520793993L;

  private String city;

  private String WD;

  private String WS;

  private String temp;

  private String TQ;

  private String greetings;

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getWD() {
    return WD;
  }

  /**
   * The uppercase fields WD, WS and TQ keep their exact names in getters and setters. Each setter
   * assigns the field without this because its parameter name differs from the field only in case.
   */
  public void setWD(String wD) {
    WD = wD;
  }

  public String getWS() {
    return WS;
  }

  public void setWS(String wS) {
    WS = wS;
  }

  public String getTemp() {
    return temp;
  }

  public void setTemp(String temp) {
    this.temp = temp;
  }

  public String getTQ() {
    return TQ;
  }

  public void setTQ(String tQ) {
    TQ = tQ;
  }

  public String getGreetings() {
    return greetings;
  }

  public void setGreetings(String greetings) {
    this.greetings = greetings;
  }

}
