package com.zenrimex.cyvabex.contact;

/**
 * One phone number of a device contact, with its type label (such as "Mobile").
 */
public class NumberInfo {

    private final long contactId;
    private final String number;
    private final String type;

    public NumberInfo(long contactId, String number, String type) {
        this.contactId = contactId;
        this.number = number;
        this.type = type;
    }

    public long getContactId() {
        return contactId;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
