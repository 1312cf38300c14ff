/*
 * Account screen variant whose fragment restarts HomeActivity with the application context when
 * the delegate state is 1, otherwise deferring to the parent, and hides the phone account QR after
 * each display update.
 */
package com.zenrimex.cyvabex.settings;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;

public class AccountActivity2 extends AccountActivity {

    @Override
    protected void loadFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.content, new AccountFragment2()).commit();
    }

    public static class AccountFragment2 extends AccountFragment {
        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            if (state == 1) {
                HomeActivity.restart(getActivity().getApplicationContext());
            } else {
                super.mtcDelegateStateChanged(state, statCode);
            }
        }

        @Override
        protected void updateDisplayView() {
            super.updateDisplayView();
            // Runs after super so the hide applies to the freshly updated view.
            mPreferencePhoneAccount.hideQR();
        }
    }
}
