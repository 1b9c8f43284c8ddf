/*
 * The repository of the assistants' memory files. Only its edit result is built yet: the two
 * edit lambdas of DaoStatementAction (replace, append) turn a file's current text into an
 * Edit.Content; the repository's reads and writes come with the memory page.
 */
package me.quanebex.rikkahub.data.repository

class MemoryRepository {
    /** What an edit makes of a memory file. */
    sealed interface Edit {
        /** The file's new text. */
        data class Content(val content: String) : Edit
    }
}
