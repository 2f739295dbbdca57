/*
 * Data holder for a scan lookup reply: state chooses how the result is handled, url carries the
 * link, and page holds a payload whose shape varies. The getters and setters do no checking, and
 * being Serializable lets it travel between components.
 */
package com.mirovio.xboss.module.scanner.entity;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

/**
 * Scan result. state 0: page is a product page, 2: open url, 3: page holds a flash media,
 * 4: page is a common item page. page is parsed again into the type the state names.
 */
public class Decoder extends BaseOpr implements Serializable {
    /**
     * Fixed, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private String url;
    /**
     * Typed as Object so the deserializer can hold any shape here.
     */
    private Object page;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }
}
