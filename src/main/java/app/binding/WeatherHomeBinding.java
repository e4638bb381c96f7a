package app.binding;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvavel.vitiaz.R;

public final class WeatherHomeBinding extends DetailWeatherBinding {
    /**
     * Bit 1 marks a changed flag and bit 2 a full invalidation; executeBindings touches the views
     * only when one of them is set.
     */
    public long dirtyFlags;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootFrame;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.tv_back_title, 3);
        VIEW_ID_MAP.put(R.id.tv_local, 4);
        VIEW_ID_MAP.put(R.id.fragment_container_view, 5);
        VIEW_ID_MAP.put(R.id.daily_view, 6);
        VIEW_ID_MAP.put(R.id.cl_hour_detail, 7);
        VIEW_ID_MAP.put(R.id.iv_weather_state, 8);
        VIEW_ID_MAP.put(R.id.tv_temperature, 9);
        VIEW_ID_MAP.put(R.id.tv_weather_state, 10);
        VIEW_ID_MAP.put(R.id.tv_weather_state_desc, 11);
        VIEW_ID_MAP.put(R.id.cl_feel_like, 12);
        VIEW_ID_MAP.put(R.id.tv_feel_like_rt, 13);
        VIEW_ID_MAP.put(R.id.tv_wind_value, 14);
        VIEW_ID_MAP.put(R.id.tv_uv_value, 15);
        VIEW_ID_MAP.put(R.id.tv_precipitation_value, 16);
        VIEW_ID_MAP.put(R.id.tv_humidity_value, 17);
        VIEW_ID_MAP.put(R.id.tv_cloud_cover_value, 18);
        VIEW_ID_MAP.put(R.id.tv_sunrise_value, 19);
        VIEW_ID_MAP.put(R.id.tv_sunset_value, 20);
        VIEW_ID_MAP.put(R.id.sunrise_sunset_view, 21);
        VIEW_ID_MAP.put(R.id.ad_banner_layout, 22);
        VIEW_ID_MAP.put(R.id.network_state_view, 23);
    }

    public WeatherHomeBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 24 slots: the id map uses indices 3 through 23 and slot 0 is the root frame. Slots 1 and
        // 2 are not in the map, so mapping fills them from view tags, which the constructor later
        // clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_ID_MAP));
    }

    private WeatherHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Fifteen of them
        // are TextViews, so a swapped pair still compiles but binds the wrong view.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[22], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (com.lorvavel.vitiaz.weather.home.widget.MoreDaysView) bindings[6], (android.widget.ImageView) bindings[8], (com.lorvavel.vitiaz.weather.widget.NetworkStateView) bindings[23], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[14]);
        this.dirtyFlags = -1;
        androidx.constraintlayout.widget.ConstraintLayout clHourDetail = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        androidx.fragment.app.FragmentContainerView fragmentContainerView = (androidx.fragment.app.FragmentContainerView) bindings[5];
        com.lorvavel.vitiaz.weather.home.widget.SunriseSunsetView sunriseSunsetView = (com.lorvavel.vitiaz.weather.home.widget.SunriseSunsetView) bindings[21];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and on the two restyled text views before setRootTag
        // attaches this binding to root.
        this.rootFrame.setTag(null);
        this.dateText.setTag(null);
        this.hourText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * The flag is stored before bit 1 is set, so a rebind that runs once the lock is released
     * reads the new value. Then listeners are notified and executeBindings is scheduled.
     */
    @Override
    public final void setIsDay(@androidx.annotation.Nullable final Boolean status) {
        this.selected = status;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and zeroing the flags in one synchronized block means a setIsDay call made
        // during the view updates sets bit 1 again and triggers another pass rather than being
        // lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean status = this.selected;
        // Keeps bits 1 and 2. For example, flags 2 after invalidateAll gives 2, and flags 1 after
        // setIsDay gives 1; either reaches the branch that loads resources.
        final long changed = flags & 0x3;
        android.graphics.drawable.Drawable bgHour;
        int colorSec = 0;
        int colorTime;
        android.graphics.drawable.Drawable bgDate = null;
        if (changed != 0) {
            // safeUnbox turns a null flag into false, so before setIsDay is ever called both views
            // get the false styling.
            final boolean isSelected = ViewDataBinding.safeUnbox(status);
            if (changed != 0) {
                if (!isSelected) {
                    flags = flags | 0x4 | 0x10 | 0x40 | 0x100;
                }
                else {
                    flags = flags | 0x8 | 0x20 | 0x80 | 0x200;
                }
            }
            final Context context = this.hourText.getContext();
            // When false, the hour view gets the weather_date_bg drawable and white text, and the
            // date view gets shape_empty and black_alpha_50. True swaps the two, so exactly one
            // view carries the drawable.
            if (!isSelected) {
                bgHour = AppCompatResources.getDrawable(context, R.drawable.weather_date_bg);
            }
            else {
                bgHour = AppCompatResources.getDrawable(context, R.drawable.shape_empty);
            }
            if (!isSelected) {
                colorSec = ViewDataBinding.getColorFromResource(this.dateText, R.color.black_alpha_50);
            }
            else {
                colorSec = ViewDataBinding.getColorFromResource(this.dateText, R.color.white);
            }
            if (!isSelected) {
                colorTime = ViewDataBinding.getColorFromResource(this.hourText, R.color.white);
            }
            else {
                colorTime = ViewDataBinding.getColorFromResource(this.hourText, R.color.black_alpha_50);
            }
            if (!isSelected) {
                bgDate = AppCompatResources.getDrawable(this.dateText.getContext(), R.drawable.shape_empty);
            }
            else {
                bgDate = AppCompatResources.getDrawable(this.dateText.getContext(), R.drawable.weather_date_bg);
            }
        }
        else {
            bgHour = null;
            colorTime = 0;
        }
        if ((flags & 0x3) != 0x0) {
            ViewBindingAdapter.setBackground(this.dateText, bgDate);
            this.dateText.setTextColor(colorSec);
            ViewBindingAdapter.setBackground(this.hourText, bgHour);
            this.hourText.setTextColor(colorTime);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 rather than bit 1, leaving bit 1 to mean a changed flag; either bit
            // passes the 0x3 mask in executeBindings.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object obj, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable) {
        boolean b = true;
        // Id 1 goes to setIsDay, where the cast throws ClassCastException for a non-Boolean value;
        // any other id is refused with false.
        if (1 == variableId) {
            this.setIsDay((Boolean) variable);
        }
        else {
            b = false;
        }
        return b;
    }
}
