/*
 * Room queries that return LiveData: dreams matching one word, and every number, each ordered by
 * id.
 */
package com.solvidor.thousand.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.solvidor.thousand.model.Dream;
import com.solvidor.thousand.model.Numbers;

import java.util.List;

@Dao
public interface DreamDao {
    @Query("SELECT * FROM dream WHERE word = :word ORDER BY id")
    LiveData<List<Dream>> dreamsOf(String word);

    @Query("SELECT * FROM numbers ORDER BY id")
    LiveData<List<Numbers>> allNumbers();
}
