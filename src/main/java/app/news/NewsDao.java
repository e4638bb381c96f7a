/*
 * Room access to the news table, with queries keyed by the pair news_id and category_id. The
 * inserts write or overwrite rows, getNews reads one row, and the updates set the full text and
 * the read or shown flags on every row of a pair.
 */
package app.news;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The news rows of news.db. */
@Dao
public interface NewsDao {

    /**
     * Several rows may share a pair, and the one with the highest id is returned; Room returns
     * null when no row matches.
     */
    @Query("SELECT * FROM news WHERE news_id = :newsId AND category_id = :categoryId ORDER BY id DESC LIMIT 1")
    News getNews(String newsId, String categoryId);

    @Query("UPDATE news SET full_content = :fullContent WHERE news_id = :newsId AND category_id = :categoryId")
    void updateFullContent(String newsId, String fullContent, String categoryId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(News news);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<News> news);

    /** The latest row of each news item a category of a place lists, newest first. */
    @Query("SELECT * FROM news WHERE id IN (SELECT MAX(news.id) FROM news INNER JOIN local_news"
            + " ON news.news_id = local_news.news_id AND news.category_id = local_news.category_id"
            + " WHERE local_news.country_code = :country AND local_news.province_code = :province"
            + " AND local_news.city_code = :city AND local_news.category_id = :categoryId"
            + " GROUP BY news.news_id) ORDER BY publish_time DESC")
    List<News> getNewsList(String country, String province, String city, String categoryId);

    /**
     * Only strictly older rows are deleted, so a row whose publish_time equals time stays, and
     * local_news rows are left unchanged.
     */
    @Query("DELETE FROM news WHERE publish_time < :time")
    void deleteBefore(long time);

    @Query("UPDATE news SET is_read = 1 WHERE news_id = :newsId AND category_id = :categoryId")
    void markRead(String newsId, String categoryId);

    /**
     * Room binds one parameter per id, and ids that are not in the table are ignored.
     */
    @Query("UPDATE news SET is_shown = 1 WHERE news_id IN (:newsIds) AND category_id = :categoryId")
    void saveShownNewsIds(List<String> newsIds, String categoryId);
}
