/*
 * Shows a preference row with a radio widget whose checked state mirrors mSelected. A click goes
 * only to the listener, and the listener's calls to setSelected change the state. Each change of
 * state calls notifyChanged, which re-binds the row so that onBindViewHolder copies mSelected into
 * the widget.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.cyvabex.R;

/**
 * A preference row with a radio button at its end. A click on the row is reported to the listener,
 * which decides the selection of its group through setSelected; the row does not check itself.
 */
public class RadioButtonPreference extends Preference {

    public interface OnRadioButtonClickedListener {
        void onRadioButtonClicked(RadioButtonPreference preference);
    }

    private boolean mSelected;
    private OnRadioButtonClickedListener mListener;

    public RadioButtonPreference(Context context) {
        super(context);
        init();
    }

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWidgetLayoutResource(R.layout.preference_widget_radio);
    }

    public void setOnRadioButtonClickedListener(OnRadioButtonClickedListener listener) {
        mListener = listener;
    }

    public void setSelected(boolean selected) {
        // Skipping unchanged values avoids re-binding the row for nothing, for example when a
        // listener clears every button in a group.
        if (mSelected != selected) {
            mSelected = selected;
            notifyChanged();
        }
    }

    @Override
    protected void onClick() {
        // With no listener set, a click changes nothing.
        if (mListener != null) {
            mListener.onRadioButtonClicked(this);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View radio = holder.findViewById(R.id.preference_radio);
        // If the widget layout has no CompoundButton under that id, the row binds without a radio
        // state.
        if (radio instanceof CompoundButton) {
            ((CompoundButton) radio).setChecked(mSelected);
        }
    }
}
