/*
 * Room entity for the numbers table, keyed by id. Its number column is stored as text, not as an
 * integer.
 */
package com.solvidor.thousand.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "numbers")
data class Numbers(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "number") val number: String
)
