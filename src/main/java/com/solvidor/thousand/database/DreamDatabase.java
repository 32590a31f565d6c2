/*
 * A Room database whose rows come from two asset files. When Room first creates the database file,
 * onCreate loads dream.tsv, then numbers.tsv. load inserts each non-empty line as one row. A read
 * failure escapes as UncheckedIOException.
 */
package com.solvidor.thousand.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solvidor.thousand.model.Dream;
import com.solvidor.thousand.model.Numbers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The dream book. Its rows ship as tab-separated files in the assets, one row a line in column
 * order, and are loaded when the database is first created.
 */
@Database(entities = {Dream.class, Numbers.class}, version = 1, exportSchema = false)
public abstract class DreamDatabase extends RoomDatabase {
    public abstract DreamDao dreamDao();

    // Each call builds a separate database instance.
    public static DreamDatabase open(Context context) {
        return Room.databaseBuilder(context, DreamDatabase.class, "thousand.db")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // Both files are loaded only when the database is first created, not on
                        // later opens.
                        load(context, db, "dream.tsv", "INSERT INTO dream VALUES (?, ?, ?, ?)");
                        load(context, db, "numbers.tsv", "INSERT INTO numbers VALUES (?, ?, ?)");
                    }
                })
                .build();
    }

    // Each line's tab-separated fields bind in order to the insert's placeholders, so their count
    // must match. String.split drops trailing empty fields, so a line ending in tabs yields fewer
    // values.
    static void load(Context context, SupportSQLiteDatabase db, String asset, String insert) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines, such as a final newline, are skipped rather than inserted.
                if (!line.isEmpty()) {
                    db.execSQL(insert, line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
