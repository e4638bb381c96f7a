/*
 * A FrameLayout that cycles through adapter items by animating two child item views in turn.
 * setAdapter inflates one item view per delegate view type into viewCache, binds position 0 and
 * posts a StartFlipRunnable. The handler turns START_FLIPPING into flipIn and FLIP into flipOut.
 * flipOut plays the out-animation on previousView with an OutAnimationListener. flipIn rebinds
 * currentView and plays the in-animation, and that animation's listener schedules the next FLIP
 * after interval. onDetachedFromWindow clears isRunning and the queued messages, which stops that
 * chain.
 */
package com.lorvavel.vitiaz.weather.function.news.view.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.R.styleable;

import marqueeadapter.ItemClickListener;
import marqueeadapter.ItemHolder;
import marqueeadapter.ItemViewDelegate;
import marqueeadapter.MarqueeAdapter;
import marqueeflip.OutAnimationListener;
import marqueeflip.StartFlipRunnable;

/**
 * 新闻跑马灯
 */
public class MarqueeView extends FrameLayout {
    /**
     * Handler message codes: START_FLIPPING runs flipIn and FLIP runs flipOut.
     * MarqueeAnimationListener also removes and re-sends FLIP.
     */
    static final int START_FLIPPING = 1;
    static final int FLIP = 2;
    public Context context;

    /**  控件分层： FrameLayout——》 上一条和下一条两个子 View */

    public MarqueeAdapter adapter;
    public int currentPosition; //新闻条目(数组)的下标
    /**
     * previousView和currentView两个View 轮播切换, 一个隐藏，另一个显示
     */
    public View previousView;
    public View currentView;   //当前新闻的View

    public int interval = 2000; // 两则新闻之间的间隔   2s
    public boolean hasAnimDuration = false; // 是否有设置动画时长
    public int animDuration = 300;          // 动画时长       0.3s
    public int gravity = Gravity.CENTER;    // MarqueeView中的gravity
    public int direction = 0;               // MarqueeView中的动画方向   0:从下到上
    public boolean hasDirection = false;
    @AnimRes
    public int inAnimRes = R.anim.anim_bottom_in; //进入屏幕动画: 从底部进入
    @AnimRes
    public int outAnimRes = R.anim.anim_top_out; //退出屏幕动画: 向上退出
    public FlipListener flipListener;

    /**
     * Filled only by setAdapter. getItemView passes the cached view for a type to adapter.getView
     * as convertView, so an item is bound into one of the views already added as children.
     */
    public SparseArray<View> viewCache; // key为itemView的ViewType, value为itemView

