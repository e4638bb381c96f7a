/*
 * Value holder for a scene name, an integer trigger and an optional Bundle, whose equals, hashCode
 * and toString all cover the three fields.
 */
package com.lorvavel.vitiaz.weather

import android.os.Bundle

class TriggerEvent(
    val scene: String?,
    val trigger: Int,
    val extra: Bundle?
) {
    override fun toString(): String {
        return "TriggerEvent(scene=$scene, trigger=$trigger, extra=$extra)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerEvent) return false
        if (scene != other.scene) return false
        if (trigger != other.trigger) return false
        // Bundle does not override equals, so two events match only when they share the same
        // Bundle instance or both have none.
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scene?.hashCode() ?: 0
        result = 31 * result + trigger
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }
}
