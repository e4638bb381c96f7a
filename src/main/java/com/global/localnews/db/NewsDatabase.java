package com.global.localnews.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.news.CategoryDao;
import app.news.LocalNews;
import app.news.LocalNewsDao;
import app.news.News;
import app.news.NewsCategory;
import app.news.NewsDao;

/**
 * "news.db": the news rows, the tabs of each place, and which news a place's category lists. The
 * stores in app.news build the one instance and share it.
 */
@Database(entities = {News.class, NewsCategory.class, LocalNews.class}, version = 1, exportSchema = false)
public abstract class NewsDatabase extends RoomDatabase {

    public static volatile NewsDatabase instance;

    /** The news rows (LocalNewsStore). */
    public abstract NewsDao getNewsTabDao();

    /** Which news a category of a place lists (NewsStore). */
    public abstract CategoryDao getNewsItemDao();

    /** The tabs of each place (NewsCategoryStore). */
    public abstract LocalNewsDao getNewsDetailDao();
}
