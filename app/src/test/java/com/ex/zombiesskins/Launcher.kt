package com.ex.zombiesskins

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.db.Skin
import com.ex.zombiesskins.feature.splash.SplashActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Starts the app as the device's launcher does: the MAIN/LAUNCHER activity the package manager
 * finds for the package, in the App that Robolectric created from the manifest.
 */
fun startLauncherActivity(): Activity =
    RuntimeEnvironment.getApplication().run { start(packageManager.getLaunchIntentForPackage(packageName)!!) }

/**
 * Starts the activity the intent names, through its whole start-up.
 */
fun start(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup runs create, start, postCreate, resume and visible, so views and onCreate
    // subscriptions exist on return.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Runs the main looper, as the device would, until the condition holds; background threads post
 * to it meanwhile. Fails after ten seconds.
 */
fun runMainLooperUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // The real sleep lets io threads progress; idleFor then advances the main looper's clock
        // by 10 ms and runs what is due.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/**
 * Runs the splash until it starts the next activity, and starts that one.
 */
fun startHome(): Activity {
    val splash = shadowOf(startLauncherActivity())
    runMainLooperUntil { splash.peekNextStartedActivity() != null }
    return start(splash.nextStartedActivity)
}

/**
 * The app's one database, as its component injects it.
 */
fun appDatabase(): AppDatabase = SplashActivity().also { App.applicationComponent.inject(it) }.database

/**
 * The first list of stored skins that meets the condition, read off the main thread as Room asks.
 */
fun storedSkins(condition: (List<Skin>) -> Boolean = { it.isNotEmpty() }): List<Skin> =
    appDatabase().skinDao().getAll().subscribeOn(Schedulers.io()).filter(condition)
        .timeout(10, TimeUnit.SECONDS).blockingFirst()

/**
 * Collects the errors that no subscriber handles; on a device each one ends the app. The test
 * resets RxJavaPlugins after.
 */
fun unhandledErrors(): List<Throwable> =
    CopyOnWriteArrayList<Throwable>().also { errors -> RxJavaPlugins.setErrorHandler { errors.add(it) } }
