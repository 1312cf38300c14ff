package com.zenrimex.plugin.message;

/**
 * A text message of a room: who sent it and what it says.
 */
public class JCMessage {

    private String userId;
    private String content;

    public JCMessage() {
    }

    public JCMessage(JCMessage other) {
        this.userId = other.userId;
        this.content = other.content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
