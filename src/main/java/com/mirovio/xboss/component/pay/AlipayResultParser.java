/*
 * Splits the raw result on semicolons and keeps the text inside the braces of each known key; only
 * resultStatus is exposed, e.g. "resultStatus={9000};memo={};result={}" yields "9000".
 */
package com.mirovio.xboss.component.pay;

import android.text.TextUtils;

/**
 * Parses the Alipay SDK result string: resultStatus={9000};memo={...};result={...}
 */
public class AlipayResultParser {

    private String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResultParser(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result because its part also starts with
            // "result"; in the other order the status part would overwrite result with null.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // The value ends at the last closing brace, so braces inside it are kept; if no closing
        // brace follows the start, the rest of the part is returned.
        int end = content.lastIndexOf('}');
        if (end < start) {
            return content.substring(start);
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
