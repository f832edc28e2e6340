/*
 * Sends the trimmed URL to networkService.fetchConfiguration on an IO thread and handles the reply
 * on the main thread. A success stores the configuration and the URL and opens login; anything
 * else hides the loader and shows a toast. The field starts with the last URL that succeeded.
 */
package com.alnonia.oliveapp.ui.chooseDistrict

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.alnonia.oliveapp.R
import com.alnonia.oliveapp.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks the server for the configuration of the district whose app URL is entered, and keeps it.
 */
class ChooseDistrictActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_district)
        configureToolbar(R.string.choose_district)

        val districtUrl = findViewById<EditText>(R.id.districtUrl)
        districtUrl.setText(preferenceUtil.previousDistrict)
        findViewById<Button>(R.id.chooseButton).setOnClickListener {
            // Trimming makes an entry of only spaces count as empty, so it gets the district_empty
            // toast and no request.
            val url = districtUrl.text.toString().trim()
            if (url.isEmpty()) {
                showToast(R.string.district_empty)
            } else {
                fetchConfiguration(url)
            }
        }
    }

    private fun fetchConfiguration(url: String) {
        showProgressLoader()
        networkService.fetchConfiguration(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { responses ->
                            val response = responses.firstOrNull { it.success == 1 }
                            // Only the first entry with success == 1 counts; an empty list or one
                            // without such an entry gives district_not_found.
                            if (response != null) {
                                // Stored before navigating, because the login screen reads its
                                // authenticationURL from preferences.
                                preferenceUtil.setConfiguration(response.configuration)
                                preferenceUtil.setPreviousDistrict(url)
                                navigateToLogin()
                            } else {
                                hideProgressLoader()
                                showToast(R.string.district_not_found)
                            }
                        },
                        { error ->
                            hideProgressLoader()
                            showToast(error.message ?: "")
                        }
                )
    }
}
