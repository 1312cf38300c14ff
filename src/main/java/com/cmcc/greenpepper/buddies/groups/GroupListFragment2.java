package com.cmcc.greenpepper.buddies.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.talk.GroupChatActivity;
import com.zenrimex.cyvabex.group.FunGroupListFragment;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.model.ServerGroup;

/**
 * My groups (FunGroupListFragment) as GroupsActivity shows them. Type 0 opens a tapped group's
 * chat. Type 1 is a web page choosing a group: the tapped group goes back to the caller as the
 * result extras "group_id" and "group_name", and with public 1 the menu also offers all groups
 * (empty id and name).
 */
public class GroupListFragment2 extends FunGroupListFragment {

    public static final int TYPE_CHOOSE = 1;

    private static final int MENU_ALL_GROUPS = 1;

    private int mType;
    private int mPublic;

    public void setType(int type) {
        mType = type;
    }

    public void setPublic(int isPublic) {
        mPublic = isPublic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(mType == TYPE_CHOOSE && mPublic == 1);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_groups);
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(getContext(), recyclerView,
                new RecyclerViewClickListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The group rows carry their group as the row's tag; the create row has none, and
                // the join-call button acts on its own.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                Object tag = holder == null ? null : holder.itemView.getTag();
                if (tag instanceof ServerGroup && v.getId() != R.id.join_call) {
                    ServerGroup group = (ServerGroup) tag;
                    if (mType == TYPE_CHOOSE) {
                        choose(group.getGroupId(), group.getName());
                    } else {
                        GroupChatActivity.launch(getContext(), group.getGroupId());
                    }
                }
            }
        }));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_ALL_GROUPS, Menu.NONE, R.string.screens_app_all_groups)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ALL_GROUPS) {
            choose("", "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void choose(String groupId, String groupName) {
        Intent data = new Intent();
        data.putExtra("group_id", groupId);
        data.putExtra("group_name", groupName);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
