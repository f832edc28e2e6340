/*
 * Shared activity plumbing: onCreate builds a Dagger component and injects the network service,
 * and helpers then lazily bind the layout's toolbar, switch screens and toggle a progressBar view.
 * Subclasses must call super.onCreate before touching networkService or preferenceUtil. They must
 * also set a layout containing R.id.toolbar and R.id.progressBar before using the toolbar or
 * loader helpers.
 */
package com.alnonia.oliveapp.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alnonia.oliveapp.R
import com.alnonia.oliveapp.di.DaggerDeps
import com.alnonia.oliveapp.di.Deps
import com.alnonia.oliveapp.di.network.NetworkModule
import com.alnonia.oliveapp.di.network.NetworkService
import com.alnonia.oliveapp.ui.chooseDistrict.ChooseDistrictActivity
import com.alnonia.oliveapp.ui.login.LoginActivity
import com.alnonia.oliveapp.ui.main.MainActivity
import com.alnonia.oliveapp.ui.webview.BrowserActivity
import com.alnonia.oliveapp.utils.PreferenceUtil
import javax.inject.Inject

/**
 * Base class for activity used by common functionalities for all child activities.
 * */
open class BaseActivity: AppCompatActivity() {

    @Inject lateinit var networkService: NetworkService
    private val mHandler = Handler()
    private var mToolbar: Toolbar? = null
    /**
     * A new component is built for each activity instance, so Singleton-scoped objects are shared
     * only within one activity.
     */
    lateinit var deps: Deps
    lateinit var preferenceUtil: PreferenceUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init dependencies.
        initDependencyInjection()
        // Injection must follow initDependencyInjection, because deps is lateinit and would throw
        // if read first.
        deps.inject(this)

        // initialize preference util
        preferenceUtil = PreferenceUtil.getInstance(this)
    }

    protected fun configureToolbar(resTitle: Int?) {
        setToolbarAsUp(R.drawable.ic_launcher_background) {
            onBackPressed()
        }
        val toolbar = getToolbar()
        // The Handler belongs to the thread that created the activity, so the title update runs
        // later from that thread's queue; a null resTitle clears the title.
        mHandler.post {
            if (resTitle != null){
                toolbar.title = getString(resTitle)
            }else{
                toolbar.title = ""
            }
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
    }

    fun getToolbar(): Toolbar {
        if (mToolbar == null) {
            mToolbar = findViewById<Toolbar>(R.id.toolbar)
            mToolbar?.let {
                setSupportActionBar(it)
            }
        }
        // Throws if the layout has no R.id.toolbar; setSupportActionBar runs only on the first
        // successful lookup.
        return mToolbar!!
    }

    fun setToolbarAsUp(imageDrawable: Int, clickListener: (Any) -> Unit) {
        getToolbar()
        mToolbar?.setNavigationIcon(imageDrawable)
        mToolbar?.setNavigationContentDescription("")
        // The Kotlin lambda is converted to a View.OnClickListener and receives the clicked view.
        mToolbar?.setNavigationOnClickListener(clickListener)
    }

    private fun initDependencyInjection() {
        deps = DaggerDeps.builder()
                .networkModule(NetworkModule())
                .build()
    }

    fun navigateToLogin(){
        val intent = Intent(this, LoginActivity :: class.java)
        startActivity(intent)
        // finish removes this activity from the back stack, so Back will not return to it.
        finish()
    }

    fun navigateToMain(){
        val intent = Intent(this, MainActivity :: class.java)
        startActivity(intent)
        finish()
    }

    fun navigateToDistrict(){
        val intent = Intent(this, ChooseDistrictActivity :: class.java)
        startActivity(intent)
        finish()
    }

    fun navigateToBrowser(){
        val intent = Intent(this, BrowserActivity :: class.java)
        startActivity(intent)
        finish()
    }

    fun showToast(resId: Int){
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

    fun showToast(message: String){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun hideProgressLoaderBrowser(){
        val browserProgress : View = findViewById(R.id.progressBar)
        // GONE frees the view's layout space, unlike INVISIBLE in hideProgressLoader.
        browserProgress.visibility = View.GONE
    }

    fun hideProgressLoader(){

        val view : View  = findViewById(R.id.progressBar)
        view.visibility = View.INVISIBLE
    }

    fun showProgressLoader(){
        val view : View = findViewById(R.id.progressBar)
        view.visibility = View.VISIBLE
    }
}
