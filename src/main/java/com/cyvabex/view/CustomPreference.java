/*
 * Adds a dot widget and a title colour to a support-library Preference. The setters store the
 * state and call notifyChanged so the row is bound again, and onBindViewHolder applies that state
 * to the views found in the bound holder.
 */
package com.cyvabex.view;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvabex.R;

/**
 * A preference row that can show a small "new" dot at its end and can take its own title colour.
 */
public class CustomPreference extends Preference {
    private boolean mShowDot;
    private Integer mTitleColor;

    public CustomPreference(Context context) {
        super(context);
        init();
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The widget layout is expected to hold a view with the id preference_dot; if that view is
        // absent, binding just skips the dot.
        setWidgetLayoutResource(R.layout.preference_widget_dot);
    }

    public void setShowDot(boolean showDot) {
        // Rebinds only when the value really changes.
        if (mShowDot != showDot) {
            mShowDot = showDot;
            notifyChanged();
        }
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View dot = holder.findViewById(R.id.preference_dot);
        if (dot != null) {
            dot.setVisibility(mShowDot ? View.VISIBLE : View.GONE);
        }
        View title = holder.findViewById(android.R.id.title);
        // The colour stays null until setTitleColor is called, and while it is null the title
        // keeps the colour from the theme.
        if (mTitleColor != null && title instanceof TextView) {
            ((TextView) title).setTextColor(mTitleColor);
        }
    }
}
