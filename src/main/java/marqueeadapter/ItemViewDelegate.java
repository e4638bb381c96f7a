package marqueeadapter;

import com.lorvavel.vitiaz.R;

/**
 * One kind of marquee item: fills the item view of its view type with the item shown.
 */
public interface ItemViewDelegate<T> {
    default int getLayoutId() {
        return R.layout.item_marquee_news_view;
    }

    void prepare(T data);

    void bind(ItemHolder holder, T data);

    void release();
}
