/*
 * View contract that adds to BaseView one callback receiving an Authentication result.
 */
package com.alnonia.oliveapp.ui.tracks

import com.alnonia.oliveapp.data.api.Authentication
import com.alnonia.oliveapp.ui.base.BaseView

interface MainView : BaseView {
    fun showResponse(authentication: Authentication)
}
