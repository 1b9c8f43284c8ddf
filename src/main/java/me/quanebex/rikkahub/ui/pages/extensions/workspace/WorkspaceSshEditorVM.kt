/*
 * The SSH workspace editor's view model (from Koin, with the workspace's id, or none for a new
 * workspace): the form's state, a key or an ssh config file imported into it, and saving, which
 * first logs in once. A host key that isn't pinned yet (of the host or of its jump host) is shown
 * as a PendingHostKey; once the user accepts it, it is pinned in the draft and the save goes on.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.model.SshJumpHostDraft
import me.quanebex.rikkahub.data.model.SshWorkspaceDraft
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.workspace.ssh.SshAuthType
import me.quanebex.workspace.ssh.SshHostKey
import me.quanebex.workspace.ssh.SshHostKeyException

class WorkspaceSshEditorVM(val workspaceId: String?, val repository: WorkspaceRepository) : ViewModel() {
    internal val state: MutableState<WorkspaceSshEditorState> = mutableStateOf(WorkspaceSshEditorState())

    init {
        if (workspaceId != null) viewModelScope.launch {
            repository.get(workspaceId)?.let { state.value = WorkspaceSshEditorState.of(repository.draftOf(it)) }
        }
    }

    internal fun update(change: (WorkspaceSshEditorState) -> WorkspaceSshEditorState) {
        state.value = change(state.value)
    }

    /** Reads a private key file into the form (the jump host's when [jumpHost]). */
    fun importKey(context: Context, uri: Uri, jumpHost: Boolean = false) {
        val key = context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } ?: return
        update {
            if (jumpHost) it.copy(jumpHost = it.jumpHost.copy(privateKey = key, authType = SshAuthType.PRIVATE_KEY))
            else it.copy(privateKey = key, authType = SshAuthType.PRIVATE_KEY)
        }
    }

    /** Fills the form from the first Host of an ssh config file: HostName, Port, User and ProxyJump. */
    fun importConfig(context: Context, uri: Uri) {
        val text = context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } ?: return
        val options = text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
            .map { it.split(Regex("\\s+|\\s*=\\s*"), 2) }.filter { it.size == 2 }
            .dropWhile { !it[0].equals("Host", true) }.drop(1).takeWhile { !it[0].equals("Host", true) }
            .associate { it[0].lowercase() to it[1] }
        update { form ->
            val jump = options["proxyjump"]?.let { Regex("(?:([^@]+)@)?([^:]+)(?::(\\d+))?").matchEntire(it) }
            form.copy(
                host = options["hostname"] ?: form.host,
                port = options["port"] ?: form.port,
                username = options["user"] ?: form.username,
                jumpHost = jump?.let {
                    form.jumpHost.copy(enabled = true, username = it.groupValues[1], host = it.groupValues[2], port = it.groupValues[3].ifEmpty { "22" })
                } ?: form.jumpHost,
            )
        }
    }

    /** Logs in once with the form and saves it; a key to confirm stops it at pendingHostKey. */
    fun save() {
        val draft = state.value.draft(workspaceId)
        update { it.copy(checking = true, error = null) }
        viewModelScope.launch {
            try {
                repository.checkConnection(draft)
                val saved = repository.saveSsh(draft)
                update { it.copy(checking = false, savedId = saved.id) }
            } catch (e: SshHostKeyException) {
                update { it.copy(checking = false, pendingHostKey = PendingHostKey(draft, e.actual, e.expected, true, e.jumpHost)) }
            } catch (e: Exception) {
                update { it.copy(checking = false, error = e.message ?: e.toString()) }
            }
        }
    }

    /** Pins the pending key (the host's or the jump host's) and saves again. */
    fun acceptHostKey() {
        val pending = state.value.pendingHostKey ?: return
        update {
            val pinned = if (pending.jumpHost) it.copy(jumpHost = it.jumpHost.copy(hostKey = pending.actual))
            else it.copy(hostKey = pending.actual)
            pinned.copy(pendingHostKey = null)
        }
        if (pending.saveAfter) save()
    }

    fun rejectHostKey() = update { it.copy(pendingHostKey = null) }
}

/** The editor's form; the port stays as text. */
internal data class WorkspaceSshEditorState(
    val name: String = "",
    val host: String = "",
    val port: String = "22",
    val username: String = "",
    val authType: SshAuthType = SshAuthType.PASSWORD,
    val password: String = "",
    val privateKey: String = "",
    val passphrase: String = "",
    val remoteDir: String = "",
    val hostKey: SshHostKey? = null,
    val jumpHost: JumpHostForm = JumpHostForm(),
    val pendingHostKey: PendingHostKey? = null,
    val checking: Boolean = false,
    val error: String? = null,
    /** The id of the workspace once saved. */
    val savedId: String? = null,
) {
    fun draft(id: String?) = SshWorkspaceDraft(
        id, name, host, port.toIntOrNull() ?: 22, username, authType,
        password.takeIf { authType == SshAuthType.PASSWORD }, privateKey.takeIf { authType == SshAuthType.PRIVATE_KEY },
        passphrase.ifEmpty { null }, remoteDir, hostKey,
        jumpHost.takeIf { it.enabled }?.let {
            SshJumpHostDraft(
                it.host, it.port.toIntOrNull() ?: 22, it.username, it.authType, it.password.takeIf { _ -> it.authType == SshAuthType.PASSWORD },
                it.privateKey.takeIf { _ -> it.authType == SshAuthType.PRIVATE_KEY }, it.passphrase.ifEmpty { null }, it.hostKey,
            )
        },
    )

    companion object {
        fun of(draft: SshWorkspaceDraft) = WorkspaceSshEditorState(
            draft.name, draft.host, draft.port.toString(), draft.username, draft.authType, draft.password.orEmpty(),
            draft.privateKey.orEmpty(), draft.passphrase.orEmpty(), draft.remoteDir, draft.hostKey,
            draft.jumpHost?.let {
                JumpHostForm(true, it.host, it.port.toString(), it.username, it.authType, it.password.orEmpty(), it.privateKey.orEmpty(),
                    it.passphrase.orEmpty(), it.hostKey, it.password != null, it.privateKey != null)
            } ?: JumpHostForm(),
        )
    }
}

/** A change of the editor's form, by kind: 1 sets the auth type, 2 the jump host's. */
internal class WorkspaceSshEditorPageLambda(private val value: Any?, private val kind: Int) :
    (WorkspaceSshEditorState) -> WorkspaceSshEditorState {
    override fun invoke(state: WorkspaceSshEditorState): WorkspaceSshEditorState = when (kind) {
        1 -> state.copy(authType = value as SshAuthType)
        else -> state.copy(jumpHost = state.jumpHost.copy(authType = value as SshAuthType))
    }
}
