/*
 * Bundles five strings (id, mobilePhone, account, tag and isForced) into one Serializable object.
 * The constructor supplies all five, and each is a public field that accessors or direct
 * assignment can later replace.
 */
package com.mirovio.xboss.entity.eventbus;

import java.io.Serializable;

public class BindPhoneEvent implements Serializable{


    public String id;

    public String mobilePhone;

    public String account;

    public String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Kept as a string rather than a boolean, so callers compare its text; nothing here limits it
     * to particular values.
     */
    public String isForced;

    public String getIsForced() {
        return isForced;
    }

    public void setIsForced(String isForced) {
        this.isForced = isForced;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Arguments run in the order id, mobilePhone, account, tag, isForced, which is not the order
     * the fields are declared in. Because this constructor is declared, Java generates no
     * no-argument constructor, so every instance must be given all five values.
     */
    public BindPhoneEvent( String id,String mobilePhone, String account, String tag, String isForced) {
        this.id=id;
        this.mobilePhone = mobilePhone;
        this.account = account;
        this.tag = tag;
        this.isForced=isForced;
    }
}
