/*
 * Caches recall notifications in recallDataStore, picks one to show for a scene, records which
 * ones were shown and preloads their images. updateNotification fetches a fresh response, writes
 * it to the store and then calls preloadImages, which reads the store back through allContentList.
 * freshRecallData and peekNotification fetch inline when the cache has never been filled, and
 * start a background refresh when isExpired says the data is stale. Read failures are swallowed,
 * so callers get an empty result or null instead of an exception.
 */
package com.lorvavel.vitiaz.weather.function.api

import android.content.Context
import android.text.TextUtils
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallScene
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.PreloadImageBean
import kotlin.coroutines.coroutineContext
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationRequest
import notification.PushMessage
import notification.RecallResponse
import com.google.protobuf.nano.MessageNano
import wallpaper.WallpaperDetail

class RecallRepository(private val context: Context) {

    /**
     * Reads only the first emission of the store and copies it, so the caller gets a new list,
     * which is empty when notifications is null.
     */
    suspend fun allContentList(): List<PushMessage> {

        return mutableListOf<PushMessage>().let {
            context.recallDataStore.data.first().notifications?.let { notifications ->
                it.addAll(notifications)
            }

            it
        }
    }

    suspend fun freshRecallData() {
        try {
            val data = context.recallDataStore.data.first()
            // Empty notifications with version 0 is taken as never fetched, so the fetch runs
            // inline and the caller waits for it; stale data is refreshed in a launched coroutine
            // instead.
            if (data.notifications.isEmpty() && data.version == 0L) {
                updateNotification()
            } else if (isExpired(data)) {
                // Stale data is refreshed in the background
                SharedHelpers.f(coroutineContext).launch {
                    updateNotification()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when the store read fails, when no cached item matches or when the list is
     * empty.
     */
    suspend fun peekNotification(scene: String): PushMessage? {
        try {
            val data = context.recallDataStore.data.first()
            if (data.notifications.isEmpty() && data.version == 0L) {
                // This inline fetch finishes before the store is read again below, so a first-time
                // fetch is already visible to the match. A background refresh may not be.
                updateNotification()
            } else if (isExpired(data)) {
                SharedHelpers.f(coroutineContext).launch {
                    updateNotification()
                }
            }
        } catch (e: Exception) {
            return null
        }

        val matchData = try {
            context.recallDataStore.data.first().let { response ->
                val matchData = mutableListOf<PushMessage>().also { list ->
                    response.notifications?.let { notifications ->
                        list.addAll(notifications)
                    }
                }.filter {
                    // An item is kept only if its scene equals the argument and its action is
                    // listed in RecallScene.scenes.
                    TextUtils.equals(it.scene, scene)
                }.filter {
                    RecallScene.scenes.contains(it.action)
                }
                try {
                    // The state is "cache_empty" only when nothing matched and version is 0; any
                    // exception from this call is ignored so the result is still returned.
                    ProtoRequestConverter.A(
                        "event_fetch_notification_content", mapOf(
                            "scene" to scene,
                            "state" to if (matchData.isEmpty() && response.version == 0L) "cache_empty" else "filled"
                        ), null
                    )
                } catch (e: Exception) {
                }
                matchData
            }
        } catch (e: Exception) {
            return null
        }

        try {
            // Each match is equally likely, so with three matches each has a one-in-three chance.
            // random() throws on an empty list, which ends up as null here.
            return matchData.random()
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun reportActionShow(contentId: String) {
        context.recallDataStore.updateData { res ->
            RecallResponse().also {
                // The new id is added first and then the old ones. Because this is a set,
                // reporting the same id twice keeps a single entry.
                val displayed = buildSet<String> {
                    add(contentId)
                    for (dd in res.displayedIds) {
                        add(dd)
                    }
                }
                // Notifications, version and expiry are copied as they are; only the displayed ids
                // change.
                it.notifications = res.notifications
                it.displayedIds = displayed.toTypedArray()
                it.version = res.version
                it.expiresAt = res.expiresAt
            }
        }
    }

    /**
     * Urls go into a set, so an icon shared by several items is requested only once. A payload
     * that fails to parse adds no preview url.
     */
    suspend fun preloadImages() {
        val dataList = allContentList()

        val urls = mutableSetOf<String>()

        dataList.forEach { data ->

            if (data.iconUrl.isNotEmpty()) {
                urls.add(data.iconUrl)
            }

            data.payload?.let { payload ->
                when (data.action) {
                    "wallpaper/detail" -> {
                        try {
                            val wpDetail = WallpaperDetail()
                            MessageNano.mergeFrom(wpDetail, payload)
                            urls.add(wpDetail.previewImgUrl)
                        } catch (e: Exception) {
                        }
                    }

                    else -> {}
                }
            }
        }

        val preLoadImage = mutableSetOf<PreloadImageBean>().also { beans ->
            urls.forEach {
                beans.add(PreloadImageBean(it))
            }
        }

        // RecallUtil.preloadImages is called on the main dispatcher.
        withContext(Dispatchers.Main) {
            RecallUtil.preloadImages(preLoadImage)
        }
    }


    suspend fun updateNotification() {
        try {
            val result = withContext(m0_2.c) {
                try {
                    NotificationRepo.notificationApi.fetch(NotificationRequest())
                        .let {
                            // A reply counts only if it is successful and carries data. Otherwise
                            // its message becomes an Error and the method returns without touching
                            // the cache.
                            if (it.isSuccess() && it.data != null) Result2.Success(it.data!!)
                            else throw Exception(it.message)
                        }
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }

            val newResponse = when (result) {
                is Result2.Success -> result.data
                is Result2.Error -> return
                else -> return
            }

            // The whole stored response is replaced, so the displayedIds written by
            // reportActionShow are replaced by the fetched ones.
            context.recallDataStore.updateData {
                newResponse
            }
        } catch (e: Exception) {
            return
        }

        try {
            // Runs only after a successful write. Preload failures are ignored.
            preloadImages()
        } catch (e: Exception) {
        }

    }
}
