/*
 * Holds a third-party login reply: status and errorCode as strings, a message, and a
 * ThirdLoginData payload from the login package.
 */
package com.mirovio.xboss.entity.user;

import com.mirovio.xboss.entity.login.ThirdLoginData;

import java.io.Serializable;

/**
 * Third-party login reply; status "success" or "error", errorCode "0001" to "0003" on error.
 */
public class ThirdLoginResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String status;
    /**
     * Kept as text, so compare with equals; parsing "0002" to an int would give 2 and lose the
     * leading zeros.
     */
    private String errorCode;
    private String message;
    /**
     * Null until set, so it needs a check before use.
     */
    private ThirdLoginData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ThirdLoginData getData() {
        return data;
    }

    public void setData(ThirdLoginData data) {
        this.data = data;
    }
}
