package com.alnonia.oliveapp

import ApiServer
import android.os.Looper
import com.alnonia.oliveapp.data.api.Configuration
import com.alnonia.oliveapp.utils.PreferenceUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * Runs the app under Robolectric against the backend stand-in in stubs/server, with network calls
 * made in place; results reach the screens when the main looper is idled.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    /**
     * The port comes from the companion, so one server on a free port serves all test classes in
     * the JVM.
     */
    val api = "http://127.0.0.1:$port/api/"
    val preferences: PreferenceUtil get() = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
    val district = Configuration(api + "login.php", api + "login.php", "https://north-district.example/app/", api + "logout.php")

    @Before
    fun pointAtServer() {
        System.setProperty("oliveapp.baseUrl", api)
        // Trampoline runs the io work on the calling thread, so requests finish inside the click;
        // observeOn still posts to the main looper, hence idle().
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        // A path relative to the working directory.
        val port by lazy { ApiServer.start(0, Paths.get("stubs/server/data.tsv")) }
    }
}
