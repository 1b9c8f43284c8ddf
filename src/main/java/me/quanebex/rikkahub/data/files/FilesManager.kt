/*
 * The chat's files, with what the built code calls so far: deleting the files behind file: URIs
 * (attachments copied into the app's storage); other URIs aren't the app's to delete. An image
 * (the image viewer's) is saved into the device's pictures; a managed file (a row of managed_files,
 * under its folder) is deleted, its file and its row (DaoStatementAction's case 5).
 */
package me.quanebex.rikkahub.data.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.room.util.performSuspending
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.dao.ManagedFileDAO_Impl
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity
import java.io.File

class FilesManager(private val dao: ManagedFileDAO_Impl) {
    fun deleteChatFiles(uris: List<Uri>) {
        for (uri in uris) {
            val path = uri.path
            if (uri.scheme == "file" && path != null) File(path).delete()
        }
    }

    /** Copies the image at [source] into the device's pictures, and gives its new URI. */
    fun saveToPictures(context: Context, source: Uri): Uri {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, source.lastPathSegment ?: "image")
            put(MediaStore.Images.Media.MIME_TYPE, resolver.getType(source) ?: "image/png")
        }
        val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: error("No picture was made")
        resolver.openInputStream(source)!!.use { input -> resolver.openOutputStream(target)!!.use { input.copyTo(it) } }
        return target
    }

    /** Deletes [file]'s file and row; false when neither was there. */
    suspend fun delete(file: ManagedFileEntity): Boolean {
        val deleted = File(file.folder, file.relativePath).delete()
        val rows = performSuspending(dao.__db, false, true, DaoStatementAction(file.relativePath, 5)) as Int
        return deleted || rows > 0
    }
}
