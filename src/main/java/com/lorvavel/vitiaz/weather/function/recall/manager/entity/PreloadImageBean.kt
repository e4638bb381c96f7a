/*
 * Identifies an image by its path alone, so beans with equal paths count as duplicates in sets and
 * map keys.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

class PreloadImageBean(val path: String) {

    /**
     * Created empty on first access and ignored by equals and hashCode.
     */
    val header by lazy {
        mutableMapOf<String, String>()
    }

    override fun toString(): String {
        return "PreloadImageBean(path=$path)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadImageBean) return false

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }


}
