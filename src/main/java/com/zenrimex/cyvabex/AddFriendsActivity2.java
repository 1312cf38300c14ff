/*
 * Same screen as its parent, but loadFragment adds SuggestionsFragment2, passing the same scenario
 * extra.
 */
package com.zenrimex.cyvabex;

import com.cmcc.fun.R;

public class AddFriendsActivity2 extends AddFriendsActivity {

    @Override
    protected void loadFragment() {
        int scenario = getIntent().getIntExtra(SCENARIO, -1);
        getSupportFragmentManager().beginTransaction().add(R.id.content, SuggestionsFragment2.newInstance(scenario)).commit();
    }
}
