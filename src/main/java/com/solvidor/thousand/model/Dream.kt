/*
 * Room entity for the dream table, keyed by id. Each row has a word and two separate message
 * columns, message and message_z.
 */
package com.solvidor.thousand.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dream")
data class Dream(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "word") val word: String,
    @ColumnInfo(name = "message") val message: String,
    @ColumnInfo(name = "message_z") val messageZ: String
)
