/*
 * Room queries over the skin table. The list queries return Flowables that emit again whenever the
 * table changes.
 */
package com.ex.zombiesskins.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SkinDao {
    @Query("SELECT * FROM skin")
    fun getAll(): Flowable<List<Skin>>

    /**
     * Matches one uid, since IN with a single value acts as equality.
     */
    @Query("SELECT * FROM skin WHERE uid IN (:id)")
    fun loadById(id: String): Single<Skin>

    @Query("SELECT * FROM skin WHERE favorite is 1")
    fun loadAllFavorites(): Flowable<List<Skin>>

    @Update
    fun update(skin: Skin): Completable

    /**
     * REPLACE overwrites any existing row with the same uid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg skins: Skin): Completable

    @Delete
    fun delete(skin: Skin): Single<Int>
}
