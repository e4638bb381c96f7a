/*
 * Hands out one shared LocalNewsStore that wraps the DAO returned by getNewsTabDao(), creating the
 * Room database news.db on the first call if no database instance exists yet. Double-checked
 * locking, first on the store class and then on NewsDatabase, keeps concurrent first calls from
 * building two stores or two databases.
 */
package app.news

import android.content.Context
import androidx.room.Room
import com.global.localnews.db.NewsDatabase

class LocalNewsStore(val dao: NewsDao) {

    companion object {
        @Volatile
        var mInstance: LocalNewsStore? = null
        val factory = Factory()
    }

    class Factory {
        fun get(context: Context): LocalNewsStore {
            //first check
            if (mInstance == null) {
                synchronized(LocalNewsStore::class) {
                    //second check
                    if (mInstance == null) {
                        // build the shared database on first use
                        if (NewsDatabase.instance == null) {
                            synchronized(NewsDatabase::class) {
                                if (NewsDatabase.instance == null) {
                                    // Building from applicationContext keeps the long-lived
                                    // database from holding on to a caller's Activity.
                                    NewsDatabase.instance = Room.databaseBuilder(
                                        context.applicationContext,
                                        NewsDatabase::class.java,
                                        "news.db"
                                    ).build()
                                }
                            }
                        }
                        val database = NewsDatabase.instance!!
                        mInstance = LocalNewsStore(database.getNewsTabDao())
                    }
                }
            }
            // Either the unlocked check saw a value or the locked block just assigned one, so this
            // is non-null.
            return mInstance!!
        }
    }
}
