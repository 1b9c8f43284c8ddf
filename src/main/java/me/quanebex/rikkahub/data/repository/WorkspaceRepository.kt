/*
 * The workspaces' store and their backends: a workspace's row comes from the database, and its
 * files and commands are reached through the backend of its type. Local workspaces (type LOCAL) are
 * served by LocalWorkspaceBackend under WorkspaceManager's base directory; an SSH workspace (type
 * SSH) keeps its SshWorkspaceSettings as JSON in ssh_config, whose credentials are decrypted into
 * the SshConnectionConfig that its SshWorkspaceBackend connects with through the shared pool.
 */
package me.quanebex.rikkahub.data.repository

import java.io.File
import java.io.OutputStream
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import me.quanebex.rikkahub.data.db.dao.WorkspaceDAO_Impl
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.model.SshJumpHostDraft
import me.quanebex.rikkahub.data.model.SshJumpHostSettings
import me.quanebex.rikkahub.data.model.SshWorkspaceDraft
import me.quanebex.rikkahub.data.model.SshWorkspaceSettings
import me.quanebex.workspace.LocalWorkspaceBackend
import me.quanebex.workspace.WorkspaceBackend
import me.quanebex.workspace.WorkspaceManager
import me.quanebex.workspace.WorkspaceMount
import me.quanebex.workspace.WorkspaceStorageArea
import me.quanebex.workspace.ssh.SshConnectionConfig
import me.quanebex.workspace.ssh.SshConnectionPool
import me.quanebex.workspace.ssh.SshJumpHostConfig
import me.quanebex.workspace.ssh.SshWorkspaceBackend

