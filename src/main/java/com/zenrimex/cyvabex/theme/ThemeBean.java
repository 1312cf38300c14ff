/*
 * Holds the settings of one app theme (an id, colors and resource ids), read from a style through
 * the Theme styleable or filled field by field through setters on an empty instance. The Context
 * given to the reading constructor is kept so getName can resolve the name string on demand.
 */
package com.zenrimex.cyvabex.theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.cyvabex.R;

public class ThemeBean {

    /**
     * Fallback for every attribute the style omits. For resource fields it also means no resource,
     * since 0 is never a valid resource id.
     */
    public static final int EMPTY = 0;
    private int id = EMPTY;
    private int color = EMPTY;
    /**
     * Has no setter, so only the reading constructor can set it; getName needs both it and the
     * context.
     */
    private int nameResource;
    /**
     * This field and the next two start at 0 by Java default, which equals EMPTY.
     */
    private int accentColor;
    private int accentIconColor;
    private int accentTextColor;
    private int callIconColor = EMPTY;
    private int backgroundResource = EMPTY;
    private int backgroundThumbnailResource = EMPTY;
    private int aboutBackgroundResource = EMPTY;
    private int callBackgroundResource = EMPTY;
    private int listSectionColor = EMPTY;
    private int appThemeResource = EMPTY;
    private int loginBackground = EMPTY;
    private int loginMaskBackground = EMPTY;
    private int accountKitThemeResource = EMPTY;
    private String themeKey;

    /**
     * Null when the no-argument constructor is used.
     */
    private Context context;

    /**
     * Each attribute is read with EMPTY as its fallback, so a style that leaves one out yields 0
     * rather than an error. Colors are resolved with getColor, and resource references with
     * getResourceId.
     */
    public ThemeBean(Context context, int resId) {
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(resId, R.styleable.Theme);
        id = t.getInt(R.styleable.Theme_themeId, EMPTY);
        color = t.getColor(R.styleable.Theme_themeColor, EMPTY);
        nameResource = t.getResourceId(R.styleable.Theme_themeName, EMPTY);
        callIconColor = t.getColor(R.styleable.Theme_callIconColor, EMPTY);
        backgroundResource = t.getResourceId(R.styleable.Theme_themeBackground, EMPTY);
        backgroundThumbnailResource = t.getResourceId(R.styleable.Theme_themeBackgroundThumbnail, EMPTY);
        aboutBackgroundResource = t.getResourceId(R.styleable.Theme_aboutBackground, EMPTY);
        callBackgroundResource = t.getResourceId(R.styleable.Theme_callBackground, EMPTY);
        listSectionColor = t.getColor(R.styleable.Theme_listSectionColor, EMPTY);
        appThemeResource = t.getResourceId(R.styleable.Theme_appTheme, EMPTY);
        loginBackground = t.getResourceId(R.styleable.Theme_loginBackground, EMPTY);
        loginMaskBackground = t.getResourceId(R.styleable.Theme_loginMaskBackground, EMPTY);
        accountKitThemeResource = t.getResourceId(R.styleable.Theme_accountKitTheme, EMPTY);
        accentColor = t.getColor(R.styleable.Theme_accentColor, EMPTY);
        accentIconColor = t.getColor(R.styleable.Theme_accentIconColor, EMPTY);
        accentTextColor = t.getColor(R.styleable.Theme_accentTextColor, EMPTY);
        // Unlike the other values, the key has no fallback and is null when the style leaves it
        // out.
        themeKey = t.getString(R.styleable.Theme_themeKey);
        // The TypedArray is recycled once every value has been copied out, so it must not be read
        // after this.
        t.recycle();
    }

    /**
     * Leaves every int field at EMPTY, themeKey null and context null, so getName on such an
     * instance throws NullPointerException.
     */
    public ThemeBean() {

    }

    public int getAccentIconColor() {
        return accentIconColor;
    }

    public void setAccentIconColor(int accentIconColor) {
        this.accentIconColor = accentIconColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Looks the string up on every call through the stored context. With nameResource still at
     * EMPTY, the lookup throws Resources.NotFoundException.
     */
    public String getName() {
        return context.getResources().getString(nameResource);
    }

    public int getCallIconColor() {
        return callIconColor;
    }

    public void setCallIconColor(int callIconColor) {
        this.callIconColor = callIconColor;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getLoginBackground() { return loginBackground; }

    public void setLoginBackground(int loginBackground) {
        this.loginBackground = loginBackground;
    }
    
    public int getLoginMaskBackground() { return loginMaskBackground; }

    public void setLoginMaskBackground(int loginMaskBackground) {
        this.loginMaskBackground = loginMaskBackground;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public int getAboutBackgroundResource() {
        return aboutBackgroundResource;
    }

    public void setAboutBackgroundResource(int aboutBackgroundResource) {
        this.aboutBackgroundResource = aboutBackgroundResource;
    }

    public int getCallBackgroundResource() {
        return callBackgroundResource;
    }

    public void setCallBackgroundResource(int callBackgroundResource) {
        this.callBackgroundResource = callBackgroundResource;
    }

    public int getListSectionColor() {
        return listSectionColor;
    }

    public void setListSectionColor(int listSectionColor) {
        this.listSectionColor = listSectionColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getAppThemeResource() {
        return appThemeResource;
    }

    public void setAppThemeResource(int appThemeResource) {
        this.appThemeResource = appThemeResource;
    }

    public int getAccentTextColor() {
        return accentTextColor;
    }

    public void setAccentTextColor(int accentTextColor) {
        this.accentTextColor = accentTextColor;
    }

    public int getAccountKitThemeResource() {
        return accountKitThemeResource;
    }

    public void setAccountKitThemeResource(int accountKitThemeResource) {
        this.accountKitThemeResource = accountKitThemeResource;
    }

    public int getBackgroundThumbnailResource() {
        return backgroundThumbnailResource;
    }

    public void setBackgroundThumbnailResource(int backgroundThumbnailResoure) {
        this.backgroundThumbnailResource = backgroundThumbnailResoure;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }
}
