package com.zenrimex.cyvabex.settings;

import android.os.Bundle;

import com.cyvabex.ui.MtcUtils;

/**
 * The Fun build's "General" page: the same rows without the language row, because a language
 * change restarts the base home screen (MainActivity), which the Fun build does not use.
 */
public class GeneralActivity2 extends GeneralActivity {

    @Override
    protected GeneralFragment createFragment() {
        return new GeneralFragment2();
    }

    public static class GeneralFragment2 extends GeneralFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            super.onCreatePreferences(savedInstanceState, rootKey);
            MtcUtils.removePreferenceByKey(getPreferenceScreen(), LANGUAGE);
        }
    }
}
