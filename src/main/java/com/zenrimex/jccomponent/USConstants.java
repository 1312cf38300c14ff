/*
 * String keys for passing a room id, conference password and display name as extras.
 */
package com.zenrimex.jccomponent;

public interface USConstants {

    String EXTRA_ROOM_ID = "extra_room_id";
    String EXTRA_CONFERENCE_PASSWORD = "extra_conference_password";
    String EXTRA_CONFERENCE_DISPLAY_NAME = "extra_conference_display_name";

}
