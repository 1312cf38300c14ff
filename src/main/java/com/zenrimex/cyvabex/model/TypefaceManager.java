/*
 * Loads each supported font from the app's assets on first request and caches it. Later requests
 * for the same SupportedTypeface return that same Typeface object. Asset paths are fixed in a
 * static table, and getTypeface fills the cache lazily.
 */
package com.zenrimex.cyvabex.model;

import android.graphics.Typeface;

import com.zenrimex.cyvabex.JApplication;

import java.util.EnumMap;

/**
 * Class loads and offers all the supported fonts of the application.
 */
public final class TypefaceManager {
    /**
     * Starts empty and is filled only by getTypeface; sNamePathMap holds the fixed asset paths.
     */
    private static EnumMap<SupportedTypeface, Typeface> sNameTypefaceMap = new EnumMap<>(SupportedTypeface.class);
    private static EnumMap<SupportedTypeface, String> sNamePathMap = new EnumMap<>(SupportedTypeface.class);

    static {
        // Every enum constant needs an entry here, because getTypeface throws AssertionError for a
        // constant with no path; all six constants currently have one.
        sNamePathMap.put(SupportedTypeface.TYPEFACE_ROBOTO_REGULAR, "font/roboto_regular.ttf");
        sNamePathMap.put(SupportedTypeface.TYPEFACE_ROBOTO_BOLD, "font/roboto_bold.ttf");
        sNamePathMap.put(SupportedTypeface.TYPEFACE_ROBOTO_THIN, "font/roboto_thin.ttf");
        sNamePathMap.put(SupportedTypeface.TYPEFACE_ZAOZIGONGFANG, "font/zaozigongfang_regular.ttf");
        sNamePathMap.put(SupportedTypeface.TYPEFACE_CANDARA, "font/candara.ttf");
        sNamePathMap.put(SupportedTypeface.TYPEFACE_ROBOTO_LIGHT, "font/roboto_light.ttf");
    }

    public enum SupportedTypeface {
        TYPEFACE_ROBOTO_REGULAR,
        TYPEFACE_ROBOTO_BOLD,
        TYPEFACE_ROBOTO_THIN,
        TYPEFACE_ROBOTO_LIGHT,
        TYPEFACE_ZAOZIGONGFANG,
        TYPEFACE_CANDARA
    }


    /**
     * Private reserved constructor due to static utility only class.
     */
    private TypefaceManager() {

    }

    /**
     * JApplication.sContext must be set before the first request for an uncached font, since
     * loading reads its assets.
     */
    public static Typeface getTypeface(SupportedTypeface type) {
        if (!sNameTypefaceMap.containsKey(type)) {
            String path = sNamePathMap.get(type);
            if (path == null) {
                throw new AssertionError("Unknown typeface used: " + type);
            }
            Typeface typeface = Typeface.createFromAsset(JApplication.sContext.getAssets(), path);
            sNameTypefaceMap.put(type, typeface);
        }
        return sNameTypefaceMap.get(type);
    }
}
