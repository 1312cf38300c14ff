/*
 * Fans engine callbacks out to many listeners. JCEngineManager gives this one object to the
 * engine, and components register JCEngineEventHandler instances through addEventHandler. Each
 * callback walks that list and calls the same method with the same arguments. SimpleEventHandler
 * lets a listener implement only the callbacks it needs.
 */
package com.zenrimex.jccomponent;

import com.zenrimex.JCEngine;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one event handler given to the JCEngine. It passes every engine event on to the handlers
 * added here, in the order they were added. Handlers may add or remove handlers while an event is
 * being delivered; the change applies from the next event.
 */
public class USEventHandler implements JCEngine.JCEngineEventHandler {

    /**
     * Copy-on-write: add and remove copy the backing array, and every for-each below iterates a
     * snapshot taken when the loop starts. No lock is needed, and a listener may unregister itself
     * mid-delivery without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<JCEngine.JCEngineEventHandler> mHandlers =
            new CopyOnWriteArrayList<>();

    /**
     * Adding a handler that is already registered has no effect.
     */
    public void addEventHandler(JCEngine.JCEngineEventHandler handler) {
        // Null is dropped here, so the delivery loops never call through a null entry.
        if (handler != null) {
            mHandlers.addIfAbsent(handler);
        }
    }

    /**
     * An unknown or null handler leaves the list unchanged; the false result of remove is ignored.
     */
    public void removeEventHandler(JCEngine.JCEngineEventHandler handler) {
        mHandlers.remove(handler);
    }

    @Override
    public void onJoinRoomSuccess() {
        // A listener that throws stops delivery to the ones after it, and the exception leaves
        // this method.
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onJoinRoomSuccess();
        }
    }

    @Override
    public void onLeftRoom(int reason) {
        // The reason code is passed on as received; nothing here reads or maps it.
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onLeftRoom(reason);
        }
    }

    @Override
    public void onReconnecting() {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onReconnecting();
        }
    }

    @Override
    public void onDisconnected(int reason) {
        // Same pattern as onLeftRoom: the reason code reaches every listener unchanged.
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onDisconnected(reason);
        }
    }

    @Override
    public void onRoomTitleUpdated() {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onRoomTitleUpdated();
        }
    }

    @Override
    public void onRoomPropertyUpdated() {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onRoomPropertyUpdated();
        }
    }

    @Override
    public void onRoomClear() {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onRoomClear();
        }
    }

    @Override
    public void onParticipantJoin(String participantUserId) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onParticipantJoin(participantUserId);
        }
    }

    @Override
    public void onParticipantLeft(String participantUserId, int reason) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onParticipantLeft(participantUserId, reason);
        }
    }

    @Override
    public void onParticipantUpdated(String participantUserId) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onParticipantUpdated(participantUserId);
        }
    }

    @Override
    public void onConnected(String userId) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            // userId goes out as the engine reported it; this class keeps no copy of it.
            handler.onConnected(userId);
        }
    }

    @Override
    public void onDataReceived(String userId, String custom, String substance) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            // All three strings are forwarded in the order received, and null values pass through
            // untouched.
            handler.onDataReceived(userId, custom, substance);
        }
    }

    @Override
    public void onScreenShareStateChanged(boolean isHost) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            handler.onScreenShareStateChanged(isHost);
        }
    }

    @Override
    public void onError(int errorCode) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            // Errors travel through the same list as other events, so with no listener registered
            // they are silently dropped.
            handler.onError(errorCode);
        }
    }

    @Override
    public void onWarning(int warnCode) {
        for (JCEngine.JCEngineEventHandler handler : mHandlers) {
            // Likewise, a warning with no registered listener reaches nobody.
            handler.onWarning(warnCode);
        }
    }

    /**
     * Ignores every event; subclasses override only the events they handle.
     */
    public static class SimpleEventHandler implements JCEngine.JCEngineEventHandler {

        @Override
        public void onJoinRoomSuccess() {
        }

        @Override
        public void onLeftRoom(int reason) {
        }

        @Override
        public void onReconnecting() {
        }

        @Override
        public void onDisconnected(int reason) {
        }

        @Override
        public void onRoomTitleUpdated() {
        }

        @Override
        public void onRoomPropertyUpdated() {
        }

        @Override
        public void onRoomClear() {
        }

        @Override
        public void onParticipantJoin(String participantUserId) {
        }

        @Override
        public void onParticipantLeft(String participantUserId, int reason) {
        }

        @Override
        public void onParticipantUpdated(String participantUserId) {
        }

        @Override
        public void onConnected(String userId) {
        }

        @Override
        public void onDataReceived(String userId, String custom, String substance) {
        }

        @Override
        public void onScreenShareStateChanged(boolean isHost) {
        }

        @Override
        public void onError(int errorCode) {
        }

        /**
         * Because every method here has a body, a subclass overriding only onError still satisfies
         * the full interface.
         */
        @Override
        public void onWarning(int warnCode) {
        }
    }
}
