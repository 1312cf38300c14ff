/*
 * Hosts a DialpadFragment under a toolbar titled with the Keypad string and forwards dial pad
 * clicks to it.
 */
package com.zenrimex.cyvabex;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class DialpadActivity extends BaseActionBarActivity {

    private DialpadFragment mDialpadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialpad);
        MtcUtils.setupToolbar(this, getString(R.string.Keypad));

        // After recreation the fragment manager already holds the fragment, so it is looked up
        // instead of being added a second time.
        if (savedInstanceState == null) {
            mDialpadFragment = new DialpadFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, mDialpadFragment).commit();
        } else {
            mDialpadFragment = (DialpadFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    /**
     * Clicks are dropped if no fragment is held in R.id.content.
     */
    public void onClickDialpad(View view) {
        if (mDialpadFragment != null) {
            mDialpadFragment.onClickDialpad(view);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
