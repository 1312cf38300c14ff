/*
 * Lists every blocked contact stored in Realm and lets the user unblock one by tapping it. The
 * activity opens a Realm instance in onCreate, queries RealmBlockFriend rows whose isBlock is
 * true, and closes the instance in onDestroy; the adapter reads those live results by position. A
 * confirmed tap deletes that row's object inside a Realm transaction and then redraws the list.
 */
package com.zenrimex.cyvabex.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 黑名单
 */
public class BlacklistActivity extends BaseActionBarActivity {

    /**
     * Live results of the isBlock query; they belong to mRealm and can only be read while it is
     * open.
     */
    private RealmResults<RealmBlockFriend> mRealmFriends;
    private Realm mRealm;
    private BlacklistAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blacklist);
        MtcUtils.setupToolbar(this, getString(R.string.Blacklist_contacts));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.blacklist_recyclerview);

        mRealm = RealmHelper.getInstance();
        mRealmFriends = mRealm.where(RealmBlockFriend.class)
                .equalTo("isBlock", true).findAll();

        mAdapter = new BlacklistAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm invalidates mRealmFriends, so nothing may read the results after this
        // point.
        mRealm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow triggers back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row count and row content come straight from mRealmFriends, so a change to the Realm data
     * shows once the adapter is notified.
     */
    class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.BlacklistHolder> {


        @Override
        public BlacklistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(BlacklistActivity.this, R.layout.item_blacklist, null);
            return new BlacklistHolder(view);
        }

        @Override
        public void onBindViewHolder(final BlacklistHolder holder, final int position) {
            RealmBlockFriend realmFriend = mRealmFriends.get(position);

            final String id = realmFriend.getId();
            // The stored numeric type is turned into its string name; only the "phone" type is
            // looked up among device contacts by number, and other types pass a null ContactInfo.
            final String type = MtcUser.Mtc_UserTypeT2s(realmFriend.getType());

            ContactInfo info = null;
            if (TextUtils.equals(type, "phone")) {
                info = ContactsUtils.getContactInfoByNumber(id);
            }

            // The display name comes from MtcUtils given the Realm, type, id, the optional contact
            // and the name saved on the row.
            final String name = MtcUtils.getNameByAccount(mRealm, type, id, info, realmFriend.getName());

            holder.name.setText(name);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(BlacklistActivity.this)
                            .setTitle(R.string.Remove_from_blacklist)
                            .setMessage(name)
                            .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete must run inside executeTransaction because Realm
                                    // rejects writes outside a transaction; the whole list is then
                                    // redrawn with notifyDataSetChanged.
                                    mRealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            mRealmFriends.deleteFromRealm(position);
                                        }
                                    });
                                    mAdapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton(R.string.Cancel, null).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mRealmFriends.size();
        }

        public class BlacklistHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public View rootView;

            public BlacklistHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.blacklist_name);
                rootView = itemView.findViewById(R.id.item_rootview);
            }
        }
    }
}
