/*
 * Room access to local_news. deleteByCategory removes the rows that match all four place and
 * category values, and insertAll overwrites conflicting rows, so deleting first also drops entries
 * a new list lacks.
 */
package app.news;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Which news a category of a place lists (table local_news). */
@Dao
public interface CategoryDao {

    @Query("DELETE FROM local_news WHERE country_code = :country AND province_code = :province"
            + " AND city_code = :city AND category_id = :categoryId")
    void deleteByCategory(String country, String province, String city, String categoryId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LocalNews> rows);
}
