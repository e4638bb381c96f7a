package app.news;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The news tabs of each place (table news_category). */
@Dao
public interface LocalNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NewsCategory> categories);

    /** The tabs of a place stored after `since`, in the order the server gave them. */
    @Query("SELECT * FROM news_category WHERE country_code = :country AND province_code = :province"
            + " AND city_code = :city AND create_time > :since ORDER BY id")
    List<NewsCategory> getCategories(String country, String province, String city, long since);
}
