/*
 * The pages' view models, each made by Koin over the data sources of dataSourceModule.
 */
package me.quanebex.rikkahub.di

import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailVM
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceSshEditorVM
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import me.quanebex.rikkahub.ui.pages.translator.TranslatorVM
import me.quanebex.rikkahub.ui.pages.chat.ChatVM
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { SettingVM(get(), get()) }
    viewModel { (id: String) -> WorkspaceDetailVM(id, get()) }
    viewModel { me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM(get(), get(), get(), get()) }
    viewModel { me.quanebex.rikkahub.ui.pages.extensions.PromptVM(get()) }
    viewModel { TranslatorVM(get(), get(), me.quanebex.ai.provider.providers.openai.OpenAIProvider(get())) }
    viewModel { (id: String?) -> WorkspaceSshEditorVM(id, get()) }
    viewModel { (id: String) -> ChatVM(id, androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { me.quanebex.rikkahub.ui.pages.history.HistoryVM(get(), get()) }
    viewModel { me.quanebex.rikkahub.ui.pages.backup.BackupVM(androidContext(), get(), get()) }
    viewModel { me.quanebex.rikkahub.ui.pages.assistant.AssistantVM(get(), get<me.quanebex.rikkahub.data.db.AppDatabase>().memoryDao()) }
    viewModel { me.quanebex.rikkahub.ui.pages.share.handler.ShareHandlerVM(get()) }
    viewModel {
        me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM(
            me.quanebex.rikkahub.data.repository.GenMediaRepository(get<me.quanebex.rikkahub.data.db.AppDatabase>().genMediaDao()),
            get(), get(), java.io.File(androidContext().filesDir, "images"),
        )
    }
}
