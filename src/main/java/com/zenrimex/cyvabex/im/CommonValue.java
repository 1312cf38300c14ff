/*
 * Shared integer codes and JSON key strings for chat messages. JusImManager writes the
 * MESSAGE_TYPE_ codes into a stored message's type and the MESSAGE_STATUS_ codes into its state.
 * It reads the Message* key strings out of the nested info JSON of an incoming notification to
 * decide whether that notice is a file, a card or a multi-call event.
 */
package com.zenrimex.cyvabex.im;

public class CommonValue {

    //IM Type
    public static final int MESSAGE_TYPE_UNKNOWN = 0;
    /**
     * Stored as a message's type; JusImManager assigns TEXT to received text and INFO to
     * multi-call notices and saved logs, and tests for AUDIO to skip thumbnails and start
     * downloads.
     */
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_IMG = 2;
    public static final int MESSAGE_TYPE_VIDEO = 3;
    public static final int MESSAGE_TYPE_AUDIO = 4;
    public static final int MESSAGE_TYPE_OTHER_FILE = 5;
    public static final int MESSAGE_TYPE_INFO = 6;
    public static final int MESSAGE_TYPE_VOTE = 7;
    public static final int MESSAGE_TYPE_INFORM = 8;
    public static final int MESSAGE_TYPE_ACTIVITY = 9;

    //IM state
    public static final int MESSAGE_STATUS_UNKNOWN = 0;
    /**
     * Stored as a message's state; a received text gets TEXT_RECVED, a received file gets
     * FILE_RECV_INVIT and a received card gets CARD_RECVED.
     */
    public static final int MESSAGE_STATUS_TEXT_SEND_OK = 1;
    public static final int MESSAGE_STATUS_TEXT_SENDING = 2;
    public static final int MESSAGE_STATUS_TEXT_SEND_FAILED = 3;
    public static final int MESSAGE_STATUS_TEXT_RECVED = 4;
    public static final int MESSAGE_STATUS_FILE_RECVED = 5;
    public static final int MESSAGE_STATUS_FILE_RECV_FAILED = 6;
    public static final int MESSAGE_STATUS_FILE_RECVING = 7;
    public static final int MESSAGE_STATUS_FILE_RECV_INVIT = 8;
    public static final int MESSAGE_STATUS_FILE_SENDING = 9;
    public static final int MESSAGE_STATUS_FILE_SEND_OK = 10;
    public static final int MESSAGE_STATUS_FILE_SEND_FAILED = 11;
    public static final int MESSAGE_STATUS_CARD_SEND_OK = 12;
    public static final int MESSAGE_STATUS_CARD_SEND_FAILED = 13;
    public static final int MESSAGE_STATUS_CARD_RECVED = 14;

    //----------------using a paragraph content -----------------

    public static final String MessageCardTitleKey = "MessageCardTitleKey";
    /**
     * Keys inside the nested info JSON; a non-empty card url makes the notice a card when no file
     * download url is present.
     */
    public static final String MessageCardUrlKey = "MessageCardUrlKey";
    public static final String MessageCardContentKey = "MessageCardContentKey";

    /**
     * A non-empty download url marks the info notice as a file, which takes priority over card and
     * multi-call handling.
     */
    public static final String MessageFileDownloadUrlKey = "MessageFileDownloadUrlKey";
    public static final String MessageFileThumbnailKey = "MessageFileThumbnailKey";
    public static final String MessageFileDurationKey = "MessageFileDurationKey";

    public static final String MessageJoinMultiCallContentKey = "MessageJoinMultiCallContentKey";
    public static final String MessageLeaveMultiCallContentKey = "MessageLeaveMultiCallContentKey";

    //----------------Info type-----------------
    public static final String MessageTypeImg = "MessageTypeImg";
    public static final String MessageTypeAudio = "MessageTypeAudio";
    public static final String MessageTypeVideo = "MessageTypeVideo";
    public static final String MessageTypeFile = "MessageTypeFile";
    public static final String MessageTypeVote = "MessageTypeVote";
    public static final String MessageTypeInform = "MessageTypeInform";
    public static final String MessageTypeActivity = "MessageTypeActivity";

    /**
     * Compared against the notification's info type to recognise join and leave notices for a
     * multi-call.
     */
    public static final String MessageTypeJoinMultiCall = "MessageTypeJoinMultiCall";
    public static final String MessageTypeLeaveMultiCall = "MessageTypeLeaveMultiCall";
}
