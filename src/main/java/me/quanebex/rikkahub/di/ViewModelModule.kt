/*
 * The pages' view models, each made by Koin over the data sources of dataSourceModule.
 */
package me.quanebex.rikkahub.di

import me.quanebex.rikkahub.ui.pages.chat.ChatVM
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { SettingVM(get(), get()) }
    viewModel { (id: String) -> ChatVM(id, androidContext(), get(), get(), get(), get()) }
}
