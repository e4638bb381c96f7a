/*
 * Hands out one shared NewsStore that wraps the DAO returned by getNewsItemDao(), creating the
 * Room database news.db on the first call if no database instance exists. mInstance is @Volatile,
 * so a thread that skips the lock after the unlocked null check still sees a fully assigned store.
 */
package app.news

import android.content.Context
import androidx.room.Room
import com.global.localnews.db.NewsDatabase

class NewsStore(val dao: CategoryDao) {
    companion object {
        @Volatile
        var mInstance: NewsStore? = null
        val factory = Factory()
    }

    class Factory {
        fun get(context: Context): NewsStore {
            //first check
            if (mInstance == null) {
                // The second null check inside the lock stops a thread that waited here from
                // replacing a store another thread has just made.
                synchronized(NewsStore::class) {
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
                        val database = NewsDatabase.instance!!
                        mInstance = NewsStore(database.getNewsItemDao())
                    }
                }
            }
            return mInstance!!
        }
    }
}
