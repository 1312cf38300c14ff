/*
 * Preference category drawn with a layout that holds a divider. Whether the divider shows comes
 * from the XML attribute dividerVisible, which defaults to false. The value is read once in the
 * constructor and applied each time a row is bound.
 */
package com.zenrimex.cyvabex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;

import com.cyvabex.R;

/**
 * Used to PreferenceCategory.
 */
public class CommonPreferenceCategory extends PreferenceCategory {
    private static final boolean DEFAULT_DIVIDER_VISIBLE = false;

    private boolean mDividerVisible;

    /**
     * The shorter constructors all chain to the four-argument one, so every path sets the layout
     * and reads the attribute.
     */
    public CommonPreferenceCategory(Context context) {
        this(context, null);
    }

    public CommonPreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.preference_category_with_divider);
        // With attrs null, as from the one-argument constructor, no attribute is found and the
        // divider stays hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonPreferenceCategory);
        mDividerVisible = a.getBoolean(R.styleable.CommonPreferenceCategory_dividerVisible, DEFAULT_DIVIDER_VISIBLE);
        // The TypedArray is released once the single value is copied out.
        a.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View divider = holder.itemView.findViewById(R.id.divider);
        // The bound layout must contain a view with id divider, or findViewById returns null and
        // this line throws.
        divider.setVisibility(mDividerVisible ? View.VISIBLE : View.GONE);
    }
}
