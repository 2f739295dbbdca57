/*
 * Serializable wrapper holding one TeamBossInfo in bossInfo, which stays null until setBossInfo is
 * called.
 */
package com.mirovio.xboss.entity.team;

import java.io.Serializable;

public class TeamPage implements Serializable {

  private static final long serialVersionUID = -6948015647999838557L;

  private TeamBossInfo bossInfo;

  public TeamBossInfo getBossInfo() {
    return bossInfo;
  }

  public void setBossInfo(TeamBossInfo bossInfo) {
    this.bossInfo = bossInfo;
  }

}