    /**
     * Starts true and is cleared on detach. MarqueeAnimationListener schedules the next FLIP only
     * while it is true.
     */
    public boolean isRunning = true;

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the view, so
     * flipIn and flipOut run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_FLIPPING:
                    flipIn(MarqueeView.this);
                    break;
                case FLIP:
                    flipOut(MarqueeView.this);
                    break;
            }
        }
    };


    /**
     * A null adapter is ignored, and the previous adapter and children stay in place.
     */
    public void setAdapter(MarqueeAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        currentPosition = 0;

        // Stops the running animation and drops the old children before the views for the new
        // adapter are built.
        clearAnimation();

        removeAllViews();


        SparseArrayCompat delegates = (SparseArrayCompat) adapter.delegateManager.delegates;
        // viewTypeCount is never below 1, so this branch always runs. With zero delegates the loop
        // adds no child and viewCache ends up empty, so the later lookup passes a null
        // convertView.
        int viewTypeCount = delegates.size() > 0 ? delegates.size() : 1;
        if (viewTypeCount >= 1) {
            viewCache.clear();
            int size = delegates.size();
            SparseArrayCompat<View> viewTypeArray = new SparseArrayCompat<>();
            // 每种ViewType创建一个itemView
            for (int index = 0; index < size; index++) {
                ((ItemViewDelegate) delegates.valueAt(index)).getLayoutId();
                // Inflated with attachToRoot false so that the loop below can add it with its own
                // MATCH_PARENT/WRAP_CONTENT params and gravity.
                View itemView = LayoutInflater.from(adapter.context).inflate(R.layout.item_marquee_news_view, this, false);
                ItemHolder holder = new ItemHolder(adapter.context, itemView, -1);
                itemView.setOnClickListener(new ItemClickListener(adapter, holder));
                viewTypeArray.put(delegates.keyAt(index), itemView);
            }
            int currentViewType = adapter.getItemViewType(currentPosition);
            for (int key = 0; key < viewTypeArray.size(); key++) {
                int viewType = viewTypeArray.keyAt(key);
                View rootView = viewTypeArray.valueAt(key);
                viewCache.put(viewType, rootView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = gravity;
                // 设置gravity: 对MarqueeView中的子view生效, 使用Gravity类的常量值
                addView(rootView, params);
                // Only the view whose type matches position 0 is visible. INVISIBLE keeps the
                // others in layout, unlike GONE.
                if(viewType == currentViewType){
                    rootView.setVisibility(VISIBLE);
                }else{
                    rootView.setVisibility(INVISIBLE);
                }
            }
        }

        int nextViewType = adapter.getItemViewType(currentPosition);
        View nextView = viewCache.get(nextViewType);
        // Both references start on the same bound view. flipIn copies currentView into
        // previousView before rebinding.
        previousView = currentView = adapter.getView(currentPosition, nextView, this);  // 更新currentView的显示内容
        this.post(new StartFlipRunnable(this));  // 布局完成后启动轮播
    }

    /**
     * A direction outside 0–3 leaves inAnimRes and outAnimRes unchanged.
     */
    public final void applyDirection() {
        switch (direction) {
            case 0: //Bottom to Top
                inAnimRes = R.anim.anim_bottom_in;
                outAnimRes = R.anim.anim_top_out;
                break;
            case 1: //Top to Bottom
                inAnimRes = R.anim.anim_top_in;
                outAnimRes = R.anim.anim_bottom_out;
                break;
            case 2: //Right to Left
                inAnimRes = R.anim.anim_right_in;
                outAnimRes = R.anim.anim_left_out;
                break;
            case 3: //Left to Right
                inAnimRes = R.anim.anim_left_in;
                outAnimRes = R.anim.anim_right_out;
                break;
        }
    }

    /**
     * 用于修改设置
     *
     * @param direction 动画方向 [0, 1, 2, 3]
     */
    public void setDirection(int direction) {
        // getInAnimation and getOutAnimation reload their resources on every flip, so the new
        // direction applies from the next flip.
        this.direction = direction;
        applyDirection();
    }

    public void setInterval(int interval) {
        // Read when MarqueeAnimationListener schedules the next FLIP, so it changes the delay from
        // the next scheduling on.
        this.interval = interval;
    }

    public void setAnimDuration(int animDuration) {
        // setAnimationDuration applies this only when hasAnimDuration is true, and hasAnimDuration
        // is set only from the XML attribute in the constructor.
        this.animDuration = animDuration;
    }

    public void setGravity(int gravity) {
        // Read only while setAdapter builds the children's layout params, so it must be set before
        // setAdapter to take effect.
        this.gravity = gravity;
    }

    public void setIFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /**
     * onFlipStart fires when the in-animation starts and onFlipEnd when it ends, both from
     * MarqueeAnimationListener.
     */
    public interface FlipListener {
        void onFlipStart();

        void onFlipEnd();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewCache = new SparseArray<>();

        // The attribute indices are used as 0 for duration, 1 for direction, 2 for gravity and 3
        // for interval.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.fourStyleAttrs, 0, 0);

        // 两则新闻之间的间隔
        interval = typedArray.getInteger(3, interval);

        hasAnimDuration = typedArray.hasValue(0);  //是否有设置动画时长
        animDuration = typedArray.getInteger(0, animDuration); //动画时长: 0.3s
        // 对齐方式: 0 居左, 1 居中, 2 居右
        int tempGravity = typedArray.getInt(2, 1);
        switch (tempGravity) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                break;
        }

        hasDirection = typedArray.hasValue(1);
        direction = typedArray.getInt(1, direction);
        // When the direction attribute is absent, this falls back to bottom-in and top-out, the
        // same as the field initialisers.
        if (hasDirection) {
            applyDirection();
        } else {//默认采用该动画
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }

        typedArray.recycle();
    }


    /**
     * Returns the data item at currentPosition, or the first item if the position is out of range.
     * For example, with 3 items and currentPosition 3 it returns item 0. With no adapter or an
     * empty list it returns null.
     */
    public Object getFocusData() {
        Object data;
        if (adapter != null && adapter.dataList != null && adapter.dataList.size() > 0) {
            int position = currentPosition;
            if (position >= adapter.dataList.size()) {
                position = 0;
            }
            data = adapter.dataList.get(position);
        } else {
            data = null;
        }
        return data;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        isRunning = false;
        if (handler != null) {
            handler.removeMessages(START_FLIPPING);
            handler.removeMessages(FLIP);
        }
    }



    /**
     * 切换到当前位置的新闻: 更新currentView并播放进入动画
     *
     * @param flipper 要切换的MarqueeView
     */
    public static void flipIn(MarqueeView flipper) {
        // Shifts the shown view into previousView, then binds the item at currentPosition into the
        // cached view for its type.
        flipper.previousView = flipper.currentView; //flipper.currentView: 当前新闻的View
        flipper.currentView = flipper.getItemView(flipper.currentPosition);
        Animation inAnim = flipper.getInAnimation();//进入动画
        // A fresh listener is attached to each newly loaded animation, and it drives visibility
        // and the next FLIP.
        inAnim.setAnimationListener(new MarqueeAnimationListener(flipper));  //inAnimation
        flipper.currentView.startAnimation(inAnim);  //对更新后的currentView播放进入动画
    }

    /**
     * 对previousView播放退出动画
     *
     * @param flipper MarqueeView: 两个View，内容(上、下一条) + 轮播动画
     */
    public static void flipOut(MarqueeView flipper) {
        // Requires previousView to be non-null, which holds only after setAdapter has bound a
        // view.
        Animation outAnimation = flipper.getOutAnimation();
        outAnimation.setAnimationListener(new OutAnimationListener(flipper));
        flipper.previousView.startAnimation(outAnimation);
    }

    /**
     * 切换上、下一条时， 获取轮播效果动画进入动画
     *
     * @return  进入动画
     */
    @NonNull
    private Animation getInAnimation() {
        // A new Animation is loaded on each flip so that changes to direction and duration take
        // effect. fillAfter keeps the last frame once it ends.
        Animation inAnim = AnimationUtils.loadAnimation(context, inAnimRes);
        setAnimationDuration(inAnim);
        inAnim.setFillAfter(true);  //保持动画最后一帧
        return inAnim;
    }

    @NonNull
    private Animation getOutAnimation() {
        Animation outAnim = AnimationUtils.loadAnimation(context, outAnimRes);
        outAnim.setFillAfter(true);
        setAnimationDuration(outAnim);
        return outAnim;
    }

    /**
     * Without the XML duration attribute, the animation keeps the duration defined in its
     * resource.
     */
    private void setAnimationDuration(Animation animation) {
        if (hasAnimDuration) {
            animation.setDuration(animDuration);
        }
    }

    public final View getItemView(int position) {
        // The position is mapped to a view type, and the adapter binds into the cached view for
        // that type, or receives null if that type is not cached.
        int viewType = adapter.getItemViewType(position);
        View convertView = viewCache.get(viewType);
        View itemView = adapter.getView(position, convertView, this);
        return itemView;
    }
}
