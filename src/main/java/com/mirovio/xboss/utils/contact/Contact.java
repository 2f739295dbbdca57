/*
 * Plain holder for one contact, filled by ContactXmlHandler and written to the address book by
 * ContactSaver. Every field stays null until it is set, except the phone list, which starts empty
 * so callers can loop over it without a null check.
 */
package com.mirovio.xboss.utils.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact sent by a web page (JS bridge type 16).
 */
public class Contact {

    private String name;
    private String company;
    private String title;
    private String email;
    private String address;
    private List<String> phones = new ArrayList<String>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the list itself, so changes made through it change this contact.
     */
    public List<String> getPhones() {
        return phones;
    }

    /**
     * Duplicates and null are stored as given; each entry later becomes its own phone row.
     */
    public void addPhone(String phone) {
        phones.add(phone);
    }
}
