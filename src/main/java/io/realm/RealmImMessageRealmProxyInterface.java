/*
 * Realm accessor pairs for one instant message: sender and conversation uids, display name, a long
 * timestamp, int state, type and messageId, content, imdn id and a read flag, followed by fields
 * for file and card attachments. Each getter returns the same type its setter takes.
 */
package io.realm;

public interface RealmImMessageRealmProxyInterface {
    public String realmGet$senderUid();

    public void realmSet$senderUid(String value);

    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$displayName();

    public void realmSet$displayName(String value);

    public long realmGet$timeStamp();

    public void realmSet$timeStamp(long value);

    public int realmGet$state();

    public void realmSet$state(int value);

    public int realmGet$type();

    public void realmSet$type(int value);

    public String realmGet$content();

    public void realmSet$content(String value);

    public int realmGet$messageId();

    public void realmSet$messageId(int value);

    public String realmGet$imdnId();

    public void realmSet$imdnId(String value);

    public boolean realmGet$isRead();

    public void realmSet$isRead(boolean value);

    public String realmGet$filePath();

    public void realmSet$filePath(String value);

    public String realmGet$thumbPath();

    public void realmSet$thumbPath(String value);

    public String realmGet$cardUrl();

    public void realmSet$cardUrl(String value);

    public String realmGet$downloadUrl();

    public void realmSet$downloadUrl(String value);

    public String realmGet$fileName();

    public void realmSet$fileName(String value);

    /**
     * fileDuration is a string, unlike the int sizes below, so any arithmetic on it needs parsing
     * first.
     */
    public String realmGet$fileDuration();

    public void realmSet$fileDuration(String value);

    /**
     * fileSize and fileTransSize are both ints, so each is capped at Integer.MAX_VALUE,
     * 2147483647.
     */
    public int realmGet$fileSize();

    public void realmSet$fileSize(int value);

    public int realmGet$fileTransSize();

    public void realmSet$fileTransSize(int value);

    public String realmGet$cardTitle();

    public void realmSet$cardTitle(String value);

    public String realmGet$cardContent();

    public void realmSet$cardContent(String value);
}
