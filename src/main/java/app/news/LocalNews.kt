package app.news

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The five-column unique index lets a news_id appear only once for each combination of category
 * and location. For example, the same news_id under two different city codes gives two rows.
 */
@Entity(
    tableName = "local_news",
    // the unique index, checking duplicates when inserting or updating the data.
    indices = [Index(value = ["news_id", "category_id", "country_code", "province_code", "city_code"], unique = true)]
)
data class LocalNews(
    @ColumnInfo(name = "news_id")
    var newsId: String,
    //the category id
    @ColumnInfo(name = "category_id")
    var categoryId: String,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    @ColumnInfo(name = "province_code")
    var provinceCode: String,
    @ColumnInfo(name = "city_code")
    var cityCode: String
) {
    //autoGenerate will generate id automatically
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null

    // id is declared in the body, so these members include it explicitly
    override fun hashCode(): Int {
        // A null id hashes to 0. Because equals also compares id, an object not yet inserted is
        // unequal to the same row read back with its generated id, and the two hash differently.
        var result = id.hashCode()
        result = 31 * result + newsId.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + provinceCode.hashCode()
        result = 31 * result + cityCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalNews(id=$id, newsId=$newsId, categoryId=$categoryId, countryCode=$countryCode, provinceCode=$provinceCode, cityCode=$cityCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalNews) return false

        if (this.id != other.id) return false
        if (this.newsId != other.newsId) return false
        if (this.categoryId != other.categoryId) return false
        if (this.countryCode != other.countryCode) return false
        if (this.provinceCode != other.provinceCode) return false
        if (this.cityCode != other.cityCode) return false

        return true
    }
}
