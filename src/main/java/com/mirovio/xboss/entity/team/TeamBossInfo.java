/*
 * Serializable pair of a MyTeam and a MyScore, each set and read on its own; either stays null
 * until its setter runs.
 */
package com.mirovio.xboss.entity.team;

import java.io.Serializable;

public class TeamBossInfo implements Serializable {

  private static final long serialVersionUID = -6948015647999838557L;

  private MyTeam myTeam;

  private MyScore myScore;

  public MyTeam getMyTeam() {
    return myTeam;
  }

  public void setMyTeam(MyTeam myTeam) {
    this.myTeam = myTeam;
  }

  public MyScore getMyScore() {
    return myScore;
  }

  public void setMyScore(MyScore myScore) {
    this.myScore = myScore;
  }

}
