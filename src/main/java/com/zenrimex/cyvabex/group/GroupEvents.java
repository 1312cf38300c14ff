/*
 * Holds simple event objects that carry group data between components: a bare marker for starting
 * creation, member lists for creation and for additions, a group id for leaving, and a uid for a
 * clicked member item. Each value is set once in the constructor into a final field, and lists are
 * kept by reference, not copied.
 */
package com.zenrimex.cyvabex.group;

import com.zenrimex.model.GroupMember;

import java.util.List;

public class GroupEvents {

    public static class StartCreateEvent {

        public StartCreateEvent() {
        }
    }

    public static class CreateEvent {

        final List<GroupMember> members;

        public CreateEvent(List<GroupMember> members) {
            this.members = members;
        }

        public List<GroupMember> getGroupMembers() {
            return members;
        }
    }

    public static class LeaveEvent {
        final String groupId;

        public LeaveEvent(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    public static class AddGroupMember {

        final List<GroupMember> members;

        public AddGroupMember(List<GroupMember> members) {
            this.members = members;
        }

        public List<GroupMember> getGroupMembers() {
            return members;
        }

    }

    public static class MemberItemClick {

        final String uid;

        public MemberItemClick(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

    }
}
