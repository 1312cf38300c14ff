/*
 * Activity base that passes onActivityResult to its parent and inherits the theme and locale
 * handling.
 */
package com.zenrimex.cyvabex.common;

import android.content.Intent;

public class BaseTrackFacebookShareActivity extends BaseActionBarActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
