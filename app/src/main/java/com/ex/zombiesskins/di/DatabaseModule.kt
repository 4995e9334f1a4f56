package com.ex.zombiesskins.di

import android.content.Context
import android.util.Log

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.util.AssetsManager

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors

import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * Held in a field because the onCreate callback runs after build() and must reach the finished
     * database.
     */
    lateinit var database: AppDatabase

    @Singleton
    @Provides
    fun provideDb(context: Context, assetsManager: AssetsManager): AppDatabase {
        database = Room.databaseBuilder(context, AppDatabase::class.java, "skins-database")
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Pre-fill the freshly created database with the skins bundled in assets
                    val skins = assetsManager.parseSkinImages().toTypedArray()
                    // Room invokes onCreate while it is creating the database, so the insert is
                    // posted to another thread and reads this field only after provideDb has
                    // assigned it. The executor is shut down once the insert has run.
                    val executor = Executors.newSingleThreadScheduledExecutor()
                    executor.execute {
                        // The Completable must be subscribed or nothing is inserted; errors are
                        // logged.
                        database.skinDao().insertAll(*skins).subscribe({}, { Log.e("ERROR", "Skins were not stored", it) })
                    }
                    executor.shutdown()
                }
            }).build()
        return database
    }

}
