/*
 * Nests three payloads under data: a LeaguerData, a BossInfo and an InfoData, reached through
 * getData() and the nested PersonData. It declares its own state and message beside whatever
 * BaseOpr carries. Every level stays null until set, so readers must check data and each inner
 * part before use.
 */
package com.mirovio.xboss.entity.person;

import com.mirovio.xboss.entity.common.BaseOpr;
import com.mirovio.xboss.entity.info.InfoData;
import com.mirovio.xboss.entity.leaguer.LeaguerData;

import java.io.Serializable;

/**
 * Reply of getMyInfo: the member, his boss earnings and his order counters.
 */
public class PersonGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private PersonData data;

    /**
     * Static nested, so it has no tie to an outer instance and can be built or serialized on its
     * own.
     */
    public static class PersonData implements Serializable {
        private static final long serialVersionUID = 1L;
        private LeaguerData leaguerInfo;
        private BossInfo bossInfo;
        /**
         * Reuses the general InfoData shape, so the counters arrive as InfoItem entries rather
         * than as named fields.
         */
        private InfoData countInfo;

        public LeaguerData getLeaguerInfo() {
            return leaguerInfo;
        }

        public void setLeaguerInfo(LeaguerData leaguerInfo) {
            this.leaguerInfo = leaguerInfo;
        }

        public BossInfo getBossInfo() {
            return bossInfo;
        }

        public void setBossInfo(BossInfo bossInfo) {
            this.bossInfo = bossInfo;
        }

        public InfoData getCountInfo() {
            return countInfo;
        }

        public void setCountInfo(InfoData countInfo) {
            this.countInfo = countInfo;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PersonData getData() {
        return data;
    }

    public void setData(PersonData data) {
        this.data = data;
    }
}
