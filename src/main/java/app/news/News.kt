/*
 * Stores one news article as a row of the Room table news and passes it between Android components
 * as a Parcelable. NewsMapper builds a new row from a NewsInfo plus a caller-given category; the
 * row is unsaved, unread and unshown. NewsCreator reads back what writeToParcel wrote, in the same
 * field order. equals and hashCode look only at the news and category ids.
 */
package app.news

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import info.NewsInfo

@Entity(tableName = "news")
data class News(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long?,
    @ColumnInfo(name = "news_id")
    var newsId: String,
    @ColumnInfo(name ="title")
    var title: String,
    @ColumnInfo(name ="content")
    var content: String,
    @ColumnInfo(name = "content_total_length")
    var contentLength: Int,
    @ColumnInfo(name ="url")
    var url: String,
    @ColumnInfo(name ="publish_time")
    var publishTime: Long,
    @ColumnInfo(name ="full_content")
    var fullContent: String,
    @ColumnInfo(name ="desc")
    var desc: String,
    @ColumnInfo(name ="img_url")
    var imgUrl: String,
    @ColumnInfo(name ="img_size")
    var imgSize: String,
    @ColumnInfo(name ="video_url")
    var videoUrl: String,
    @ColumnInfo(name ="source")
    var source: String,
    @ColumnInfo(name ="source_url")
    var sourceUrl: String,
    @ColumnInfo(name ="image_referer")
    var imageReferer: String,
    @ColumnInfo(name ="video_referer")
    var videoReferer: String,
    //the category
    @ColumnInfo(name ="category_id")
    var categoryId: String,
    @ColumnInfo(name = "is_read")
    var isRead: Boolean,
    @ColumnInfo(name = "is_shown")
    var isShown: Boolean
) : Parcelable {
    companion object {
        val factory = NewsMapper()

        @JvmField
        val CREATOR: Parcelable.Creator<News> = NewsCreator()
    }

    class NewsMapper {
        /**
         * id is left null so that Room assigns one on insert. info.id becomes newsId,
         * info.imageSize fills imgSize and info.websiteUrl fills sourceUrl, while isRead and
         * isShown start as false.
         */
        fun fromInfo(info: NewsInfo, categoryId: String): News {
            return News(
                null,
                info.id,
                info.title,
                info.content,
                info.contentLength,
                info.url,
                info.publishTime,
                info.fullContent,
                info.desc,
                info.imgUrl,
                info.imageSize,
                info.videoUrl,
                info.source,
                info.websiteUrl,
                info.imageReferer,
                info.videoReferer,
                categoryId,
                false,
                false
            )
        }
    }

    class NewsCreator : Parcelable.Creator<News> {
        override fun createFromParcel(source: Parcel): News {
            return with(source) {
                // Kotlin evaluates these arguments left to right, so each read takes the next
                // value in exactly the order writeToParcel wrote it; reordering a constructor
                // parameter means reordering both sides. readString()!! throws on a null string.
                News(
                    if (source.readInt() == 0) null else source.readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }

        /**
         * Returns an all-null array of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        //if id is null, write zero as a mark, otherwise write one followed by the id.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(newsId)
        writeString(title)
        writeString(content)
        writeInt(contentLength)
        writeString(url)
        writeLong(publishTime)
        writeString(fullContent)
        writeString(desc)
        writeString(imgUrl)
        writeString(imgSize)
        writeString(videoUrl)
        writeString(source)
        writeString(sourceUrl)
        writeString(imageReferer)
        writeString(videoReferer)
        writeString(categoryId)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isRead) 1 else 0)
        writeInt(if (isShown) 1 else 0)
        // Ending with Unit makes the with block, and so this expression-bodied function, return
        // Unit as writeToParcel requires.
        Unit
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (this::class != other::class) return false

        other as News
        //Two news are equal when both newsId and categoryId match.
        if (newsId != other.newsId || categoryId != other.categoryId) return false
        return true
    }

    /**
     * Hashes only newsId and categoryId, the same fields equals compares. Articles that differ
     * only in id, title or read state therefore hash alike, and changing either id field changes
     * the hash.
     */
    override fun hashCode(): Int {
        var result = newsId.hashCode()
        result = 31 * result + categoryId.hashCode()
        return result
    }
}
