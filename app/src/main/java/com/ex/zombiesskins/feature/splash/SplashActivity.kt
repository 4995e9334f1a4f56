/*
 * Shows a splash screen whose progress bar advances one step on every 50 ms tick, then closes
 * itself and opens MainActivity. While the bar fills, it also subscribes to the skin query on an
 * io thread and discards the results. Injection must run before the database field is read, and
 * both subscriptions are disposed in onDestroy.
 */
package com.ex.zombiesskins.feature.splash

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ex.zombiesskins.App
import com.ex.zombiesskins.R
import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.feature.home.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_splash.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject lateinit var database: AppDatabase

    /**
     * Ticker subscription; updateProgress disposes it once the bar is full.
     */
    private var disposableCounter: Disposable? = null
    private var disposableQuery: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        App.applicationComponent.inject(this)
        // Result is ignored; this only starts the query early, and it is disposed on destroy.
        disposableQuery = database.skinDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Log.e("ERROR", "Skins were not loaded", it) })

        // Interval ticks arrive on the main thread, where the progress bar may be touched.
        disposableCounter = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    updateProgress()
                }
                .subscribe()

    }

    private fun updateProgress() {
        // Checked before incrementing, so the tick that finds the bar at 100 finishes and launches
        // MainActivity.
        if (pbLoading.progress == 100) {
            // Stops further ticks from launching MainActivity again.
            disposableCounter?.dispose()
            finish()
            startActivity(MainActivity.createLaunchIntent(this))
        }
        pbLoading.progress = pbLoading.progress + 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // The counter may already be disposed by updateProgress.
        disposableCounter?.let { if (!it.isDisposed) it.dispose() }
        disposableQuery?.dispose()
    }
}
