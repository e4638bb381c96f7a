/*
 * Holds the views of one inflated recall-test layout: the constructor stores fifteen child views
 * plus the NestedScrollView root in final fields, and getRoot hands the root back with its
 * narrower type. Nothing here inflates a layout or looks a view up; the caller must supply each
 * view already found.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_recall_test, built by the fragment or activity that inflates it.
 */
public final class ActivityRecallTestBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; its type fixes the return type there.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnNtp;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView tvAct12Content;

    @NonNull
    public final Button tvAction1;

    @NonNull
    public final Button tvAction10;

    @NonNull
    public final Button tvAction11;

    @NonNull
    public final Button tvAction2;

    @NonNull
    public final Button tvAction3;

    @NonNull
    public final Button tvAction4;

    @NonNull
    public final Button tvAction5;

    @NonNull
    public final Button tvAction6;

    @NonNull
    public final Button tvAction7;

    @NonNull
    public final Button tvAction8;

    @NonNull
    public final Button tvAction9;

    @NonNull
    public final Button tvToContent;

    public ActivityRecallTestBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnNtp,
            @NonNull Spinner spinner,
            @NonNull TextView tvAct12Content,
            @NonNull Button tvAction1,
            @NonNull Button tvAction10,
            @NonNull Button tvAction11,
            @NonNull Button tvAction2,
            @NonNull Button tvAction3,
            @NonNull Button tvAction4,
            @NonNull Button tvAction5,
            @NonNull Button tvAction6,
            @NonNull Button tvAction7,
            @NonNull Button tvAction8,
            @NonNull Button tvAction9,
            @NonNull Button tvToContent) {
        this.rootView = rootView;
        this.btnNtp = btnNtp;
        this.spinner = spinner;
        this.tvAct12Content = tvAct12Content;
        this.tvAction1 = tvAction1;
        this.tvAction10 = tvAction10;
        this.tvAction11 = tvAction11;
        this.tvAction2 = tvAction2;
        this.tvAction3 = tvAction3;
        this.tvAction4 = tvAction4;
        this.tvAction5 = tvAction5;
        this.tvAction6 = tvAction6;
        this.tvAction7 = tvAction7;
        this.tvAction8 = tvAction8;
        this.tvAction9 = tvAction9;
        this.tvToContent = tvToContent;
    }

    /**
     * Overrides ViewBinding.getRoot, which returns View, with the narrower NestedScrollView, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
