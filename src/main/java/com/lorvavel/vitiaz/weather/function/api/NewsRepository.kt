/*
 * Keeps a local cache of news records in a DataStore, refreshes it from the server and gives
 * callers only the records they have not yet acted on. updateNews fetches a batch for the default
 * location. It overwrites the stored batch but keeps the locally tracked ids, then preloads images
 * for the stored records. freshNews reads the cache, triggers that refresh, and drops records
 * whose timestamp is among the ids that reportNewsAction stores for actions 1 and 2. Failures
 * become analytics events or are swallowed rather than thrown.
 */
package com.lorvavel.vitiaz.weather.function.api

import android.content.Context
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.PreloadImageBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.Batch
import app.message.Counters
import app.message.Labels
import app.message.Record
import kotlin.coroutines.coroutineContext

class NewsRepository(private val context: Context) {

  suspend fun allNewsList(): List<Record> {
    val resultList = mutableListOf<Record>()
    val oldNews = context.newsDataStore.data.first()
    oldNews.items?.let { resultList.addAll(it) }
    return resultList
  }

  suspend fun freshNews(size: Int): List<Record> {
    val oldNews = context.newsDataStore.data.first()
    // With nothing cached yet, the refresh is awaited so the first read has data. Otherwise it
    // runs in a child coroutine and this call reads the current cache, which may not yet hold that
    // refresh.
    if (oldNews.items.isEmpty() && oldNews.sequence == 0L) {
      updateNews()
    } else {
      CoroutineScope(coroutineContext).launch {
        updateNews()
      }
    }
    val resultList = mutableListOf<Record>()
    val newNews = context.newsDataStore.data.first()
    newNews.items?.let { resultList.addAll(it) }
    // Records already acted on are dropped; for example, 5 cached records with 2 timestamps in ids
    // leave 3.
    val filterList = resultList.filter {
      !newNews.ids.contains(it.timestamp)
    }

    try {
      val eventInfo = mutableMapOf<String, String>()
      if (resultList.isEmpty() && newNews.sequence == 0L) {
        eventInfo["state"] = "cache_empty"
      } else if (resultList.isNotEmpty() && filterList.isEmpty()) {
        eventInfo["state"] = "exhausted"
      }
      // Checked last so that filled overrides the other states; if the cache is empty but sequence
      // is nonzero, no state is set.
      if (filterList.isNotEmpty()) {
        eventInfo["state"] = "filled"
      }
      coil.request.ProtoRequestConverter.A("event_fetch_news_content", eventInfo, null)
    } catch (_: Exception) {
    }

    return filterList.take(size)
  }

  suspend fun getNewsFirstResponse(): Batch? {
    return try {
      context.newsDataStore.data.first()
    } catch (_: Exception) {
      null
    }
  }

  suspend fun preloadImages() {
    val combineList = mutableMapOf<String, PreloadImageBean>()
    allNewsList().forEach {
      val imageUrl = it.url
      // Keeps one entry per image url; when several records share a url, the last non-empty
      // thumbnailUrl becomes its Referer.
      val param = combineList.getOrPut(imageUrl) {
        PreloadImageBean(imageUrl)
      }
      val headValue = it.thumbnailUrl
      if (!headValue.isNullOrEmpty()) {
        param.header["Referer"] = headValue
      }
    }
    withContext(Dispatchers.Main) {
      RecallUtil.preloadImages(combineList.values.toSet())
    }
  }

  suspend fun reportNewsAction(newsId: Long, templateId: Long, action: Int) {
    // Only actions 1 and 2 hide the record from freshNews, but every action is reported to the
    // server below.
    if (action == 1 || action == 2) {
      context.newsDataStore.updateData { currentPreferences ->
        // The new id goes first; stop once more than 100 ids are kept
        val ids = mutableSetOf(newsId)
        for (id in currentPreferences.ids) {
          ids += id
          if (ids.size > 100) {
            break
          }
        }
        // Only ids changes; items, sequence and extras are carried over.
        Batch().apply {
          items = currentPreferences.items
          this.ids = ids.toLongArray()
          sequence = currentPreferences.sequence
          extras = currentPreferences.extras
        }
      }
    }
    // The wrapped result is not returned to the caller.
    withContext(Dispatchers.IO) {
      return@withContext try {
        val request = Counters().apply {
          this.firstSeen = newsId
          this.lastSeen = templateId
          this.count = action
        }
        val response = RecallNewsRepo.newsApi.reportNews(request)
        if (response.isSuccess() && response.data != null) {
          Result2.Success(response.data!!)
        } else {
          throw Exception(response.message)
        }
      } catch (e: Exception) {
        Result2.Error(e)
      }
    }
  }

  suspend fun updateNews() {
    val newsRequest = Labels()
    var response: com.zenralix.matrix.api.StatusHolder<Batch>? = null
    val result = withContext(Dispatchers.IO) {
      return@withContext try {
        // Without a default location, the request is sent with its fields left unset.
        WeatherUtil.getDefaultLocationInfo().let {
          if (it != null) {
            newsRequest.name = it.first
            newsRequest.category = it.second
            newsRequest.description = it.third
          }
        }
        val serverResponse = RecallNewsRepo.newsApi.getNews(newsRequest)
        response = serverResponse
        if (serverResponse.isSuccess() && serverResponse.data != null) {
          Result2.Success(serverResponse.data!!)
        } else {
          throw Exception(serverResponse.message)
        }
      } catch (e: Exception) {
        // code and msg are added only when the server answered; a thrown network error logs just
        // the location fields.
        coil.request.ProtoRequestConverter.A("event_s_get_news_fail", buildMap<String, Any> {
          response?.let {
            put("code", it.errorCode)
            it.message?.let {
              put("msg", it)
            }
          }
          put("rCityCode", newsRequest.description)
          put("rProvinceCode", newsRequest.category)
          put("rCountryCode", newsRequest.name)
        }, null)
        Result2.Error(e)
      }
    }
    if (result !is Result2.Success) {
      return
    }
    val remoteResult = result.data
    // The remote batch replaces the stored one, but ids are local state and are carried over.
    context.newsDataStore.updateData { currentPreferences ->
      remoteResult.apply {
        this.ids = currentPreferences.ids
      }
    }
    // 需要确保预加载图片是在最新的 datastore 数据下的，所以写在这里。
    preloadImages()
  }
}
