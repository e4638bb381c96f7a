/*
 * Loads news details, paged news lists and category tabs, choosing between a local database and
 * the network API and writing each network result back to the database. All state lives in the
 * companion object, and context must be assigned before any method runs, since every store lookup
 * goes through getContext(). getNewsListDefaultSize delegates to getNewsList, which decides
 * whether getCachedNews or getNewsListFromNet runs first, using each NewsResult's success flag to
 * decide whether to fall back to the other. getNewsListFromNet stores both the fetched items and
 * one location and category row per item, and getCachedNews reads local rows for the same location
 * and category.
 */
package com.global.localnews

import android.annotation.SuppressLint
import android.content.Context
import com.global.localnews.api.NewsRepo
import protocol.NewsDetailRequest
import protocol.NewsListRequest
import protocol.NewsTabRequest
import app.news.LocalNewsStore
import app.news.News
import app.news.LocalNews
import app.news.NewsCategory
import app.news.NewsCategoryStore
import app.news.NewsStore

class NewsModule {
    companion object {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException; the
         * JvmName makes the Java getter context() instead of getContext().
         */
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("context")
        lateinit var context: Context
        // The news server's base URL; App sets it before the first request.
        lateinit var baseUrl: String
        var cacheKey: String? = null

        /**
         * 新闻详情获取顺序
         * 类别ID是必填字段
         * 1. newsId 查询本地数据库 - localNews
         * 2. getNews(newsId) 异步接口请求
         */
        suspend fun getNewsDetail(
            newsId: String,
            categoryId:String
        ): News? {
            // A row with empty fullContent counts as a miss, so the network is asked and the
            // existing row is then updated.
            val cache = LocalNewsStore.factory.get(getContext()).dao.getNews(newsId,categoryId)
            return if (cache != null && cache.fullContent.isNotEmpty()) {
                cache
            } else {
                val req = NewsDetailRequest()
                req.newsId = newsId
                // A null data or a null news field skips every database write, and the method
                // returns null.
                val res = NewsRepo.newsApi.getNewsDetail(req).data
                if (res != null) {
                    if (res.news != null) {
                        val news = News.factory.fromInfo(res.news, categoryId)
                        // An existing row only gets its fullContent replaced, which keeps its
                        // other columns; with no row, the whole fetched item is inserted.
                        if(cache != null){
                            LocalNewsStore.factory.get(getContext()).dao.updateFullContent(newsId,news.fullContent,categoryId)
                        }else{
                            LocalNewsStore.factory.get(getContext()).dao.insert(news)
                        }
                        return news
                    }
                }
                null
            }
        }

        suspend fun getNewsList(
            countryCode: String?,
            provinceCode: String?,
            cityCode: String?,
            categoryId: String,
            page: Int,
            pageSize: Int,
            type: NewsLoadType
        ): NewsResult {
            // In CACHE mode only page 1 reads the database, because getCachedNews ignores paging;
            // later pages always come from the network.
            return if (type == NewsLoadType.CACHE) {
                if (page == 1) {
                    val cache = getCachedNews(
                        countryCode = countryCode,
                        provinceCode = provinceCode,
                        cityCode = cityCode,
                        categoryId = categoryId
                    )
                    // A cache hit reports hasNext true, so the next page is requested from the
                    // network.
                    if (cache.success) {
                        cache
                    } else {
                    getNewsListFromNet(
                        countryCode = countryCode,
                        provinceCode = provinceCode,
                        cityCode = cityCode,
                        categoryId = categoryId,
                        page = page,
                        pageSize = pageSize)
                        }
                } else {
                    getNewsListFromNet(
                        countryCode = countryCode,
                        provinceCode = provinceCode,
                        cityCode = cityCode,
                        categoryId = categoryId,
                        page = page,
                        pageSize = pageSize)
                }
            } else {
                // In any other mode the network goes first; if it fails, page 1 falls back to the
                // cache, and later pages return the failed result (news null, success false).
                val loadFromNet = getNewsListFromNet(
                    countryCode = countryCode,
                    provinceCode = provinceCode,
                    cityCode = cityCode,
                    categoryId = categoryId,
                    page = page,
                    pageSize = pageSize
                )
                if (loadFromNet.success) {
                    loadFromNet
                } else {
                    if (page == 1) {
                        getCachedNews(countryCode = countryCode,
                            provinceCode = provinceCode,
                            cityCode = cityCode,
                            categoryId = categoryId)
                    } else {
                        loadFromNet
                    }
                }
            }
        }

        /**
         * Null location codes become "", the same values getNewsListFromNet stores, so a null code
         * and an empty code match the same rows.
         */
        fun getCachedNews(
            countryCode: String?,
            provinceCode: String?,
            cityCode: String?,
            categoryId: String
        ): NewsResult {
            val loadFromDb = LocalNewsStore.factory.get(getContext()).dao.getNewsList(
                countryCode ?: "",
                provinceCode ?: "",
                cityCode ?: "",
                categoryId,
            )
            // An empty query reports success false, which makes getNewsList fall through to the
            // network in CACHE mode.
            return if (loadFromDb.isNotEmpty()) {
                NewsResult(loadFromDb, true, true)
            } else NewsResult(null, false, false)
        }

        suspend fun getNewsListFromNet(
            countryCode: String?,
            provinceCode: String?,
            cityCode: String?,
            categoryId: String,
            page: Int,
            pageSize: Int
        ): NewsResult {
            val req = NewsListRequest()
            req.countryCode = countryCode ?: ""
            req.provinceCode = provinceCode ?: ""
            req.cityCode = cityCode ?: ""
            req.categoryId = categoryId
            req.page = page
            req.pageSize = pageSize
            val res = NewsRepo.newsApi.getNewsList(req)
            // Success needs both the response flag and non-null data; anything else yields news
            // null, hasNext false, success false.
            return if (res.isSuccess() && res.data != null) {
                val infos = res.data!!.news
                val newsList = infos.map { News.factory.fromInfo(it, categoryId) }
                // An empty list skips every write, including the page-1 clearing, so earlier
                // cached rows survive an empty response.
                if(newsList.isNotEmpty()){
                    LocalNewsStore.factory.get(getContext()).dao.insertAll(newsList)
                    // Page 1 clears the location and category rows in NewsStore, so they list only
                    // this fetch and the later pages added after it.
                    if (page == 1) {
                        //请求成功，清除相关缓存
                        NewsStore.factory.get(getContext()).dao.deleteByCategory(countryCode ?: "", provinceCode ?: "", cityCode ?: "", categoryId)
                        //只保留一周的新闻数据
                        LocalNewsStore.factory.get(getContext()).dao.deleteBefore(System.currentTimeMillis() - 1L * 24 * 7 * 3600 * 1000)
                    }
                    // Each fetched item gets a row linking its newsId to the category and
                    // location, with "" for any null code.
                    val localCache = newsList.map { LocalNews(it.newsId, categoryId, countryCode ?: "", provinceCode ?: "", cityCode ?: "") }
                    NewsStore.factory.get(getContext()).dao.insertAll(localCache)
                }
                // hasNext comes from the server; success is true even when the list is empty.
                NewsResult(newsList, res.data!!.hasNext, true)
            } else {
                NewsResult(null, false, false)
            }
        }

        suspend fun getNewsTabFromNet(
            countryCode: String?,
            provinceCode: String?,
            cityCode: String?,
        ): List<NewsCategory>? {
            val req = NewsTabRequest()
            req.countryCode = countryCode ?: ""
            req.provinceCode = provinceCode ?: ""
            req.cityCode = cityCode ?: ""
            val res = NewsRepo.newsApi.getNewsTabs(req)
            return if (res.isSuccess() && res.data != null) {
                val catList = ArrayList<NewsCategory>()
                // A single timestamp is shared by every tab row stored in this fetch.
                val updateTime = System.currentTimeMillis()
                val infos = res.data!!.tabs
                if (infos.isNotEmpty()) {
                    // Each tab is stored tagged with the location, then returned; an empty tab
                    // list returns null, the same as a failed request.
                    catList.addAll(infos.map { NewsCategory(null, it.name, it.showName, it.isDefault, countryCode ?: "", provinceCode ?: "", cityCode ?: "", updateTime) })
                    NewsCategoryStore.factory.get(getContext()).dao.insertAll(catList)
                    catList
                }else null
            } else {
                null
            }
        }

        /**
         * 新闻列表获取顺序
         * case NewsLoadType.CACHE 则第一页先查询缓存库，有值返回，没有走本地接口
         * 其他 type 则先走本地接口，第一页接口失败走缓存，有值返回,都失败返回空
         * 返回hasNext 表示是否已经加载完毕
         */
        suspend fun getNewsListDefaultSize(
            countryCode: String?,
            provinceCode:String?,
            cityCode:String?,
            categoryId: String,
            page: Int,
            type: NewsLoadType
        ): NewsResult {
            // The page size is fixed at 15 items.
            return getNewsList(
                countryCode = countryCode,
                provinceCode = provinceCode,
                cityCode = cityCode,
                categoryId = categoryId,
                page = page,
                pageSize = 15,
                type = type
            )
        }

        /**
         * This throws if context has not been assigned yet.
         */
        fun getContext(): Context {
            return context
        }
    }
}
