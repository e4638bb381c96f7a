/*
 * Binds an outfit-question screen made of weather readouts, five radio-group questions, an
 * expandable section, bottom frames and a network state view. mapBindings fills a 38-slot array.
 * Twenty-two views go to AiOutfitPlannerBinding, the root and expandLayout are kept here, and the
 * rest are only type-checked. The single variable, expanded, flows from setVariable or setExpanded
 * into a dirty bit. executeBindings then turns it into the visibility of expandLayout and the text
 * and end drawable of tvExpand. invalidateAll and setExpanded set different bits, and either one
 * makes the next executeBindings rewrite all three view properties.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvavel.vitiaz.R;

public final class OutfitQuestionBinding extends AiOutfitPlannerBinding {

    /**
     * Bit 0x1 marks a changed expanded value, and bit 0x2 marks a full invalidation. The initial
     * -1 has both bits set, so the binding stays pending until the constructor's invalidateAll
     * sets it to 2 and a rebind clears it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.FrameLayout rootContainer;

    /**
     * Shown only while expanded is true. Otherwise executeBindings sets it to GONE, which also
     * covers a null expanded.
     */
    @NonNull
    public final android.widget.LinearLayout expandLayout;

    public OutfitQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 3 to 37 come from sViewsWithIds. Slots 0, 1 and 2 have no entry there, so
        // mapBindings must find them through their binding tags. The constructor clears the tags
        // on the root, expandLayout and tvExpand once mapping is done.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private OutfitQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[8]
            , (com.lorvavel.vitiaz.weather.widget.NetworkStateView) bindings[37]
            , (android.widget.RadioGroup) bindings[33]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[31]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            );
        // Type checks for the views the base binding does not hold
        androidx.fragment.app.FragmentContainerView fragmentContainerView = (androidx.fragment.app.FragmentContainerView) bindings[5];
        android.widget.ImageView ivHumidity = (android.widget.ImageView) bindings[14];
        android.widget.ImageView ivPrecipitation = (android.widget.ImageView) bindings[17];
        android.widget.ImageView ivWind = (android.widget.ImageView) bindings[20];
        android.widget.LinearLayout llQuestionHeader = (android.widget.LinearLayout) bindings[23];
        android.widget.TextView tvFashionStatement = (android.widget.TextView) bindings[32];
        android.widget.TextView tvGender = (android.widget.TextView) bindings[24];
        android.widget.TextView tvHumidityTitle = (android.widget.TextView) bindings[16];
        android.widget.TextView tvMostImportantFeature = (android.widget.TextView) bindings[30];
        android.widget.TextView tvPersonalStyle = (android.widget.TextView) bindings[28];
        android.widget.TextView tvPlanForTheDay = (android.widget.TextView) bindings[26];
        android.widget.TextView tvPrecipitationTitle = (android.widget.TextView) bindings[19];
        android.widget.TextView tvTitle = (android.widget.TextView) bindings[6];
        android.widget.TextView tvWindTitle = (android.widget.TextView) bindings[22];
         this.rootContainer = (android.widget.FrameLayout) bindings[0];
          this.rootContainer.setTag(null);
         this.expandLayout = (android.widget.LinearLayout) bindings[2];
          this.expandLayout.setTag(null);
          // tvExpand is a field of the base binding, so it must already be set by the super call
          // or this line throws NullPointerException.
          this.tvExpand.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 2 and schedules the first rebind, which
        // applies the collapsed or expanded state to the views.
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_back_title, 3);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_local, 4);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.fragment_container_view, 5);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_title, 6);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_date, 7);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.iv_weather_state, 8);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_temperature, 9);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_weather_state_desc, 10);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_weather_state, 11);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_temperature_upper, 12);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_temperature_low, 13);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.iv_humidity, 14);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_humidity_value, 15);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_humidity_title, 16);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.iv_precipitation, 17);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_precipitation_value, 18);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_precipitation_title, 19);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.iv_wind, 20);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_wind_value, 21);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_wind_title, 22);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.ll_question_header, 23);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_gender, 24);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.rg_gender, 25);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_plan_for_the_day, 26);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.rg_plan_for_the_day, 27);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_personal_style, 28);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.rg_personal_style, 29);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_most_important_feature, 30);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.rg_most_important_feature, 31);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_fashion_statement, 32);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.rg_fashion_statement, 33);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.ad_banner_layout, 34);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.fl_bottom_layout, 35);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_get_outfit_suggestions, 36);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.network_state_view, 37);
    }

    @Override
    public final void setExpanded(@Nullable Boolean Expanded) {
        // The value is written before the dirty bit is set under the lock. A rebind that takes the
        // lock afterwards therefore reads this value. A null is stored as it is and is treated as
        // false later.
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }

        // 2 is the variable id handled in setVariable
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings for later. Repeated calls before it runs lead to
        // a single update that uses the latest value.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setExpanded that arrives during the
            // update sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Expanded = this.expanded;
        java.lang.String tvExpandText = null;
        Drawable tvExpandDrawableEnd = null;
        int expandLayoutAndroidVisibility = 0;

        // The mask 0x3 matches either the expanded bit (0x1) or the invalidateAll bit (0x2). For
        // example, after invalidateAll the snapshot is 2, 2 & 3 = 2, and the views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset expanded shows the collapsed
            // state instead of throwing.
            boolean Expand1 = ViewDataBinding.safeUnbox(Expanded);
                        if((dirtyFlags & 0x3L) != 0) {
                              if(Expand1) {
                                      dirtyFlags |= 0x8L;
                                      dirtyFlags |= 0x20L;
                                      dirtyFlags |= 0x80L;
                              } else {
                                      dirtyFlags |= 0x4L;
                                      dirtyFlags |= 0x10L;
                                      dirtyFlags |= 0x40L;
                              }
                        }

            // Expanded true gives the retract string, ic_retract and VISIBLE. False or null gives
            // the expand string, ic_expand and GONE.
            tvExpandText= this.tvExpand.getResources().getString(Expand1? R.string.retract :R.string.expand);
            tvExpandDrawableEnd= AppCompatResources.getDrawable(this.tvExpand.getContext(),Expand1? R.drawable.ic_retract :R.drawable.ic_expand);
            expandLayoutAndroidVisibility=  Expand1? View.VISIBLE :View.GONE;
        }

        if((dirtyFlags & 0x3L) != 0) {
            // All three properties are written in the same pass, so after it the section's
            // visibility and the toggle's text and icon all reflect the same value.
            this.expandLayout.setVisibility(expandLayoutAndroidVisibility);
            TextViewBindingAdapter.setDrawableEnd(this.tvExpand,tvExpandDrawableEnd);
            TextViewBindingAdapter.setText(this.tvExpand,tvExpandText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. Both bits lead to the
            // same full refresh in executeBindings, so no update is lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value  ) {
        boolean variableSet = false;
        // Only id 2 is accepted, and any other id returns false. A value that is neither a Boolean
        // nor null throws ClassCastException at the cast.
        if(2 == variableId) {
            setExpanded((Boolean) value);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
