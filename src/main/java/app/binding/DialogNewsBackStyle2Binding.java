/*
 * Abstract binding base for the second news exit dialog, with a news image, a title, a news title
 * and positive and negative texts. Unlike style 1 it has no close icon and no confirm container;
 * views arrive positionally and nothing is observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for dialog_news_back_style2, the second news exit dialog: negative is tv_leave. No fields are
 * observed.
 */
public abstract class DialogNewsBackStyle2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView newsImage;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView positive;

    protected DialogNewsBackStyle2Binding(Object _bindingComponent, View _root, ImageView newsImage, TextView negative, TextView newsTitle, TextView title, TextView positive) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.newsImage = newsImage;
        this.negative = negative;
        this.newsTitle = newsTitle;
        this.title = title;
        this.positive = positive;
    }
}
