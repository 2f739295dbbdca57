/*
 * Category counterpart of GsonResult without url. An unset state reads 0, the value GsonResult
 * documents as success, so page must still be null-checked.
 */
package com.mirovio.xboss.entity.category;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

public class CategoryGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private CategoryPage page;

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

    public CategoryPage getPage() {
        return page;
    }

    public void setPage(CategoryPage page) {
        this.page = page;
    }
}
