package com.zenrimex.cyvabex.profile;

/**
 * A language the profile can carry: its code (the value stored in the profile) and the name
 * shown for it.
 */
public class LanguageBean {

    private final String languageCode;
    private final String languageName;

    public LanguageBean(String languageCode, String languageName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

}
