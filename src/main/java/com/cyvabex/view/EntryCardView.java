/*
 * Card that renders a list of Entry values as tappable rows. Callers set any click and long-click
 * listeners first and then call setEntries, which clears the container and inflates, wires and
 * binds one row per entry. A listener set afterwards does not reach rows that are already built.
 */
package com.cyvabex.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

import java.util.List;

public class EntryCardView extends CardView {

    /**
     * Plain data for one row: two texts, a tag handed to listeners through the view tag, a
     * highlight flag and an optional icon resource.
     */
    public static class Entry {
        public String textPrimary;
        public String textSecondary;
        public String tag;
        public boolean highlight;
        public int iconResource;

        public Entry(String textPrimary, String textSecondary, String tag, boolean highlight, int iconResource) {
            this.textPrimary = textPrimary;
            this.textSecondary = textSecondary;
            this.tag = tag;
            this.highlight = highlight;
            this.iconResource = iconResource;
        }
    }

    private LinearLayout mLinearLayout;
    private OnClickListener mItemClickListener;
    private OnLongClickListener mItemLongClickListener;

    public EntryCardView(Context context) {
        this(context, null);
    }

    public EntryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.entry_card_view, this);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.entry_container);
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    /**
     * A null list throws, and an empty list leaves the card empty.
     */
    public void setEntries(List<Entry> entries) {
        mLinearLayout.removeAllViews();
        for (Entry entry : entries) {
            addEntry(entry);
        }
    }

    private void addEntry(Entry entry) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The row is inflated with no parent, so the item root's layout attributes are not
        // applied, and addView gives it the container's default layout params.
        View view = layoutInflater.inflate(R.layout.entry_card_view_item, null, false);
        // Each listener that is set is attached, and with neither set the row is marked not
        // clickable.
        if (mItemClickListener != null && mItemLongClickListener != null) {
            view.setOnClickListener(mItemClickListener);
            view.setOnLongClickListener(mItemLongClickListener);
        } else if (mItemLongClickListener != null) {
            view.setOnLongClickListener(mItemLongClickListener);
        } else if (mItemClickListener != null) {
            view.setOnClickListener(mItemClickListener);
        } else {
            view.setClickable(false);
        }
        mLinearLayout.addView(bindEntryView(view, entry));
    }

    private View bindEntryView(View view, Entry entry) {
        view.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        TextView textViewPrimary = (TextView) view.findViewById(R.id.text_primary);
        textViewPrimary.setText(entry.textPrimary);
        // Highlight only changes the primary text color; otherwise the layout's own text color
        // stays.
        if (entry.highlight) {
            textViewPrimary.setTextColor(MtcThemeColor.getThemeColor());
        }
        TextView textViewSecondary = (TextView) view.findViewById(R.id.text_secondary);
        // Secondary text is hidden when null or empty and made visible again otherwise.
        if (entry.textSecondary == null || entry.textSecondary.length() <= 0) {
            textViewSecondary.setVisibility(View.GONE);
        } else {
            textViewSecondary.setVisibility(View.VISIBLE);
            textViewSecondary.setText(entry.textSecondary);
        }
        // Zero or a negative value means no icon, which leaves the layout's image untouched, while
        // a positive resource is tinted gray.
        if (entry.iconResource > 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            imageView.setImageDrawable(MtcThemeColor.getColoredDrawableWithColor(entry.iconResource, Color.GRAY));
        }
        // Listeners read this string to tell rows apart.
        view.setTag(entry.tag);
        return view;
    }
}
