/*
 * Room database at schema version 1, holding only the Skin table.
 */
package com.ex.zombiesskins.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Skin::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun skinDao(): SkinDao
}
