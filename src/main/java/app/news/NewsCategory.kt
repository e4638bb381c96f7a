/*
 * Stores one news category per location as a row of the Room table news_category and passes it
 * between Android components as a Parcelable. The secondary constructor reads fields in the exact
 * order writeToParcel writes them, and the CREATOR companion calls that constructor. equals,
 * hashCode and toString cover every field, id included.
 */
package app.news

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index lets one category_id repeat only under a different country, province or city
 * code. For example, the same category in two provinces gives two rows.
 */
@Entity(
    tableName = "news_category",
    // the unique index, checking duplicates when inserting or updating the data.
    indices = [Index(value = ["category_id", "country_code", "province_code", "city_code"], unique = true)]
)
data class NewsCategory(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long?,
    @ColumnInfo(name = "category_id")
    var categoryId: String,
    @ColumnInfo(name = "category_name")
    var categoryName: String,
    @ColumnInfo(name = "hot_flag")
    var isHot: Boolean,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    @ColumnInfo(name = "province_code")
    var provinceCode: String,
    @ColumnInfo(name = "city_code")
    var cityCode: String,
    @ColumnInfo(name = "create_time")
    var createTime: Long
) : Parcelable {

    /**
     * A leading 0 means the id was null; otherwise a long id follows. Arguments are read left to
     * right, so this list must stay in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(categoryId)
        writeString(categoryName)
        writeInt(if (isHot) 1 else 0)
        writeString(countryCode)
        writeString(provinceCode)
        writeString(cityCode)
        writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategory) return false

        // Because id is compared too, a category not yet inserted (null id) never equals its
        // stored copy that carries a generated id.
        if (this.id != other.id) return false
        if (this.categoryId != other.categoryId) return false
        if (this.categoryName != other.categoryName) return false
        if (this.isHot != other.isHot) return false
        if (this.countryCode != other.countryCode) return false
        if (this.provinceCode != other.provinceCode) return false
        if (this.cityCode != other.cityCode) return false
        if (this.createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        // id.hashCode() gives 0 for a null id, and isHot contributes 1 or 0.
        var result = id.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + (if (isHot) 1 else 0)
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + provinceCode.hashCode()
        result = 31 * result + cityCode.hashCode()
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsCategory(id=$id, categoryId=$categoryId, categoryName=$categoryName, isHot=$isHot, countryCode=$countryCode, provinceCode=$provinceCode, cityCode=$cityCode, createTime=$createTime)"
    }


    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<NewsCategory> {
        override fun createFromParcel(parcel: Parcel): NewsCategory {
            return NewsCategory(parcel)
        }

        override fun newArray(size: Int): Array<NewsCategory?> {
            return arrayOfNulls(size)
        }
    }

}
