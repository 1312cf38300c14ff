package com.zenrimex.cyvabex.group;

/**
 * The group list of GroupListActivity: FunGroupListFragment's list (create row, groups with their
 * latest messages), bound through GroupListFragment_ViewBinding.
 */
public class GroupListFragment extends FunGroupListFragment {
}
