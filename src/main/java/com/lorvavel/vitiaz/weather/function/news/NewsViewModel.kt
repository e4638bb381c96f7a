/*
 * Loads all news records from a new NewsRepository on each call and publishes them through
 * newsLiveData.
 */
package com.lorvavel.vitiaz.weather.function.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.message.Record
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.api.NewsRepository

class NewsViewModel : ViewModel() {
    var newsLiveData = MutableLiveData<List<Record>>()
    suspend fun loadNewsInfo() {
        val valueList = NewsRepository(App.instance).allNewsList()
        // postValue lets this run off the main thread, and observers receive the list on the main
        // thread.
        newsLiveData.postValue(valueList)
    }
}
