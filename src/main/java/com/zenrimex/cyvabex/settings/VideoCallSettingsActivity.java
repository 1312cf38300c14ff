/*
 * Hosts a preference screen for how incoming video-call invitations are handled. The fragment
 * loads the stored choice from MtcCallDelegate as an index into the "VideoAutoAccept" list, and on
 * each change writes the new value's position back through the same delegate.
 */
package com.zenrimex.cyvabex.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 视频通话设置
 */
public class VideoCallSettingsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        //设置Toolbar
        MtcUtils.setupToolbar(this, getString(R.string.Video_calls));
        //添加Fragment
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            VideoCallSettingsFragment videoCallSettingsFragment
                    = new VideoCallSettingsFragment();
            ft.add(R.id.content, videoCallSettingsFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class VideoCallSettingsFragment extends BasePreferenceFragment implements
            Preference.OnPreferenceChangeListener {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.video_call_settings);

            ListPreference lstP = (ListPreference) findPreference("VideoAutoAccept");
            // The stored setting is a position, so it selects the list entry by index rather than
            // by value.
            int index = MtcCallDelegate.getVideoCallInvitation();
            lstP.setValueIndex(index);
            lstP.setOnPreferenceChangeListener(this);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals("VideoAutoAccept")) {
                // The new value is looked up in the auto_accept_items array and its position is
                // saved, so that array's order must match the list's entry values; a value not
                // found gives -1.
                String[] arr = getResources().getStringArray(R.array.auto_accept_items);
                List<String> list = Arrays.asList(arr);//数组转化为List
                MtcCallDelegate.setVideoCallInvitation(list.indexOf(newValue));
            }
            // Returning true lets the ListPreference accept and store the new value.
            return true;
        }
    }
}
