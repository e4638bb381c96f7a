package marqueeadapter;

/**
 * One kind of marquee item: its layout, which items it shows, and how it fills its view.
 */
public interface ItemViewDelegate<T> {
    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ItemHolder holder, T item, int position);
}
