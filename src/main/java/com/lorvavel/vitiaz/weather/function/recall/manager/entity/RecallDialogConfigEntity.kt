/*
 * Pairs two optional entities, either of which may be null.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

data class RecallDialogConfigEntity(
    val automaticClean: RecallAutomaticCleanEntity?,
    val closeDetainment: RecallDialogCloseDetainmentEntity?
)
