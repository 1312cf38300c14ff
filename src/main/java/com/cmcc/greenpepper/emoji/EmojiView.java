/*
 * Shows a paged emoji keyboard: a ViewPager with an InkPageIndicator and a delete image, all
 * inflated from one layout. At construction, four grid pages are built once from EmojiCodeUtil and
 * then reused by the pager adapter. Tapping a cell turns its code point into a String and passes
 * it to the item listener. Tapping the delete image calls the delete listener. Both listeners are
 * read at click time, so they can be set at any point after construction.
 */
package com.cmcc.greenpepper.emoji;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.fun.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends FrameLayout{
    private String TAG =EmojiView.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageView ivEmojiDel;
    private InkPageIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Page views in pager order: emoticons, map symbols, pictographs, transport. The adapter
     * attaches and detaches these same instances and never creates new ones.
     */
    private ArrayList<View> mData =new ArrayList<>();
    /**
     * Column count of each page's grid.
     */
    private static final int MAX_CLUM =7;
    private OnItemClickListener onItemClickListener;
    private OnDeleateListener onDeleateListener;

    public EmojiView(@NonNull Context context){
        super(context);
        mContext =context;
        initView();
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        mContext =context;
        initView();

    }

    /**
     * The lookups must come before initData, because it uses mViewPager and mIndicator. The layout
     * is inflated with a null parent and then added by hand.
     */
    private void initView(){
        mInflater =LayoutInflater.from(mContext);
        View view =mInflater.inflate(R.layout.widget_chat_emoji_view, null);
        mViewPager =(ViewPager) view.findViewById(R.id.viewpage_emoji);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mIndicator =(InkPageIndicator) view.findViewById(R.id.indicator);
        ivEmojiDel =(ImageView) view.findViewById(R.id.iv_emoji_del);
        // The null check lets taps before a listener is registered do nothing.
        ivEmojiDel.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view){
                if(onDeleateListener !=null){
                    onDeleateListener.OnDelete(view);
                }
            }
        });
        addView(view);
        initData();
    }

    private void initData(){
        mData.add(newPageView(mContext, EmojiCodeUtil.allEmoticons()));
        mData.add(newPageView(mContext, EmojiCodeUtil.allMapSymbols()));
        mData.add(newPageView(mContext, EmojiCodeUtil.allPictographs()));
        mData.add(newPageView(mContext, EmojiCodeUtil.allTransport()));
        // Each page is keyed by its own view object, so isViewFromObject is a plain identity
        // check.
        mViewPager.setAdapter(new PagerAdapter(){
            @Override
            public int getCount(){
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object){
                return view ==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position){
                container.addView(mData.get(position));
                return mData.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object){
                // Only detaches the view; it stays in mData so it can be added again when the user
                // pages back.
                container.removeView(mData.get(position));
            }
        });
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * The parameters hide the fields: here mData is the list of Emoji for a single page, not the
     * list of pages.
     */
    private View newPageView(Context mContext, List<Emoji> mData){
        RecyclerView mRecyclerView =new RecyclerView(mContext);
        ViewGroup.LayoutParams params =new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, MAX_CLUM));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // All four RecyclerViews share one decoration instance. The field initializer has already
        // run before the constructor body calls initView, so it is not null here.
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(new EmojiAdapter(mContext, mData));
        return mRecyclerView;
    }

    /**
     * After the normal FrameLayout measure, the children are measured once more with the same
     * specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener =onItemClickListener;
    }

    public void  setOnDeleateListener(OnDeleateListener listener){
        this.onDeleateListener =listener;
    }

    /**
     * Adds 16 px on each side of every cell, so two neighbouring cells end up 32 px apart.
     */
    private RecyclerView.ItemDecoration itemDecoration =new RecyclerView.ItemDecoration(){
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top =16;
            outRect.bottom =16;
            outRect.left =16;
            outRect.right =16;
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder{
        private Button btnEmoji;

        public ViewHolder(View view){
            super(view);
            btnEmoji =(Button) view.findViewById(R.id.tv_emoji_item);
        }
    }

    /**
     * Declared with the raw Adapter type, so onBindViewHolder has to cast the holder to
     * ViewHolder.
     */
    public class EmojiAdapter extends RecyclerView.Adapter{
        private List<Emoji> mList;
        private Context mContext;

        public EmojiAdapter(Context ctx, List<Emoji> mData){
            mContext =ctx;
            mList =mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View view =LayoutInflater.from(mContext).inflate(R.layout.item_emoji_view, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            ViewHolder viewHolder =(ViewHolder) holder;
            Emoji emoji =mList.get(position);
            // All the code points used are above 0xFFFF, so toChars returns a surrogate pair; for
            // example, 0x1F600 becomes a two-char String.
            final String emojiString =new String(Character.toChars(emoji.getUniCode()));
            viewHolder.btnEmoji.setText(emojiString);
            // A new listener is made on each bind so that it captures the String of the cell's
            // current position, not the one from a recycled earlier bind.
            viewHolder.btnEmoji.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View view){
                    if(onItemClickListener !=null){
                        onItemClickListener.onClick(view, emojiString);
                    }
                }
            });
        }

        @Override
        public int getItemCount(){
            return mList.size();
        }

        @Override
        public long getItemId(int position){
            return position;
        }
    }

    /**
     * Receives the tapped button and the emoji text built from its code point.
     */
    public interface OnItemClickListener{
        void onClick(View view, String emoji);
    }

    /**
     * Called with the delete image view when it is tapped.
     */
    public interface OnDeleateListener{
        void OnDelete(View delete);
    }
}
