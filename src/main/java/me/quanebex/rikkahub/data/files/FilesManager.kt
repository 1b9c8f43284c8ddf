/*
 * The chat's files, with what the built code calls so far: deleting the files behind file: URIs
 * (attachments copied into the app's storage); other URIs aren't the app's to delete.
 */
package me.quanebex.rikkahub.data.files

import android.net.Uri
import java.io.File

class FilesManager {
    fun deleteChatFiles(uris: List<Uri>) {
        for (uri in uris) {
            val path = uri.path
            if (uri.scheme == "file" && path != null) File(path).delete()
        }
    }
}
