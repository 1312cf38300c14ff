/*
 * Shows the app languages as a single-choice list of radio-button preferences and applies the
 * chosen one. The fragment checks the radio for the stored user locale and tracks each click in
 * mLocale. Only the Done action persists anything: it saves the locale, updates the profile
 * language, restarts the main screen and applies the locale to the application context. Radio
 * positions and locale list entries are linked by index.
 */
package com.zenrimex.cyvabex.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrimex.cyvabex.MainActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.cyvabex.view.RadioButtonPreference;
import com.cyvabex.R;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Language));
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,
                    new LanguageFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back, and the item still goes on to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A click only changes the pending locale in memory; nothing is stored until Done is pressed.
     */
    public static class LanguageFragment extends BasePreferenceFragment implements
            RadioButtonPreference.OnRadioButtonClickedListener {

        /**
         * Keys of the language preference XML. Each must exist there, because every preference
         * looked up is dereferenced when its listener is set.
         */
        private static final String LANGUAGE_AUTO = "language_auto";
        private static final String LANGUAGE_GERMANY = "language_germany";
        private static final String LANGUAGE_ENGLISH = "language_english";
        private static final String LANGUAGE_SPANISH = "language_spanish";
        private static final String LANGUAGE_FRENCH = "language_french";
        private static final String LANGUAGE_ITALIAN = "language_italian";
        private static final String LANGUAGE_DUTCH = "language_dutch";
        private static final String LANGUAGE_PORTUGUES = "language_portuguese";
        private static final String LANGUAGE_RUSSIAN = "language_russian";
        private static final String LANGUAGE_ARABIC = "language_arabic";
        private static final String LANGUAGE_SIMPLE_CHINESE = "language_simple_chinese";
        private static final String LANGUAGE_TRADITIONAL_CHINESE = "language_traditional_chinese";
        private static final String LANGUAGE_JAPANESE = "language_japanese";

        private static final String LANGUAGE_KOREAN = "language_korean";
        private static final String LANGUAGE_HINDI = "language_hindi";
        private static final String LANGUAGE_TURKEY = "language_turkey";
        private static final String LANGUAGE_VIETNAM = "language_vietnam";
        private static final String LANGUAGE_INDONESIA = "language_Indonesia";

        /**
         * Locales in the same order as mRadioGroup, so radio index i maps to locale i.
         */
        private List<LanguageUtil.UserLocale> sLocaleList;
        private final ArrayList<RadioButtonPreference> mRadioGroup = new ArrayList<>();
        /**
         * Locale picked but not yet saved. It starts as the stored user locale.
         */
        private String mLocale;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.language);
            sLocaleList = LanguageUtil.getLocaleList(getActivity());
            // The add order fixes each radio's index, which setSelectedLocale and
            // onRadioButtonClicked use directly as an index into the locale list, so both lists
            // must keep the same order and length.
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_AUTO));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_GERMANY));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_ENGLISH));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_SPANISH));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_FRENCH));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_ITALIAN));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_DUTCH));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_PORTUGUES));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_RUSSIAN));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_ARABIC));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_SIMPLE_CHINESE));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_TRADITIONAL_CHINESE));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_JAPANESE));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_KOREAN));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_HINDI));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_TURKEY));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_VIETNAM));
            mRadioGroup.add((RadioButtonPreference) findPreference(LANGUAGE_INDONESIA));
            for (RadioButtonPreference radioButtonPreference : mRadioGroup) {
                radioButtonPreference.setOnRadioButtonClickedListener(this);
            }
            // If the stored locale matches no entry, no radio is changed here.
            setSelectedLocale(LanguageUtil.loadUserLocale(getContext()));
            // Needed so onCreateOptionsMenu is called and the Done item appears.
            setHasOptionsMenu(true);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.action_done, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Other items, such as the up arrow, fall through to super and then to the activity.
            if (id == R.id.action_done) {
                save();
            }
            return super.onOptionsItemSelected(item);
        }

        /**
         * Walks the locale list, and on a match at index i checks mRadioGroup.get(i) and unchecks
         * all the others. The list is fetched again here instead of reading sLocaleList.
         */
        private void setSelectedLocale(String locale) {
            mLocale = locale;
            List<LanguageUtil.UserLocale> localeList = LanguageUtil.getLocaleList(getActivity());
            for (int i = 0; i < localeList.size(); i++) {
                if (TextUtils.equals(localeList.get(i).getLocale(), locale)) {
                    RadioButtonPreference pressed = mRadioGroup.get(i);
                    for (RadioButtonPreference radioButtonPreference : mRadioGroup) {
                        radioButtonPreference.setSelected(radioButtonPreference == pressed);
                    }
                }
            }
        }

        /**
         * Runs in this order: persist the pending locale, copy the current language into the
         * profile, restart the main screen, then apply the locale to the application context.
         * Pressing Done without any click saves the stored locale unchanged.
         */
        private void save() {
            LanguageUtil.saveUserLocale(getContext(), mLocale);
            trySaveEditedLanguage();
            MainActivity.restart(getActivity());
            LanguageUtil.setLocale(getActivity().getApplicationContext());
        }

        /**
         * Sends a profile that holds only the language field, read through
         * LanguageUtil.getCurrentLanguage rather than taken from mLocale.
         */
        private void trySaveEditedLanguage() {
            ProfileBean bean = new ProfileBean();
            bean.setLanguage(LanguageUtil.getCurrentLanguage(getActivity()));
            ProfileManager.getInstance().updateProfile(bean);
        }

        @Override
        public void onRadioButtonClicked(RadioButtonPreference preference) {
            // Clicks from preferences outside the group are ignored.
            if (mRadioGroup.contains(preference)) {
                for (RadioButtonPreference radioButtonPreference : mRadioGroup) {
                    radioButtonPreference.setSelected(radioButtonPreference == preference);
                }
                // The clicked radio's index picks the locale. For example, the third radio added
                // (the English key) yields sLocaleList.get(2).
                mLocale = sLocaleList.get(mRadioGroup.indexOf(preference)).getLocale();
            }
        }
    }
}
