/*
 * Shapes a row of a Room query result by column name. It has no @Entity, so it defines no table.
 */
package com.solvidor.thousand.model

import androidx.room.ColumnInfo

data class DayNumber(
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "number") val number: Int,
    @ColumnInfo(name = "word") val word: String,
    @ColumnInfo(name = "age") val age: Int,
    @ColumnInfo(name = "animal") val animal: String
)
