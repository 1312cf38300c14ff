/*
 * Hosts the ringtone picker fragment in the single-fragment layout, passes the launching intent's
 * extras on as its arguments, and closes on the toolbar's up arrow.
 */
package com.zenrimex.cyvabex.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class RingtonesActivity extends BaseActionBarActivity {

    /**
     * Set only on a fresh start. After recreation it stays null while the fragment manager
     * restores the fragment.
     */
    private RingtonesFragment mRingtonesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Ringtone));
        if (savedInstanceState == null) {
            mRingtonesFragment = new RingtonesFragment();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mRingtonesFragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content,  mRingtonesFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity directly instead of going through back handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
