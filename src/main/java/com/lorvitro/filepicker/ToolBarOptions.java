/*
 * Holds toolbar settings in public fields, defaulting to a back navigation icon and a title on
 * white.
 */
package com.lorvitro.filepicker;

public class ToolBarOptions {
    public String titleString;
    public int titleId = 0;
    public int logoId = 0;
    public int navigateId = R.drawable.lib_arrow_back_dark_ic;
    public boolean isNeedNavigate = true;
    public boolean isNeedTitle = true;
    public int backgroundColor = R.color.white;
}
