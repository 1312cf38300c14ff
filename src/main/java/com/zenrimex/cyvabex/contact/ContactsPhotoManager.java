/*
 * Shows contact photos in ImageViews and keeps decoded photos in two in-memory LRU caches keyed by
 * contact id or phone number: sPhotoCache serves requests whose default avatar is
 * DEFAULT_PHOTO_RES_ID, and sGamePhotoCache serves every other default. setupContactAvatar checks
 * contacts permission, tags the view and calls getContactPhoto, which answers from the cache or
 * starts a GetPhotoTask. That task resolves a number to a contact id through ContactsUtils, reads
 * the photo from the contacts provider, falls back to a default drawable, caches BitmapDrawable
 * results and calls the listener on the main thread. The listener applies the result only if the
 * view's tag still matches the request. A ContentObserver on the contacts table, registered once
 * permission exists, empties sPhotoCache on any change; getContactPhotoBitmap is a separate
 * uncached path that returns a raw Bitmap.
 */
package com.zenrimex.cyvabex.contact;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.memory.MemoryHelper;
import com.zenrimex.cyvabex.memory.MemorySensitive;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.ui.MtcContactsPrivacy;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ContactsPhotoManager {

    /**
     * Selects the cache: a defaultAvatarId equal to this value uses sPhotoCache, and any other
     * value uses sGamePhotoCache and that id as its own fallback.
     */
    public static int DEFAULT_PHOTO_RES_ID = R.drawable.contact_default_avatar;

    /**
     * Created lazily by getPhotoCache; its budget is counted in bytes by PhotoCache.sizeOf.
     */
    private static PhotoCache sPhotoCache;

    private static PhotoCache sGamePhotoCache;

    /**
     * Loaded once and shared, so every view that falls back to the default gets the same Drawable
     * instance.
     */
    private static Drawable sDefaultPhotoDrawable;

    /**
     * Stays null until the first registration, so the null check in registerContentObserver
     * registers at most one observer per process.
     */
    private static ContentObserver sContentObserver;

    /**
     * The observer watches descendant URIs too, so any contact edit clears sPhotoCache and the
     * next request reloads from the provider; sGamePhotoCache is not cleared here.
     */
    private static void registerContentObserver() {
        if (null == sContentObserver) {
            // Handler on the main looper makes onChange run on the main thread, the same thread on
            // which GetPhotoTask.onPostExecute writes the caches.
            sContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    // forcely update photo next time
                    ContactsPhotoManager.log("PhotoCache: clear cache");
                    if (null != sPhotoCache) {
                        sPhotoCache.evictAll();
                    }
                }
            };
            ContentResolver cr = JApplication.sContext.getContentResolver();
            cr.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, sContentObserver);
        }
    }

    /**
     * contactIdOrNumber must be a Long contact id or a String number (see the GetPhotoTask
     * constructor). Without permission the view gets the default at once and is not reloaded when
     * permission arrives; the callback only registers the observer.
     */
    public static <T> void setupContactAvatar(T contactIdOrNumber, final ImageView imageView, final int defaultAvatarId) {
        if (!MtcContactsPrivacy.isAuthorized(JApplication.sContext)) {
            // The callback field is never reset after it unregisters itself, so it is registered
            // at most once per process.
            if (null == sMtcContactsPrivacyCallback) {
                sMtcContactsPrivacyCallback = new MtcContactsPrivacy.Callback() {
                    @Override
                    public void mtcContactsPrivacyAutorized() {
                        registerContentObserver();
                        MtcContactsPrivacy.unregisterCallback(sMtcContactsPrivacyCallback);
                    }
                };
                MtcContactsPrivacy.registerCallback(sMtcContactsPrivacyCallback);
            }
            imageView.setImageResource(defaultAvatarId);
            return;
        }
        registerContentObserver();
        // Both tags are read back in the listener: the first detects a view rebound to another
        // contact before the load finished, and the second supplies the fallback resource.
        imageView.setTag(R.id.contact_avatar_image_view_tag, contactIdOrNumber);
        imageView.setTag(R.id.contact_avatar_default_image, defaultAvatarId);
        // A weak reference keeps a pending task from holding the view, for example when its screen
        // has been closed.
        final WeakReference<ImageView> weakImageView = new WeakReference<>(imageView);
        getContactPhoto(contactIdOrNumber, defaultAvatarId, new GetPhotoListener() {
            @Override
            public void onGotPhoto(Drawable drawable) {
                ImageView imageView = weakImageView.get();
                if (null != imageView) {
                    Object tag = imageView.getTag(R.id.contact_avatar_image_view_tag);
                    // Compares by identity, so only the very object passed in this call matches;
                    // any later setup on the same view replaces the tag and this result is
                    // dropped.
                    if (tag == contactIdOrNumber) {
                        if (null != drawable) {
                            imageView.setImageDrawable(drawable);
                        } else {
                            Integer drawableId = (Integer) (imageView.getTag(R.id.contact_avatar_default_image));
                            imageView.setImageResource(drawableId);
                        }
                    }
                }
            }
        });
    }

    /**
     * On a cache hit the listener runs synchronously on the caller's thread; on a miss it runs
     * later on the main thread. A null listener makes this do nothing.
     */
    private static <T> void getContactPhoto(T contactIdOrNumber, int defaultAvatarId, GetPhotoListener getPhotoListener) {
        if (null != getPhotoListener) {
            Drawable drawable = null;
            if (defaultAvatarId == DEFAULT_PHOTO_RES_ID) {
                drawable = getPhotoCache().get(contactIdOrNumber);
            } else {
                drawable = getGamePhotoCache().get(contactIdOrNumber);
            }
            if (null != drawable) {
                log("PhotoCache: hits for contact " + contactIdOrNumber);
                getPhotoListener.onGotPhoto(drawable);
            } else {
                // The parallel executor lets several avatars load at once instead of queuing
                // behind one another.
                AsyncTaskCompat.executeParallel(new GetPhotoTask<>(contactIdOrNumber, defaultAvatarId, getPhotoListener));
            }
        }
    }

    /**
     * Uncached: each call reads and decodes the photo again. The listener gets null when
     * permission is missing, the id is negative or the contact has no photo.
     */
    public static void getContactPhotoBitmap(long contactId, GetPhotoBitmapListener getPhotoBitmapListener) {
        if (null != getPhotoBitmapListener) {
            AsyncTaskCompat.executeParallel(new GetPhotoBitmapTask(contactId, getPhotoBitmapListener), new Void[0]);
        }
    }

    private static void log(String log) {
        MtcLog.log("ContactsPhotoManager", log);
    }

    private static PhotoCache getPhotoCache() {
        if (null == sPhotoCache) {
            ActivityManager activityMgr = (ActivityManager) JApplication.sContext.getSystemService(Context.ACTIVITY_SERVICE);
            // One sixteenth of the app's heap class in bytes; with a memory class of 64 MB this is
            // 64 * 1048576 / 16 = 4194304 bytes.
            sPhotoCache = new PhotoCache(activityMgr.getMemoryClass() * 1024 * 1024 / 16);
        }
        return sPhotoCache;
    }

    private static PhotoCache getGamePhotoCache() {
        if (null == sGamePhotoCache) {
            ActivityManager activityMgr = (ActivityManager) JApplication.sContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Same formula with its own budget, so the two caches together can hold up to one
            // eighth of the heap class.
            sGamePhotoCache = new PhotoCache(activityMgr.getMemoryClass() * 1024 * 1024 / 16);
        }
        return sGamePhotoCache;
    }

    private static class GetPhotoTask<T> extends AsyncTask<Object, Void, Drawable> {

        /**
         * Marks that no contact id is known; onPostExecute then skips the id key and getPhoto
         * returns null for it.
         */
        private static final long INVALID_ID = -1;

        private long mContactId = INVALID_ID;

        private String mNumber;

        private GetPhotoListener mGetPhotoListener;

        private  int mDefaultAvatarId;

        private boolean mIsGamePhoto;

        /**
         * A Long fills mContactId; any other argument makes the cast throw and is taken as a
         * String. A null argument throws while unboxing, leaving mContactId at INVALID_ID and
         * mNumber null, so the task ends with the default drawable.
         */
        GetPhotoTask(T contactIdOrNumber, int defaultAvatarId, GetPhotoListener getPhotoListener) {
            try {
                mContactId = (Long) contactIdOrNumber;
            } catch (Exception e) {
                mNumber = (String) contactIdOrNumber;
            }
            mGetPhotoListener = getPhotoListener;
            mDefaultAvatarId = defaultAvatarId;
            // Decides both which cache is read and written and which fallback drawable is used.
            mIsGamePhoto = mDefaultAvatarId != DEFAULT_PHOTO_RES_ID;
        }

        @Override
        protected Drawable doInBackground(Object... params) {
            Drawable result = null;
            // Number path: with no matching contact the fallback is returned without reading a
            // photo.
            if (null != mNumber) {
                ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(mNumber);
                if (null == contactInfo) {
                    if (mIsGamePhoto) {
                        return JApplication.sContext.getResources().getDrawable(mDefaultAvatarId);
                    }
                    return getDefaultDrawable();
                }
                // After resolving the number, sPhotoCache is checked by contact id, so a photo
                // cached earlier for that contact serves this number; sGamePhotoCache is checked
                // by number.
                mContactId = contactInfo.getId();
                if (mIsGamePhoto) {
                    result = getGamePhotoCache().get(mNumber);
                } else {
                    result = getPhotoCache().get(mContactId);
                }
                if (null != result) {
                    return result;
                }
            }
            // Reached for id requests and for numbers with no cached photo; getPhoto returns null
            // for a negative id or a missing photo.
            result = getPhoto(JApplication.sContext, mContactId);
            if (null == result) {
                if (mIsGamePhoto) {
                    result = JApplication.sContext.getResources().getDrawable(mDefaultAvatarId);
                } else {
                    result = getDefaultDrawable();
                }
            }
            return result;
        }

        private Drawable getDefaultDrawable() {
            if (null == sDefaultPhotoDrawable) {
                sDefaultPhotoDrawable = JApplication.sContext.getResources().getDrawable(DEFAULT_PHOTO_RES_ID);
            }
            return sDefaultPhotoDrawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // The caches only hold BitmapDrawables, so any other drawable goes to the listener
            // without being cached. A fallback that is a BitmapDrawable is cached like a photo.
            if (result instanceof BitmapDrawable) {
                log("PhotoCache: new cache for contactId: " + mContactId);
                if (mIsGamePhoto) {
                    if (null != mNumber) {
                        getGamePhotoCache().put(mNumber, (BitmapDrawable)result);
                    }
                } else {
                    // sPhotoCache stores the result under both the id and the number, so either
                    // kind of later request hits; sGamePhotoCache stores it only under the number.
                    if (INVALID_ID != mContactId) {
                        getPhotoCache().put(mContactId, (BitmapDrawable)result);
                    }
                    if (null != mNumber) {
                        getPhotoCache().put(mNumber, (BitmapDrawable)result);
                    }
                }
            }
            mGetPhotoListener.onGotPhoto(result);
        }
    }

    /**
     * Returns null without permission or for a negative id. The false argument asks the provider
     * for the thumbnail rather than the high-resolution photo, and below Ice Cream Sandwich
     * nothing is read.
     */
    private static BitmapDrawable getPhoto(Context context, long contactId) {
        if (!MtcContactsPrivacy.isAuthorized(context) || contactId < 0) {
            return null;
        }
        BitmapDrawable drawable = null;
        ContentResolver cr = context.getContentResolver();
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream in = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                in = ContactsContract.Contacts.openContactPhotoInputStream(cr, contactUri, false);
                if (null != in) {
                    drawable = new BitmapDrawable(context.getResources(), in);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Closing runs in its own try so the stream is released even when decoding threw.
        try {
            if (null != in) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Keys are Long ids or String numbers, and values are weighed in bytes against the maxSize
     * passed in.
     */
    private static class PhotoCache extends LruCache<Object, BitmapDrawable> implements MemorySensitive {

        private static int sInstanceCount = 0;

        /**
         * Creation order numbers the instances, so the two caches report distinct ids such as
         * PhotoCache0 and PhotoCache1.
         */
        private final int mInstanceIndex = sInstanceCount++;

        PhotoCache(int maxSize) {
            super(maxSize);
            MemoryHelper.registerMemorySensitive(this);
            log("PhotoCache: created: " + maxSize);
        }

        @Override
        protected int sizeOf(Object contactIdOrNumber, BitmapDrawable bitmapDrawable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (null != bitmap) {
                    int bytes = bitmap.getByteCount();
                    log("PhotoCache: sizeOf: " + bytes);
                    return bytes;
                }
            }
            return 1;
        }

        @Override
        public String getId() {
            return ("PhotoCache" + mInstanceIndex);
        }

        @Override
        public String getMemorySummary() {
            return ("size:" + size() + "/" + maxSize() + ", info:" + toString());
        }

    }

    private static MtcContactsPrivacy.Callback sMtcContactsPrivacyCallback;

    public interface GetPhotoListener {
        void onGotPhoto(Drawable drawable);
    }

    /**
     * Same lookup as getPhoto but decodes a raw Bitmap; decodeStream gives null for data it cannot
     * decode.
     */
    private static Bitmap getPhotoBitmap(Context context, long contactId) {
        if (!MtcContactsPrivacy.isAuthorized(context) || contactId < 0) {
            return null;
        }
        Bitmap bitmap = null;
        ContentResolver cr = context.getContentResolver();
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream in = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                in = ContactsContract.Contacts.openContactPhotoInputStream(cr, contactUri, false);
                if (null != in) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (null != in) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Nothing here touches the caches; each run decodes again and hands the Bitmap to the listener
     * on the main thread.
     */
    private static class GetPhotoBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        private final long mContactId;

        private final GetPhotoBitmapListener mListener;

        GetPhotoBitmapTask(long contactId, GetPhotoBitmapListener listener) {
            mContactId = contactId;
            mListener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return getPhotoBitmap(JApplication.sContext, mContactId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mListener.onGotPhotoBitmap(bitmap);
        }

    }

    public interface GetPhotoBitmapListener {

        void onGotPhotoBitmap(Bitmap bitmap);

    }

}
