/*
 * Takes a list and starts a coroutine in the view model's scope that wraps the list in
 * BackupVMLambda1; classId picks which of two variants is used.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.ui.hooks.ImporterStateHandleUri1
import me.quanebex.rikkahub.ui.pages.backup.BackupVMLambda1

internal class PromptPageLambda0(
    private val vm: PromptVM,
    private val classId: Byte
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        // Any classId other than zero takes the second branch; the two launches differ only in the
        // selector passed to BackupVMLambda1.
        when (classId) {
            0.toByte() -> vm.viewModelScope.launch(
                block = ImporterStateHandleUri1(vm, BackupVMLambda1(p1, 7.toByte()), null, 17.toByte())
            )

            else -> vm.viewModelScope.launch(
                block = ImporterStateHandleUri1(vm, BackupVMLambda1(p1, 8.toByte()), null, 17.toByte())
            )
        }
    }
}
