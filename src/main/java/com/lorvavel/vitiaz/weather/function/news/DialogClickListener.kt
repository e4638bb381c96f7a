/*
 * Dispatches one click listener over five unrelated pairs of target and item, chosen by type. They
 * are a news dialog's close path, a marquee tip, a FAQ launch, a bottom action menu item, and, for
 * any other type, a banner page click. Each branch casts target and item to the types it needs, so
 * a mismatched pair throws ClassCastException.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner.PageClickHandler
import app.message.Record
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.main.tips.TipItem
import com.lorvavel.vitiaz.weather.widget.TipsMarqueeView
import com.simplemobiletools.commons.activities.FAQActivity
import com.simplemobiletools.commons.activities.c_2
import holder.BannerViewHolder
import java.util.ArrayList

class DialogClickListener(
    private val target: Any, private val item: Any, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as NewsDialogFragment
                val news = item as Record
                fragment.reportClick(news, "close")
                fragment.dismissAllowingStateLoss()
                // Both the start and the finish are skipped when the fragment is already detached,
                // because context and activity are then null.
                fragment.context?.let { MainActivity.startFromRecall(it, false) }
                fragment.activity?.finish()
            }

            1 -> {
                val marqueeView = target as TipsMarqueeView
                val tip = item as TipItem
                // Nothing happens when the marquee has no item listener set.
                marqueeView.itemClickListener?.onItemClick(tip)
            }

            2 -> {
                val activity = target as c_2
                val faqItems = item as ArrayList<*>
                val intent = Intent(activity.applicationContext, FAQActivity::class.java)
                intent.putExtra("app_icon_ids", activity.t())
                intent.putExtra("app_launcher_name", activity.u())
                intent.putExtra("", faqItems)
                activity.startActivity(intent)
            }

            3 -> {
                val popup = target as com.simplemobiletools.commons.views.bottomactionmenu.d
                val menuItem = item as com.simplemobiletools.commons.views.bottomactionmenu.b_2
                popup.a.invoke(menuItem)
                popup.b.dismiss()
            }

            else -> {
                val adapter = target as com.zhpan.bannerview.a_2<*>
                val holder: RecyclerView.ViewHolder = item as BannerViewHolder
                val adapterPosition = holder.adapterPosition
                // An adapter position of -1 means the holder is no longer bound, so the click is
                // dropped. It is also dropped when no handler is set.
                if (adapter.c != null && adapterPosition != -1) {
                    // Map the adapter position onto the real page index
                    val realPosition = coil.a_2.m(adapterPosition, adapter.c())
                    val handler = adapter.c as PageClickHandler
                    val bannerViewPager = handler.viewPager
                    val pageClickListener = handler.pageClickListener
                    val switchToClicked = handler.switchToClicked
                    // The listener gets the mapped page index, while setCurrentItem below uses the
                    // raw adapter position.
                    pageClickListener.a(realPosition)
                    if (switchToClicked) {
                        bannerViewPager.g.setCurrentItem(adapterPosition)
                    }
                }
            }
        }
    }
}
