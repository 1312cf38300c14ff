/*
 * Holds the meeting event that MeetingManager posts on EventBus and MeetingInviteActivity listens
 * for.
 */
package com.zenrimex.cyvabex.group.meeting;

public class MeetingEvents {

    public static class MeetingEndedEvent {

        String groupId;

        public MeetingEndedEvent(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}
