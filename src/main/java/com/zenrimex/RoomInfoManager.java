/*
 * Keeps one process-wide JCRoomInfo. getRoomInfo creates it on first use, and after reset drops it
 * the next call builds a fresh instance.
 */
package com.zenrimex;

import com.zenrimex.model.JCRoomInfo;

class RoomInfoManager {

    public static RoomInfoManager getInstance() {
        return RoomInfoManagerHolder.INSTANCE;
    }

    private static final class RoomInfoManagerHolder {
        private static final RoomInfoManager INSTANCE = new RoomInfoManager();
    }

    private JCRoomInfo mJCRoomInfo;

    private RoomInfoManager() {}

    JCRoomInfo getRoomInfo() {
        if (mJCRoomInfo == null) {
            mJCRoomInfo = new JCRoomInfo();
        }
        return mJCRoomInfo;
    }

    void reset() {
        mJCRoomInfo = null;
    }

}
