/*
 * Wraps one Proceeds object as its only state; getProceeds returns null until setProceeds is
 * called.
 */
package com.mirovio.xboss.entity.person;

import java.io.Serializable;

public class BossInfo implements Serializable {

	private static final long serialVersionUID = -6948015647999838557L;
	private Proceeds proceeds;

	public Proceeds getProceeds() {
		return proceeds;
	}

	public void setProceeds(Proceeds proceeds) {
		this.proceeds = proceeds;
	}

}
