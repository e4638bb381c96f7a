/*
 * Adapts one stored object, d, to several callbacks, casting it for each callback; c only matters
 * for item clicks. apply fills the map held in d from a cursor, and execute runs cleanup on d as
 * EventStorage. then forwards a task's outcome into d as a TaskCompletionSource, as in n.
 */
package com.applovin.exoplayer2.i

import android.database.Cursor
import android.view.View
import ai.response.RecordMessage
import com.applovin.exoplayer2.c.i_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.function.city.SearchCityActivity
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlin.reflect.SharedHelpers
import m2.EventStorage
import m2.SqlEventStore
import n2.SyncGuard
import org.json.JSONObject

// Holds a single target; [c] selects the click behaviour where several share this class.
class o_2(@JvmField val d: Any, @JvmField val c: Int) : i_2.a_2<i_2>, SyncGuard.GuardedBlock<Any?>, SqlEventStore.CursorFunction<Any?, Any?>, Continuation<Any?, Any?>, OnItemClickListener {

    override fun execute(): Any? {
        return (d as EventStorage).cleanUp()
    }

    // Groups the (key, value) rows of the cursor into sets keyed by the row id.
    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): Any? {
        val map = d as MutableMap<Long, MutableSet<SqlEventStore.MetadataEntry>>
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            // Column 0 is the id, and columns 1 and 2 are the entry's parts. For example, rows
            // (7,a,x), (7,b,y), (3,a,x) add 7→{(a,x),(b,y)} and 3→{(a,x)} to whatever d already
            // held.
            val j10 = cursor.getLong(0)
            var set = map[j10]
            if (set == null) {
                set = HashSet()
                map[j10] = set
            }
            set.add(SqlEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        // The result lives in d, which is changed in place; the return value is always null.
        return null
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i10: Int) {
        when (c) {
            // Only c == 4 goes to SearchCityActivity; every other value treats d as
            // GuideSelectCityActivity.
            4 -> {
                SearchCityActivity.onCityItemClick(d as SearchCityActivity, baseQuickAdapter, view, i10)
                return
            }
            else -> {
                val guideSelectCityActivity = d as GuideSelectCityActivity
                val item = baseQuickAdapter.getItem(i10)
                // Items that are not RecordMessage do nothing.
                if (item is RecordMessage) {
                    WeatherUtil.addCityEntity(WeatherCityBean("", item.title, item.rating, item.price, "", item.region, item.summary, item.link))
                    // The city is stored before goNext(1), and the analytics event is sent last.
                    guideSelectCityActivity.goNext(1)
                    val jSONObject = JSONObject()
                    // Featured items are reported as "ip" and all others as "hot_city".
                    jSONObject.put("city_type", if (item.featured) "ip" else "hot_city")
                    jSONObject.put("city_name", item.title)
                    SharedHelpers.z0("event_add_city_quick_click", jSONObject)
                    return
                }
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = d as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // The trySet calls keep an already completed source from throwing, and a failed task's
            // exception is passed on as it is.
            taskCompletionSource.trySetResult(task.result)
            return null
        }
        val exception = task.exception
        taskCompletionSource.trySetException(exception!!)
        return null
    }

    override fun releaseOutputBuffer(outputBuffer: i_2) {
        (d as d_2).a(outputBuffer as k_2)
    }
}
