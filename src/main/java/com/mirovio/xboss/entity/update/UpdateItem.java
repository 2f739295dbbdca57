/*
 * Extends Item with a version string and a force string; both are returned exactly as stored.
 */
package com.mirovio.xboss.entity.update;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

/**
 * Newest app version: url of the apk, desc of the changes; force "0" means the update is forced.
 */
public class UpdateItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private String version;
    /**
     * A String, so the forced case is a text comparison; null, "1" or any other value are all
     * accepted unchanged.
     */
    private String force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }
}
