/*
 * Lists ringtones in a RecyclerView fed by RingtoneAdapter and previews the tapped one with a
 * MediaPlayer on the ring stream. The options menu opens either the system ringtone picker or a
 * document picker for audio. onActivityResult turns the answer into a Uri, keeps a lasting read
 * grant for audio files where the provider allows it, and hands the Uri to the adapter as the
 * custom ringtone. mPlayer holds the preview, and stopPreview runs before each new preview, before
 * a picker opens and on pause.
 */
package com.zenrimex.cyvabex.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenrimex.cyvabex.common.BaseFragment;
import com.cyvabex.R;

/**
 * The ringtone list of RingtonesActivity: the bundled ringtones and, on top, a ringtone picked
 * from the phone or from music files. Tapping a row chooses it (through RingtoneAdapter and
 * MtcRing) and plays it once.
 */
public class RingtonesFragment extends BaseFragment implements RingtoneAdapter.OnItemClickListener {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_SYSTEM_RINGTONE = 1;
    private static final int REQUEST_MUSIC = 2;
    /** Ringtone types of RingtoneAdapter.setCustomRingtone: a system ringtone, an audio file. */
    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_MUSIC = 2;

    private RecyclerView mRecyclerView;
    private RingtoneAdapter mAdapter;
    /**
     * The preview being played, or null; only playPreview sets it and only stopPreview clears it.
     */
    private MediaPlayer mPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this onCreateOptionsMenu is not called and the pick items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ringtones, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.ringtone_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RingtoneAdapter(getContext());
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Row 0 is already in view, so only a later selection scrolls; a selection at 7 brings row
        // 7 into view.
        if (mAdapter.getSelectedPosition() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getSelectedPosition());
        }
        return view;
    }

    @Override
    public void onPause() {
        // Stops the sound once the page leaves the foreground.
        stopPreview();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Lets the adapter release what it holds when the views go.
        mAdapter.clean();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, boolean needVip) {
        if (needVip) {
            // Paid ringtones come with the upgrade, which is not part of this build.
            Toast.makeText(getContext(), R.string.screens_base_ringtone_plus, Toast.LENGTH_SHORT).show();
            return;
        }
        // The choice is made before the preview, so it stands even when the preview cannot play.
        mAdapter.setSelected(position);
        Ringtone ringtone = mAdapter.getItem(position);
        // A bundled ringtone is a named raw resource turned into an android.resource Uri; the
        // others carry their own Uri. A null Uri plays nothing.
        playPreview(ringtone.isRawFile() ? rawUri(ringtone.getRawFile()) : ringtone.getUri());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ringtones, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ringtone_pick_system) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
            // Hides the silent row, so the picker only offers real ringtones.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.screens_base_ringtone_system));
            pick(intent, REQUEST_SYSTEM_RINGTONE);
            return true;
        } else if (id == R.id.ringtone_pick_music) {
            // ACTION_OPEN_DOCUMENT returns a document Uri whose read grant can be made persistent
            // in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("audio/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            pick(intent, REQUEST_MUSIC);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void pick(Intent intent, int requestCode) {
        // Stops the preview first so it does not keep playing under the picker.
        stopPreview();
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.screens_base_ringtone_no_picker, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current ringtone as it is.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The system picker returns its choice in an extra, the document picker as the data Uri;
        // when either gives none, nothing changes.
        Uri uri = requestCode == REQUEST_SYSTEM_RINGTONE
                ? (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) : data.getData();
        if (uri == null) {
            return;
        }
        if (requestCode == REQUEST_MUSIC) {
            // Keeps the right to read the file after a restart, so the ringer can still play it.
            try {
                getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                // The provider gives no lasting grant: readable while this one lasts.
            }
        }
        mAdapter.setCustomRingtone(uri, requestCode == REQUEST_SYSTEM_RINGTONE ? TYPE_SYSTEM : TYPE_MUSIC);
        // Scrolls to the first row, where the list shows the custom ringtone.
        mRecyclerView.scrollToPosition(0);
    }

    private Uri rawUri(String rawFile) {
        Context context = getContext();
        // getIdentifier returns 0 when no raw resource has that name, which maps to null and so to
        // no preview.
        int resId = context.getResources().getIdentifier(rawFile, "raw", context.getPackageName());
        return resId == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Plays the ringtone once on the ring stream; a new tap stops the one before.
     */
    private void playPreview(Uri uri) {
        stopPreview();
        // stopPreview has already run, so a null Uri still silences the previous preview.
        if (uri == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
            // The stream type is set before prepare, since it only takes effect on a player that
            // is not yet prepared.
            player.setAudioStreamType(AudioManager.STREAM_RING);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player when playback ends, so mPlayer never keeps a finished
                    // player.
                    stopPreview();
                }
            });
            player.prepare();
            player.start();
            // Stored only after start succeeds; on any failure the local player is released and
            // mPlayer stays null.
            mPlayer = player;
        } catch (Exception e) {
            player.release();
        }
    }

    private void stopPreview() {
        if (mPlayer != null) {
            try {
                // stop can throw IllegalStateException in some player states; release must still
                // run and the field must still be cleared.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
