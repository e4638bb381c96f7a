/*
 * Holds the five views of a comment form, namely a text input, a like row, a rating bar and two
 * text views, as final fields that a subclass fills once from its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommentBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText commentInput;

    @NonNull
    public final LinearLayout likeParent;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView goodCommentView;

    @NonNull
    public final TextView submitView;

    public CommentBaseBinding(Object _bindingComponent, View _root,
            EditText commentInput, LinearLayout likeParent,
            RatingBar ratingBar, TextView goodCommentView, TextView submitView) {
        // The 0 tells ViewDataBinding there are no observable local fields, so no field-change
        // callbacks are wired.
        super(_bindingComponent, _root, 0);
        this.commentInput = commentInput;
        this.likeParent = likeParent;
        this.ratingBar = ratingBar;
        this.goodCommentView = goodCommentView;
        this.submitView = submitView;
    }
}
