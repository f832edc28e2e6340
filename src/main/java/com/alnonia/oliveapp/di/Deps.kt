/*
 * Dagger component scoped Singleton over NetworkModule, used only for field injection into
 * BaseActivity.
 */
package com.alnonia.oliveapp.di

import com.alnonia.oliveapp.di.network.NetworkModule
import com.alnonia.oliveapp.ui.base.BaseActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule :: class])
interface Deps  {
    fun inject(baseActivity: BaseActivity)
}
