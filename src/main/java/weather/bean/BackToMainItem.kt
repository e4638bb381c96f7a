package weather.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvavel.vitiaz.R

/**
 * The "back to main" row of the recall result list: its icon and hint text.
 */
data class BackToMainItem(
    @DrawableRes val iconResId: Int = R.drawable.ic_back_to_main,
    @StringRes val title: Int = R.string.back_to_main,
)
