/*
 * Hands out one shared NewsCategoryStore that wraps the DAO returned by getNewsDetailDao(),
 * building the Room database news.db on first use if it does not exist yet. The store lock is
 * taken first and the NewsDatabase lock inside it. Concurrent first calls therefore create at most
 * one store, and they share the one database with the other store factories.
 */
package app.news

import android.content.Context
import androidx.room.Room
import com.global.localnews.db.NewsDatabase

class NewsCategoryStore(val dao: LocalNewsDao) {
    companion object {
        @Volatile
        var mInstance: NewsCategoryStore? = null
        val factory = Factory()
    }

    class Factory {
        fun get(context: Context): NewsCategoryStore {
            //first check
            if (mInstance == null) {
                synchronized(NewsCategoryStore::class) {
                    //second check
                    if (mInstance == null) {
                        // build the shared database on first use
                        if (NewsDatabase.instance == null) {
                            synchronized(NewsDatabase::class) {
                                if (NewsDatabase.instance == null) {
                                    NewsDatabase.instance = Room.databaseBuilder(
                                        context.applicationContext,
                                        NewsDatabase::class.java,
                                        "news.db"
                                    ).build()
                                }
                            }
                        }
                        // The instance was set either just above or earlier by another store's
                        // factory.
                        val database = NewsDatabase.instance!!
                        mInstance = NewsCategoryStore(database.getNewsDetailDao())
                    }
                }
            }
            return mInstance!!
        }
    }
}
