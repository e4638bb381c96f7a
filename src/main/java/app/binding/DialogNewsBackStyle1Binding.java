/*
 * Abstract binding base for the first news exit dialog. It holds a close icon, the news image and
 * title, a dialog title, positive and subPositive texts, and a confirm area typed as LinearLayout
 * rather than a text view. Views arrive positionally, and nothing is observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for dialog_news_back_style1, the first news exit dialog. No fields are observed.
 */
public abstract class DialogNewsBackStyle1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView newsImage;

    @NonNull
    public final LinearLayout confirmButton;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView subPositive;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView positive;

    /**
     * Four TextViews share a type, so keep the argument order matching the subclass.
     */
    protected DialogNewsBackStyle1Binding(Object _bindingComponent, View _root, ImageView closeButton, ImageView newsImage, LinearLayout confirmButton, TextView newsTitle, TextView subPositive, TextView title, TextView positive) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.newsImage = newsImage;
        this.confirmButton = confirmButton;
        this.newsTitle = newsTitle;
        this.subPositive = subPositive;
        this.title = title;
        this.positive = positive;
    }
}
