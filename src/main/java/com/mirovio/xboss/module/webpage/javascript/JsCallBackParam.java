/*
 * A plain serializable holder with four string properties and matching getters and setters.
 */
package com.mirovio.xboss.module.webpage.javascript;

import java.io.Serializable;

/**
 * JS桥回调参数: type为调用类型, dataType/text为回传页面的数据, name为附加名称(文件名/按钮文字)
 */
public class JsCallBackParam implements Serializable {
    /**
     * A fixed serialVersionUID stops serialization from deriving one from the class shape, so
     * adding a field does not by itself break reading older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field starts as "" so its getter returns a non-null string unless a setter is given
     * null.
     */
    private String type = "";
    private String dataType = "";
    private String text = "";
    private String name = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
