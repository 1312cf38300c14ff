/*
 * Shows the result screen after a two-player game: both scores of this game, a win, lose or tie
 * label, and a ranking of my best score against friends' best scores. onCreate registers a score
 * listener on the ScoreManager for the game id and calls loadData, which puts my local record in
 * mBeans, counts the stored friends in mFriendSize and requests records for me, the peer and each
 * friend. Each reply arrives in mScoreListener, which adds friend records to mBeans; once mBeans
 * holds one entry per expected friend plus mine, the list is sorted, my rank is shown and the
 * adapter is filled. onNewIntent runs loadData again, and onDestroy removes the listener and
 * closes the Realm instance.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.game.AvatarUtil;
import com.zenrimex.cyvabex.game.score.ScoreListenerAdapter;
import com.zenrimex.cyvabex.game.score.ScoreManager;
import com.zenrimex.cyvabex.game.score.model.RankingBean;
import com.zenrimex.cyvabex.game.score.model.RecordBean;
import com.zenrimex.cyvabex.invitation.InvitationUtils;
import com.zenrimex.cyvabex.model.TypefaceManager;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameRankingActivity extends BaseActionBarActivity {

    /**
     * Intent extra keys written by showGameRankingActivity and read back in loadData and isVideo.
     */
    private static final String EXTRA_GAME_SCORE_MY = "my_score";
    private static final String EXTRA_GAME_SCORE_PEER = "peer_score";
    private static final String EXTRA_USER_URI_PEER = "peer_user_uri";
    private static final String EXTRA_GAME_ID = "game_id";
    private static final String EXTRA_IS_VIDEO = "is_video";

    /**
     * Rank text color for the fourth place and below; SPECIAL_COLORS holds the colors for ranks 1
     * to 3 by zero-based index, used both for my rank in the header and for each list row.
     */
    private static final int OTHER_COLOR = 0xfff47b00;
    private static final int[] SPECIAL_COLORS =
            new int[]{0xffffea3a, 0xfff8cd1c, 0xffff9700};

    private RankingAdapter mRankingAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter also queries it to resolve the name
     * and avatar of each bound row.
     */
    private Realm mRealm;
    /**
     * True when the peer matches a stored friend; only then is the peer's record added to the
     * ranking.
     */
    private boolean mIsFriend;
    /**
     * Generation counter, incremented by resetData and stored as the tag of mRanking; onGetRecord
     * returns early when the two differ.
     */
    private int mTagIndex;
    /**
     * Number of friend records expected for this load; it starts at the stored friend count and
     * drops for friends without a default URI and for failed lookups.
     */
    private int mFriendSize;

    private ScoreManager mScoreManager;
    /**
     * My entry in mBeans, seeded with the score from the intent and updated with the server's max
     * score when my record arrives.
     */
    private RecordBean mMyRecordBean;
    /**
     * Ranking entries: mine plus each friend record received; after updateData the adapter holds
     * this same list object.
     */
    private ArrayList<RecordBean> mBeans = new ArrayList<>();

    private ImageView mAvatar;
    private ImageView mAvatarMe;
    private ImageView mAvatarPeer;
    private TextView mName;
    private TextView mRanking;
    private TextView mGameScoreMyMax;
    private TextView mGameScorePeerMax;
    private TextView mTotalScore;
    private TextView mGameResultLabel;
    private TextView mAddMoreFriendText;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private String mPeerUri;

    private Typeface mTypefaceZaoZi;
    private Typeface mTypefaceCandara;
    private Typeface mTypefaceRobotoRegular;
    private Typeface mTypefaceRobotoBold;
    private Typeface mTypefaceRobotoThin;

    /**
     * Starts the screen with both scores, the peer URI, the game id that selects the ScoreManager,
     * and a video flag that only chooses the tracking label when sharing.
     */
    public static void showGameRankingActivity(Context ctx, String peerUserUri, int myScore,
                                               int peerScore, String gameId, boolean isVideo) {
        Intent intent = new Intent(ctx, GameRankingActivity.class);
        intent.putExtra(GameRankingActivity.EXTRA_GAME_SCORE_MY, myScore);
        intent.putExtra(GameRankingActivity.EXTRA_GAME_SCORE_PEER, peerScore);
        intent.putExtra(GameRankingActivity.EXTRA_USER_URI_PEER, peerUserUri);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        ctx.startActivity(intent);
    }

    private ScoreListenerAdapter mScoreListener = new ScoreListenerAdapter() {
        @Override
        public void onGetRecord(boolean result, boolean isSelf, RecordBean recordBean, String uri) {
            Integer tag = (Integer) mRanking.getTag();
            if (tag != mTagIndex) {
                return;
            }
            // A failed friend lookup shrinks the expected count and still reaches the completion
            // check, so the list is shown. A failed self lookup, or one for a peer who is not a
            // friend, was never counted in mFriendSize, so nothing is subtracted. My entry stays
            // in the list with the local score.
            if (!result) {
                if (!isSelf && (!uri.equals(mPeerUri) || mIsFriend)) {
                    mFriendSize--;
                }
            } else if (isSelf) {
                // My bean is already in mBeans, so only its score changes; the header shows it
                // formatted, e.g. 150000 as 150K.
                mMyRecordBean.setMaxScore(recordBean.getMaxScore());
                mTotalScore.setText(formatScore(recordBean.getMaxScore()));
            } else if (recordBean.getUserId().equals(mPeerUri)) {
                if (mIsFriend) {
                    mBeans.add(recordBean);
                }
            } else {
                mBeans.add(recordBean);
            }

            // Completion test: mine plus one record per expected friend. Example: 3 stored
            // friends, one without a default URI, give mFriendSize 2, so the list is shown when
            // mBeans reaches 3. With no friends, the first callback of any kind already meets it.
            // The test runs after every callback, so a later reply, such as my own record arriving
            // after all friends, sorts and redraws again with the new score.
            if (mBeans.size() == mFriendSize + 1) {
                // Sorts by max score, highest first; on a tie where o1 is my entry the result is
                // forced negative, so me at 40 and a friend at 40 puts me at index 0.
                Collections.sort(mBeans, new Comparator<RecordBean>() {
                    @Override
                    public int compare(RecordBean o1, RecordBean o2) {
                        int i = o2.getMaxScore() - o1.getMaxScore();
                        if (i == 0 && mMyRecordBean.getUserId().equals(o1.getUserId())) {
                            i = -1;
                        }
                        return i;
                    }
                });
                // My zero-based position picks the header color: indexes 0 to 2 use SPECIAL_COLORS
                // and any later one uses OTHER_COLOR; index 4 shows as #5.
                int index = mBeans.indexOf(mMyRecordBean);
                if (index < SPECIAL_COLORS.length) {
                    mRanking.setTextColor(SPECIAL_COLORS[index]);
                } else {
                    mRanking.setTextColor(OTHER_COLOR);
                }
                mRanking.setText("#" + (index + 1));
                mRankingAdapter.updateData(mBeans);

                // Sharing is offered only once the ranking is complete, since screenshot scrolls
                // this list to my row.
                if (mMyRecordBean != null) {
                    findViewById(R.id.share).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onGetRanking(boolean result, List<RankingBean> rankingBeanList) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_ranking);
        mRealm = RealmHelper.getInstance();
        String gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        mScoreManager = ScoreManager.getInstance(gameId);
        // The listener is registered before loadData sends any request, so no reply is missed;
        // onDestroy removes it again.
        mScoreManager.addScoreListener(mScoreListener);
        initTypeFace();
        initViews();
        loadData(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the screen returns to fullscreen when the activity comes
        // back.
        hideSystemUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new game result reuses this instance; loadData resets the views and bumps the
        // generation before requesting records again.
        loadData(intent);
    }

    private void hideSystemUI() {
        // The immersive flag exists only from KitKat on; older versions keep the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void initTypeFace() {
        mTypefaceZaoZi = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface
                .TYPEFACE_ZAOZIGONGFANG);
        mTypefaceCandara = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface
                .TYPEFACE_CANDARA);
        mTypefaceRobotoRegular = TypefaceManager.getTypeface(TypefaceManager
                .SupportedTypeface.TYPEFACE_ROBOTO_REGULAR);
        mTypefaceRobotoBold = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface
                .TYPEFACE_ROBOTO_BOLD);
        mTypefaceRobotoThin = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface
                .TYPEFACE_ROBOTO_THIN);
    }

    private void initViews() {
        mAddMoreFriendText = (TextView) findViewById(R.id.add_more_friend_text);
        mRanking = (TextView) findViewById(R.id.ranking);
        mRanking.setTypeface(mTypefaceCandara);
        mGameResultLabel = (TextView) findViewById(R.id.result_label);
        mGameResultLabel.setTypeface(mTypefaceRobotoBold);

        mGameScoreMyMax = (TextView) findViewById(R.id.game_score_my_max);
        mGameScoreMyMax.setTypeface(mTypefaceZaoZi);
        mGameScorePeerMax = (TextView) findViewById(R.id.game_score_peer_max);
        mGameScorePeerMax.setTypeface(mTypefaceZaoZi);

        TextView gameScoreColon = (TextView) findViewById(R.id.game_score_colon);
        gameScoreColon.setTypeface(mTypefaceZaoZi);

        mTotalScore = (TextView) findViewById(R.id.total_score);
        mTotalScore.setTypeface(mTypefaceZaoZi);

        mAvatarMe = (ImageView) findViewById(R.id.avatar_me);
        mAvatarPeer = (ImageView) findViewById(R.id.avatar_peer);
        mAvatar = (ImageView) findViewById(R.id.avatar);

        mRecyclerView = (RecyclerView) findViewById(R.id.ranking_list);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRankingAdapter = new RankingAdapter(this);
        mRecyclerView.setAdapter(mRankingAdapter);

        findViewById(R.id.share_facebook).setVisibility(View.GONE);

        mName = (TextView) findViewById(R.id.name);
        // The display name is the cached profile nickname or, when that is missing or empty, the
        // user id part of my account URI.
        ProfileBean cachedProfile = ProfileManager.getInstance().getCachedProfile();
        String name = cachedProfile != null ? cachedProfile.getNickname() : null;
        if (TextUtils.isEmpty(name)) {
            String myUri = MtcUeDb.Mtc_UeDbGetAccountId();
            name = MtcUser.Mtc_UserGetId(myUri);
        }
        mName.setText(name);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void loadData(Intent intent) {
        // Must run first: it clears mBeans and bumps mTagIndex, so this load's counting starts
        // from an empty list.
        resetData();
        int myScore = intent.getIntExtra(GameRankingActivity.EXTRA_GAME_SCORE_MY, 0);
        int peerScore = intent.getIntExtra(GameRankingActivity.EXTRA_GAME_SCORE_PEER, 0);

        // my score.
        String myUri = MtcUeDb.Mtc_UeDbGetAccountId();
        mMyRecordBean = new RecordBean();
        mMyRecordBean.setUserId(myUri);
        String gameId = mScoreManager.getGameId();
        mMyRecordBean.setGameId(gameId);
        mMyRecordBean.setMaxScore(myScore);
        mBeans.add(mMyRecordBean);

        // peer score.
        mPeerUri = intent.getStringExtra(GameRankingActivity.EXTRA_USER_URI_PEER);
        // A missing peer URI becomes empty, so the equals checks in the listener and adapter never
        // get null.
        mPeerUri = mPeerUri == null ? "" : mPeerUri;

        // friends.
        RealmResults<ServerFriend> friends = mRealm.where(ServerFriend.class).findAll();
        // Starts as the stored friend count; the loop below subtracts friends that have no default
        // URI.
        mFriendSize = friends.size();

        ServerFriend peer = friends.where()
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(mPeerUri))
                .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(mPeerUri))
                .findFirst();
        // Set when the peer's account type and id match a stored friend, cleared otherwise.
        mIsFriend = peer != null;

        // my score online.
        mScoreManager.getRecord();

        // peer score online
        mScoreManager.getOtherRecord(mPeerUri);

        // friend score online.
        for (ServerFriend friend : friends) {
            String friendUri = friend.getDefaultUri();
            if (TextUtils.isEmpty(friendUri)) {
                // A friend without a default URI can't be queried, so it leaves the expected
                // count.
                --mFriendSize;
            } else if (!friendUri.equals(mPeerUri)) {
                mScoreManager.getOtherRecord(friendUri);
            }
        }

        AvatarUtil.setAvatar(mAvatar, myUri);

        AvatarUtil.setAvatar(mAvatarMe, myUri);
        AvatarUtil.setAvatar(mAvatarPeer, mPeerUri);
        // Fills both scores and the result label from the intent values, independent of the server
        // replies.
        setGameScore(myScore, peerScore);
    }

    private void resetData() {
        mBeans.clear();
        // The pre-increment gives each load a new tag: 1 on the first load, 2 after onNewIntent,
        // and so on.
        mRanking.setTag(++mTagIndex);
        mTotalScore.setText("");
        mRanking.setText("");
        mGameScoreMyMax.setText("");
        mGameScorePeerMax.setText("");
        mGameResultLabel.setText("");
        // Progress stays visible and the list hidden until updateData runs for this load.
        mProgressBar.setVisibility(View.VISIBLE);
        mAddMoreFriendText.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
    }

    private void setGameScore(int myScore, int peerScore) {
        mGameScoreMyMax.setText(String.valueOf(myScore));
        mGameScorePeerMax.setText(String.valueOf(peerScore));

        // Compares this game's scores only, not the stored max scores.
        if (myScore > peerScore) {
            mGameResultLabel.setText(R.string.game_result_label_won);
        } else if (myScore < peerScore) {
            mGameResultLabel.setText(R.string.game_result_label_lost);
        } else {
            mGameResultLabel.setText(R.string.game_result_label_tie);
        }
    }

    private String formatScore(int score) {
        // Scores of 100000 or more are shown in thousands using integer division: 123456 becomes
        // 123K, while 99999 stays as it is.
        return score >= 100000 ? score / 1000 + "K" : String.valueOf(score);
    }

    /**
     * Masks a number by keeping at most its first 8 characters before the last six, replacing the
     * next four with ****, and keeping the last two. Example: 12345678901 (length 11) keeps 12345,
     * drops 6789 and gives 12345****01; 12345 gives ****45; null or a single character gives ****.
     */
    private String formatPhone(String phone) {
        String s;
        if (phone == null || phone.length() < 2) {
            s = "****";
        } else {
            int length = phone.length();
            String endPhone = phone.substring(length - 2);
            String frontPhone = "";
            if (length > 6) {
                String remainderPhone = phone.substring(0, length - 6);
                if (remainderPhone.length() >= 8) {
                    frontPhone = remainderPhone.substring(0, 8);
                } else {
                    frontPhone = remainderPhone.substring(0, remainderPhone.length());
                }
            }
            s = frontPhone + "****" + endPhone;
        }
        return s;
    }

    public void onQuit(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before clearing the field stops further replies from reaching this
        // activity.
        mScoreManager.removeScoreListener(mScoreListener);
        mScoreManager = null;
        // Closes the Realm opened in onCreate; after this the adapter can no longer query friends.
        mRealm.close();
        super.onDestroy();
    }

    /**
     * Shares only when my record exists and the screenshot succeeded; the tracking calls run only
     * after a share attempt.
     */
    public void onShareWechat(View view) {
        if (mMyRecordBean != null) {
            Bitmap bitmap = screenshot(view);
            if (bitmap != null) {
                InvitationUtils.onShareImageViaWeChat(this, true, bitmap);
                trackEvent("game_share_rank_to_moments", null);
                Tracker.trackShare(this, isVideo() ? "video_game" : "voice_game");
                Tracker.trackShareOrInvitePlatform(this, "sns_share_moments");
            }
        }
    }

    /**
     * Uses the same guards as onShareWechat and records the share with the facebook platform
     * label.
     */
    public void onShareFaceBook(View view) {
        if (mMyRecordBean != null) {
            Bitmap bitmap = screenshot(view);
            if (bitmap != null) {
                trackEvent("game_share_rank_to_facebook", null);
                Tracker.trackShare(this, isVideo() ? "video_game" : "voice_game");
                Tracker.trackShareOrInvitePlatform(this, "sns_share_facebook");
            }
        }
    }

    public Bitmap screenshot(View view) {
        // Scrolls so my row is fully visible before the capture. Example: my index 2, with rows 5
        // to 9 fully visible and 80 px rows, scrolls by -240 px; index 12 with the same view
        // scrolls by 240 px.
        int index = mBeans.indexOf(mMyRecordBean);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.game_ranking_item_height);
        int firstPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (index < firstPosition) {
            mRecyclerView.scrollBy(0, (index - firstPosition) * itemHeight);
        } else if (index > lastPosition) {
            mRecyclerView.scrollBy(0, (index - lastPosition) * itemHeight);
        }

        Bitmap bitmap;
        try {
            // The share buttons are hidden during the capture and shown again afterwards, so they
            // stay out of the image.
            findViewById(R.id.share).setVisibility(View.INVISIBLE);
            View rootView = view.getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            // The cached bitmap is copied as a mutable ARGB_8888 bitmap because the cache is
            // destroyed next and the watermark is drawn onto the copy.
            bitmap = rootView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            rootView.destroyDrawingCache();
            findViewById(R.id.share).setVisibility(View.VISIBLE);
            Bitmap waterprint = BitmapFactory.decodeResource(getResources(),
                    R.drawable.water_print);
            // The watermark is centered on the bottom edge: a 1080 px wide capture and a 200 px
            // wide mark give x = 440.
            int x = bitmap.getWidth() / 2 - waterprint.getWidth() / 2;
            int y = bitmap.getHeight() - waterprint.getHeight();
            new Canvas(bitmap).drawBitmap(waterprint, x, y, null);
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    private boolean isVideo() {
        // Read from the activity's intent; only chooses the tracking label for shares.
        return getIntent().getBooleanExtra(EXTRA_IS_VIDEO, false);
    }

    /**
     * Binds ranking rows from the list passed to updateData; a row's rank comes from its position,
     * so the list must already be sorted.
     */
    public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

        private List<RecordBean> mRecordBeanList;
        private Context mContext;

        private final int SHOW_ADD_FRIEND_TEXT_COUNT = 4;

        public RankingAdapter(Context context) {
            mContext = context;
            mRecordBeanList = new ArrayList<>();
        }

        @Override
        public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ranking_item,
                    parent, false);
            return new RankingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RankingViewHolder holder, int position) {
            RecordBean rankingBean = mRecordBeanList.get(position);
            String uri = rankingBean.getUserId();
            // My row uses the header name and my own avatar; other rows look up the friend in
            // Realm by the account type and id derived from the row's URI.
            if (mMyRecordBean.getUserId().equals(uri)) {
                holder.mName.setText(mName.getText());
                holder.mName.setTextColor(Color.WHITE);
                holder.mName.setTypeface(mTypefaceRobotoBold);
                AvatarUtil.setAvatar(holder.mAvatar, MtcUeDb.Mtc_UeDbGetAccountId());
            } else {
                ServerFriend friend = mRealm.where(ServerFriend.class)
                        .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                        .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                        .findFirst();
                // The peer's row is highlighted like mine; other friends get the thin typeface and
                // the muted name color.
                if (uri.equals(mPeerUri)) {
                    holder.mName.setTextColor(Color.WHITE);
                    holder.mName.setTypeface(mTypefaceRobotoBold);
                } else {
                    holder.mName.setTypeface(mTypefaceRobotoThin);
                    holder.mName.setTextColor(getResources().getColor(
                            R.color.game_ranking_name_color));
                }
                holder.mName.setText(friend.getName());
                setAvatar(friend, holder.mAvatar, uri);
            }
            holder.mRankingNumber.setText("#" + (position + 1));

            // Row colors follow the same scheme as the header rank: positions 0 to 2 get
            // SPECIAL_COLORS.
            if (position < SPECIAL_COLORS.length) {
                holder.mRankingNumber.setTextColor(SPECIAL_COLORS[position]);
            } else {
                holder.mRankingNumber.setTextColor(OTHER_COLOR);
            }

            holder.mGameScore.setText(formatScore(rankingBean.getMaxScore()));
        }

        /**
         * A friend with a phone account gets a background chosen by URI and their contact photo,
         * with a URI-based foreground as fallback; other friends get the generic avatar.
         */
        private void setAvatar(ServerFriend friend, ImageView imageView, String uri) {
            AccountInfo phoneAccount = friend.getPhoneAccount();
            if (phoneAccount != null) {
                imageView.setBackgroundResource(AvatarUtil.getBackgroundResId(uri));
                ContactsPhotoManager.setupContactAvatar(
                        phoneAccount.getAccountId(),
                        imageView,
                        AvatarUtil.getForegroundResId(uri));
            } else {
                AvatarUtil.setAvatar(imageView, uri);
            }
        }

        /**
         * Keeps the passed list itself rather than a copy, so when resetData clears mBeans, this
         * adapter's data is emptied too.
         */
        private void updateData(List<RecordBean> list) {
            mRecordBeanList = list;
            // With 4 entries or fewer, the add-friends hint appears; resetData hides it again on
            // the next load.
            if (list.size() <= SHOW_ADD_FRIEND_TEXT_COUNT) {
                mAddMoreFriendText.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            mProgressBar.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return mRecordBeanList.size();
        }

        class RankingViewHolder extends RecyclerView.ViewHolder {
            public TextView mName;
            public TextView mRankingNumber;
            public CircleImageView mAvatar;
            public TextView mGameScore;
            private ImageView mTopPlayerLogo;

            /**
             * Typefaces are set once per inflated row; onBindViewHolder changes only the name's
             * typeface per row.
             */
            public RankingViewHolder(View itemView) {
                super(itemView);
                mName = (TextView) itemView.findViewById(R.id.phone_number);
                mName.setTypeface(mTypefaceRobotoRegular);
                mRankingNumber = (TextView) itemView.findViewById(R.id.ranking);
                mRankingNumber.setTypeface(mTypefaceCandara);
                mAvatar = (CircleImageView) itemView.findViewById(R.id.avatar);
                mGameScore = (TextView) itemView.findViewById(R.id.score);
                mGameScore.setTypeface(mTypefaceZaoZi);
                mTopPlayerLogo = (ImageView) itemView.findViewById(R.id.top_play_logo);
            }
        }
    }
}