class WorkspaceRepository internal constructor(
    val dao: WorkspaceDAO_Impl,
    val manager: WorkspaceManager,
    private val pool: SshConnectionPool,
    private val secrets: WorkspaceSecrets,
) {
    suspend fun workspaces(): List<WorkspaceEntity> = dao.getAll()

    suspend fun get(id: String): WorkspaceEntity? = dao.getById(id)

    /** Runs [block] on the workspace's backend, on the IO dispatcher. */
    suspend fun <T> withBackend(workspaceId: String, block: (WorkspaceBackend) -> T): T {
        val workspace = dao.getById(workspaceId) ?: throw IllegalArgumentException("Workspace not found: $workspaceId")
        return withContext(Dispatchers.IO) { block(backendOf(workspace)) }
    }

    suspend fun exportFile(workspaceId: String, area: WorkspaceStorageArea, path: String, output: OutputStream) =
        withBackend(workspaceId) { it.exportFile(area, path, output) }

    /** The backend of [workspace]'s type. */
    fun backendOf(workspace: WorkspaceEntity): WorkspaceBackend = when (workspace.type) {
        TYPE_LOCAL -> LocalWorkspaceBackend(
            manager, workspace.root, workspace.shellCompatibilityMode, storageMountsOf(workspace),
        ).also { manager.ensureWorkspace(workspace.root) }
        TYPE_SSH -> SshWorkspaceBackend(pool, workspace.id, connectionConfig(sshSettingsOf(workspace)))
        else -> throw IllegalStateException("Unsupported workspace type: ${workspace.type}")
    }

    /** The SSH settings saved with [workspace]. */
    fun sshSettingsOf(workspace: WorkspaceEntity): SshWorkspaceSettings =
        json.decodeFromString(requireNotNull(workspace.sshConfig) { "SSH workspace has no settings: ${workspace.id}" })

    /** What a saved SshWorkspaceSettings connects with: its credentials decrypted. */
    internal fun connectionConfig(settings: SshWorkspaceSettings): SshConnectionConfig = SshConnectionConfig(
        host = settings.host,
        port = settings.port,
        username = settings.username,
        authType = settings.authType,
        password = settings.encryptedPassword?.let(secrets::decrypt),
        privateKey = settings.encryptedPrivateKey?.let(secrets::decrypt),
        passphrase = settings.encryptedPassphrase?.let(secrets::decrypt),
        remoteDir = settings.remoteDir,
        hostKey = settings.hostKey,
        jumpHost = settings.jumpHost?.let {
            SshJumpHostConfig(
                it.host, it.port, it.username, it.authType, it.encryptedPassword?.let(secrets::decrypt),
                it.encryptedPrivateKey?.let(secrets::decrypt), it.encryptedPassphrase?.let(secrets::decrypt), it.hostKey,
            )
        },
    )

    /** The settings that [draft] saves as, its credentials encrypted. */
    fun settingsOf(draft: SshWorkspaceDraft): SshWorkspaceSettings = SshWorkspaceSettings(
        host = draft.host.trim(),
        port = draft.port,
        username = draft.username.trim(),
        authType = draft.authType,
        remoteDir = draft.remoteDir.trim(),
        hostKey = draft.hostKey,
        encryptedPassword = draft.password?.let(secrets::encrypt),
        encryptedPrivateKey = draft.privateKey?.let(secrets::encrypt),
        encryptedPassphrase = draft.passphrase?.let(secrets::encrypt),
        jumpHost = draft.jumpHost?.let(::jumpSettingsOf),
    )

    private fun jumpSettingsOf(jump: SshJumpHostDraft) = SshJumpHostSettings(
        host = jump.host.trim(),
        port = jump.port,
        username = jump.username.trim(),
        authType = jump.authType,
        hostKey = jump.hostKey,
        encryptedPassword = jump.password?.let(secrets::encrypt),
        encryptedPrivateKey = jump.privateKey?.let(secrets::encrypt),
        encryptedPassphrase = jump.passphrase?.let(secrets::encrypt),
    )

    /** Logs in with [draft] once and lists its remote directory; throws SshHostKeyException for a key not pinned yet. */
    suspend fun checkConnection(draft: SshWorkspaceDraft) = withContext(Dispatchers.IO) {
        val id = draft.id ?: "draft"
        try {
            SshWorkspaceBackend(pool, id, connectionConfig(settingsOf(draft))).listFiles("", WorkspaceStorageArea.FILES)
        } finally {
            pool.close(id)
        }
    }

    /** Saves [draft] as an SSH workspace (a new one when its id is null) and returns its row. */
    suspend fun saveSsh(draft: SshWorkspaceDraft): WorkspaceEntity {
        val now = System.currentTimeMillis()
        val existing = draft.id?.let { dao.getById(it) }
        val id = existing?.id ?: UUID.randomUUID().toString()
        val entity = (existing ?: WorkspaceEntity(id, "", id, "READY", now, now, null, "{}", false, TYPE_SSH, null, "[]"))
            .copy(name = draft.name.ifBlank { "${draft.username}@${draft.host}" }, updatedAt = now,
                sshConfig = json.encodeToString(SshWorkspaceSettings.serializer(), settingsOf(draft)))
        dao.upsert(entity)
        pool.close(id)
        return entity
    }

    /** The editor's draft of a saved SSH workspace, its credentials decrypted. */
    fun draftOf(workspace: WorkspaceEntity): SshWorkspaceDraft {
        val config = connectionConfig(sshSettingsOf(workspace))
        return SshWorkspaceDraft(
            workspace.id, workspace.name, config.host, config.port, config.username, config.authType, config.password,
            config.privateKey, config.passphrase, config.remoteDir, config.hostKey,
            config.jumpHost?.let {
                SshJumpHostDraft(it.host, it.port, it.username, it.authType, it.password, it.privateKey, it.passphrase, it.hostKey)
            },
        )
    }

    suspend fun update(workspace: WorkspaceEntity) = dao.upsert(workspace.copy(updatedAt = System.currentTimeMillis()))

    suspend fun setShellCompatibilityMode(id: String, enabled: Boolean) =
        dao.updateShellCompatibilityMode(id, enabled, System.currentTimeMillis())

    companion object {
        const val TYPE_LOCAL = "LOCAL"
        const val TYPE_SSH = "SSH"

        val json = Json { ignoreUnknownKeys = true }

        /** storage_mounts: a JSON array of {hostPath, guestPath}. */
        fun storageMountsOf(workspace: WorkspaceEntity): List<WorkspaceMount> =
            json.parseToJsonElement(workspace.storageMounts.ifBlank { "[]" }).jsonArray.map {
                WorkspaceMount(it.jsonObject.getValue("hostPath").jsonPrimitive.content, it.jsonObject.getValue("guestPath").jsonPrimitive.content)
            }

        fun storageMountsText(mounts: List<WorkspaceMount>): String = buildJsonArray {
            mounts.forEach { add(buildJsonObject { put("hostPath", it.hostPath); put("guestPath", it.guestPath) }) }
        }.toString()

        /** tool_approvals: a JSON object of tool name to whether its calls run without asking. */
        fun toolApprovalsOf(workspace: WorkspaceEntity): Map<String, Boolean> =
            json.parseToJsonElement(workspace.toolApprovals.ifBlank { "{}" }).jsonObject.mapValues { it.value.jsonPrimitive.boolean }

        fun toolApprovalsText(approvals: Map<String, Boolean>): String = JsonObject(approvals.mapValues { JsonPrimitive(it.value) }).toString()
    }
}

/**
 * Encrypts the SSH credentials that are saved (AES-GCM under a key kept in [keyFile], made at the
 * first use); each value is the nonce and the ciphertext, in Base64.
 */
class WorkspaceSecrets(private val keyFile: File) {
    private val key by lazy {
        if (!keyFile.isFile) {
            keyFile.parentFile?.mkdirs()
            keyFile.writeBytes(ByteArray(32).also(SecureRandom()::nextBytes))
        }
        SecretKeySpec(keyFile.readBytes(), "AES")
    }

    fun encrypt(plain: String): String {
        val nonce = ByteArray(12).also(SecureRandom()::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce)) }
        return Base64.getEncoder().encodeToString(nonce + cipher.doFinal(plain.toByteArray()))
    }

    fun decrypt(encrypted: String): String {
        val bytes = Base64.getDecoder().decode(encrypted)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12)) }
        return String(cipher.doFinal(bytes, 12, bytes.size - 12))
    }
}
