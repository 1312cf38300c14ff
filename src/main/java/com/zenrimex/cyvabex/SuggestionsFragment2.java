/*
 * Gives a variant of SuggestionsFragment whose header hides the scan-QR-code and invite rows, and
 * whose search action opens SearchPhoneActivity2.
 */
package com.zenrimex.cyvabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cmcc.fun.R;

public class SuggestionsFragment2  extends SuggestionsFragment {
    /**
     * The scenario goes in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static SuggestionsFragment newInstance(int inviteScenario){
        SuggestionsFragment2 fragment = new SuggestionsFragment2();
        Bundle args = new Bundle();
        args.putInt("key_invite_scenario", inviteScenario);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createHeader(LayoutInflater inf) {
        View header = super.createHeader(inf);
        // Hiding uses GONE rather than INVISIBLE, so the two rows take no space in the header.
        header.findViewById(R.id.item_scan_qr_code).setVisibility(View.GONE);
        header.findViewById(R.id.item_add_friends_by_invite).setVisibility(View.GONE);
        return header;
    }

    @Override
    public void onItemSearch() {
        // The event is passed a null second argument.
        trackEvent("friend_search_phone_clicked", null);
        Intent intent = new Intent(getContext(), SearchPhoneActivity2.class);
        startActivity(intent);
    }
}
