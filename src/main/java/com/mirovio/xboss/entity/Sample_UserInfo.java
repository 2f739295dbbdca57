/*
 * Carries only the @Table name and a serialVersionUID, and declares no fields or @Column members
 * of its own.
 */
package com.mirovio.xboss.entity;

import com.mirovio.xboss.sqlite.annotation.Table;

import java.io.Serializable;

/**
 * Sample table model of UserInfoDaoImpl.
 */
@Table(name = "Sample_UserInfo")
public class Sample_UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
