/*
 * Bundles UserInfo entries with a type code and a total count, storing each value as given.
 */
package com.mirovio.xboss.entity.login;

import com.mirovio.xboss.entity.UserInfo;

import java.io.Serializable;
import java.util.List;

public class LoginData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private int totalSize;
    /**
     * Null until set; the list passed to setItems is kept, not copied, so caller and this object
     * share one list.
     */
    private List<UserInfo> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<UserInfo> getItems() {
        return items;
    }

    public void setItems(List<UserInfo> items) {
        this.items = items;
    }
}
