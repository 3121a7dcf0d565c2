/*
 * Read-only serializable reply record of three strings with no setters, so it can be serialized
 * inside a comment.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;

/**
 * A reply to a post comment.
 */
public class TiezeCommonReplyInfo implements Serializable {
    /**
     * Fixed version id keeps serialized replies readable.
     */
    private static final long serialVersionUID = 1L;

    private String fromUserName;
    private String fromUserImg;
    private String content;

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserImg() {
        return fromUserImg;
    }

    public String getContent() {
        return content;
    }
}
