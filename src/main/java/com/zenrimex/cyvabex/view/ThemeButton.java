/*
 * A themed button: a card holding an image and a label, colored from the app's current theme color
 * when it is inflated. The image and text come from XML attributes, with a voice-call icon and
 * label as defaults. The setters can change them later, and each setter stores the value and calls
 * updateButton to push both fields to the views.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

public class ThemeButton extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private String buttonTextString;
    private int buttonImageRes;

    public ThemeButton(Context context) {
        this(context, null);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The styled attributes are read from the XML and the defStyle, and the TypedArray is
        // recycled once both ids are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeButton,
                defStyle, 0);
        // When the attribute is missing, the voice-call icon and the Voice_call string are used.
        buttonImageRes = array.getResourceId(R.styleable.ThemeButton_ButtonImage, R.drawable.voice_call);
        int textID = array.getResourceId(R.styleable.ThemeButton_ButtonText, R.string.Voice_call);
        // The string is resolved right away, so both setText overloads share this one field.
        buttonTextString = getResources().getString(textID);
        array.recycle();
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to the button, so findViewById on
        // this finds its children.
        View rootView = inflater.inflate(R.layout.layout_theme_button, this);

        CardView cardView = (CardView) rootView.findViewById(R.id.start_call_button);
        // The theme color is read once here, and this class never reapplies it.
        cardView.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        View view = findViewById(R.id.start_call_button_inner);
        view.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());

        imageView = (ImageView) findViewById(R.id.start_call_button_image);
        textView = (TextView) findViewById(R.id.start_call_button_text);
        // The field values from the constructor are shown once the views exist. updateButton needs
        // both views, so it only runs after initViews.
        updateButton();
    }

    public void setImageResource(int res) {
        buttonImageRes = res;
        updateButton();
    }

    public void setText(int res) {
        buttonTextString = getResources().getString(res);
        updateButton();
    }

    public void setText(String res) {
        buttonTextString = res;
        updateButton();
    }

    public void setImageVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden image takes no space and the text moves into its
        // place.
        imageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Both views are rewritten on each call, so one setter also reapplies the other field.
     */
    private void updateButton() {
        imageView.setImageResource(buttonImageRes);
        textView.setText(buttonTextString);
    }
}
