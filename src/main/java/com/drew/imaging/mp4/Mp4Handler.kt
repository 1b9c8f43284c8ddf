/*
 * Reads MP4, HEIF and QuickTime metadata, and also carries several unrelated roles. Each role is
 * chosen by the constructor and lives in two untyped slots, metadata and directory. Every method
 * casts those slots to the type its own constructor stored there, so a method only works on an
 * instance built with the matching constructor. The Metadata constructor registers a directory,
 * and the accept methods filter boxes and atoms by their four-character type. The String
 * processBox routes UUID payloads to the TIFF, ICC or XMP readers or stores them raw. The
 * byte-only constructor sets up either a reusable range for getRange or a reference count that
 * decrement and the status method share with a pending result.
 */
package com.drew.imaging.mp4

import android.graphics.Matrix

import androidx.camera.camera2.pipe.OutputStatus
import androidx.camera.camera2.pipe.internal.OutputResult
import androidx.ink.authoring.InkInProgressShape
import androidx.ink.authoring.internal.InProgressStrokesManager
import androidx.ink.geometry.MutableBox

import coil3.ComponentRegistry.Builder

import com.drew.imaging.tiff.TiffProcessingException
import com.drew.lang.ByteArrayReader
import com.drew.lang.SequentialByteArrayReader
import com.drew.lang.StreamReader
import com.drew.metadata.Metadata
import com.drew.metadata.heif.HeifDirectory
import com.drew.metadata.heif.boxes.Box
import com.drew.metadata.icc.IccReader
import com.drew.metadata.mov.QuickTimeDirectory
import com.drew.metadata.mov.atoms.Atom
import com.drew.metadata.mp4.Mp4Directory
import com.drew.metadata.mp4.media.Mp4UuidBoxDirectory
import com.drew.metadata.mp4.media.Mp4UuidBoxHandler
import com.drew.metadata.mp4.media.Mp4UuidBoxHandler.UuidType
import com.drew.metadata.xmp.XmpReader
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitArray

import contrast.Contrast

import io.ktor.http.assertOnUiThread

import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID

import kotlin.jvm.internal.Intrinsics

import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CompletableDeferred

import org.jsoup.nodes.Printer

abstract class Mp4Handler {
    /**
     * Holds a Metadata, a BitArray, an AtomicInt count, a text String or an
     * InProgressStrokesManager, depending on the constructor or on initialize; readers cast it
     * unchecked, so a mismatched type throws ClassCastException.
     */
    @JvmField
    var metadata: Any? = null

    /**
     * Holds the created directory, a Printer, a two-element IntArray or a CompletableDeferred,
     * under the same unchecked-cast rule as metadata.
     */
    @JvmField
    var directory: Any? = null

    /**
     * Initializes a new [Mp4Handler] with the specified [Metadata] to extend.
     * The handler extracts into a [HeifDirectory] when [kind] is 4, into a [QuickTimeDirectory]
     * when it is 5, and into an [Mp4Directory] otherwise.
     *
     * @param metadata The [Metadata] to extend with the extracted data.
     */
    constructor(metadata: Metadata, kind: Byte) {
        // The directory comes from an overridable factory called during construction, so a
        // subclass override runs before that subclass's own properties are initialized.
        when (kind.toInt()) {
            4 -> {
                this.metadata = metadata
                val heifDirectory = getDirectory()
                this.directory = heifDirectory
                // Registering here puts the directory into the Metadata even if no box is
                // processed afterwards.
                metadata.addDirectory(heifDirectory)
            }

            5 -> {
                this.metadata = metadata
                val quickTimeDirectory = createDirectory()
                this.directory = quickTimeDirectory
                metadata.addDirectory(quickTimeDirectory)
            }

            else -> {
                this.metadata = metadata
                val mp4Directory = mp4Directory
                this.directory = mp4Directory
                metadata.addDirectory(mp4Directory)
            }
        }
    }

    /**
     * Keeps the bits in metadata and wraps them in the Printer that parseInformation decodes.
     */
    constructor(bits: BitArray) {
        this.metadata = bits
        directory = Printer(bits)
    }

    /**
     * Kind 2 keeps a reusable two-element range; any other kind keeps a reference count
     * starting at 1 together with a pending result.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            // This single array is refilled by every getRange call, so a range returned earlier is
            // overwritten by the next call.
            2 -> directory = IntArray(2)
            else -> {
                // From the starting count of 1, one decrement with no increment in between reaches
                // 0 and completes the deferred.
                metadata = atomic(1)
                directory = CompletableDeferred<Any?>()
            }
        }
    }

    /**
     * Leaves both slots null, so getText and getCallback throw until a slot is filled.
     */
    constructor()

    @Throws(IOException::class)
    open fun processContainer(box: Box, reader: StreamReader) {
        // Only a meta box has these four bytes before its children; consuming them leaves the
        // reader at the first child, while other container types read nothing here.
        if ((box.type as String) == "meta") {
            // Read Meta Version & Flags
            reader.getUInt8()
            reader.getBytes(3)
        }
    }

    /**
     * Returns an [Mp4Directory], or a subclass, to store data extracted from the file.
     */
    open val mp4Directory: Mp4Directory
        get() = Mp4Directory()

    /**
     * Creates the [HeifDirectory] to store data extracted from the file.
     *
     * @return the created [HeifDirectory]
     */
    open fun getDirectory(): HeifDirectory {
        return HeifDirectory()
    }

    /**
     * Creates the [QuickTimeDirectory] to store data extracted from the file.
     *
     * @return the created [QuickTimeDirectory]
     */
    open fun createDirectory(): QuickTimeDirectory {
        return QuickTimeDirectory()
    }

    /**
     * Box overload accepts only meta, iprp and ipco; the String and Atom overloads use different
     * sets, so they are not interchangeable.
     */
    open fun shouldAcceptContainer(box: Box): Boolean {
        when (box.type as String) {
            "meta", "iprp", "ipco" -> return true
        }
        return false
    }

    /**
     * Unlike the Box overload, this accepts track-level containers such as trak and mdia.
     */
    open fun shouldAcceptContainer(type: String): Boolean {
        when (type) {
            "trak", "meta", "moov", "mdia" -> return true
        }
        return false
    }

    open fun shouldAcceptBox(box: Box): Boolean {
        // Matching is exact and case-sensitive, and a new list is built on every call.
        val acceptMe = listOf("ftyp", "hdlr", "hvc1")
        return acceptMe.contains(box.type as String)
    }

    /**
     * Same as the String overload plus udta.
     */
    open fun shouldAcceptContainer(atom: Atom): Boolean {
        when (atom.type as String) {
            "trak", "udta", "meta", "moov", "mdia" -> return true
        }
        return false
    }

    /**
     * uuid is accepted here, matching the UUID dispatch in the String processBox.
     */
    open fun shouldAcceptBox(type: String): Boolean {
        when (type) {
            "ftyp", "mvhd", "hdlr", "mdhd", "tkhd", "udta", "uuid" -> return true
        }
        return false
    }

    /**
     * Adds CNTH and XMP_ but not udta or uuid, unlike the String box overload.
     */
    open fun shouldAcceptAtom(atom: Atom): Boolean {
        when (atom.type as String) {
            "ftyp", "mvhd", "hdlr", "mdhd", "CNTH", "XMP_", "tkhd" -> return true
        }
        return false
    }

    /**
     * Processes [Box]s that may exist at the metadata layer with parent boxes.
     *
     * @param box     The current layer [Box] to operate.
     * @param payload The buffer corresponding to the [Box] to read.
     */
    @Throws(EOFException::class)
    abstract fun processBox(box: Box, payload: ByteArray?): Mp4Handler

    /**
     * Only payloads of at least 16 bytes are examined; a shorter payload, or one whose prefix has
     * no UuidType, leaves the metadata unchanged, and this is returned in every case.
     */
    @Throws(EOFException::class)
    open fun processBox(
        type: String,
        payload: ByteArray?,
        boxSize: Long,
        builderToUse: Builder
    ): Mp4Handler {
        // Both casts need the Metadata constructor with a directory that is an Mp4Directory;
        // otherwise ClassCastException is thrown before any payload is read.
        val metadata = this.metadata as Metadata
        val directory = this.directory as Mp4Directory

        // Check UUID payload
        if (payload != null && payload.size >= 16) {
            // A null result skips the payload entirely.
            val uuidType = Mp4UuidBoxHandler._uuidLookup.find(payload.size, payload) as UuidType?
            if (uuidType != null) {
                // Dispatch is by ordinal, so reordering the UuidType constants changes which
                // branch runs.
                when (uuidType.ordinal) {
                    1 -> {
                        // Parsing starts at offset 16, right after the UUID; TIFF and IO errors
                        // are recorded on the handler instead of propagating out of processBox.
                        val reader = ByteArrayReader(16, payload)
                        val handler = Builder(metadata, directory, 0)
                        try {
                            Contrast.processTiff(reader, handler, 0)
                        } catch (e: TiffProcessingException) {
                            handler.error("Exception processing TIFF data: " + e.message)
                        } catch (e: IOException) {
                            handler.error("Exception processing TIFF data: " + e.message)
                        }
                    }

                    // Both ICC branches read the bytes after the UUID, e.g. a 100-byte payload
                    // gives 84 bytes starting at offset 16.
                    2 -> IccReader.extract(
                        SequentialByteArrayReader(16, payload),
                        payload.size - 16,
                        metadata
                    )

                    3 -> IccReader.extract(
                        SequentialByteArrayReader(16, payload),
                        metadata,
                        payload.size - 16
                    )

                    8 -> XmpReader.extract(
                        payload,
                        16,
                        payload.size - 16,
                        metadata
                    )

                    else -> {
                        // The first 16 bytes hold the UUID, the rest is stored as raw bytes
                        if (16L > payload.size) {
                            throw EOFException("End of data reached.")
                        }
                        // ByteBuffer's default big-endian order makes the first eight bytes the
                        // most significant half of the UUID.
                        val uuidBytes = ByteArray(16)
                        System.arraycopy(payload, 0, uuidBytes, 0, 16)
                        val uuidBuffer = ByteBuffer.wrap(uuidBytes)
                        val mostSignificantBits = uuidBuffer.long
                        val leastSignificantBits = uuidBuffer.long
                        // toString gives the hyphenated 36-character form.
                        val uuid = UUID(mostSignificantBits, leastSignificantBits).toString()

                        // Everything after the UUID is kept raw, e.g. a 40-byte payload gives 24
                        // bytes.
                        val remaining = payload.size - 16
                        if (16L + remaining > payload.size) {
                            throw EOFException("End of data reached.")
                        }
                        val bytes = ByteArray(remaining)
                        System.arraycopy(payload, 16, bytes, 0, remaining)

                        // This cast holds only if mp4Directory is overridden to return an
                        // Mp4UuidBoxDirectory; tag 901 gets the UUID string and 902 the raw bytes.
                        val uuidDirectory = directory as Mp4UuidBoxDirectory
                        uuidDirectory.setString(901, uuid)
                        uuidDirectory.setObject(902, bytes)
                    }
                }
            }
        }
        return this
    }

    /**
     * Processes [Atom]s that may exist at the metadata layer with parent atoms.
     *
     * @param atom    The current layer [Atom] to operate.
     * @param payload The buffer corresponding to the [Atom] to read.
     */
    @Throws(IOException::class)
    abstract fun processAtom(atom: Atom, payload: ByteArray?, printer: Printer): Mp4Handler

    /**
     * Sets the text for the metadata handler.
     *
     * @param text The text supplied.
     */
    open fun initialize(text: String) {
        // Overwrites whatever the constructor stored in metadata.
        metadata = text
    }

    /**
     * Throws UninitializedPropertyAccessException naming text when nothing is set, and
     * ClassCastException when metadata holds a non-String.
     */
    open fun getText(): String {
        val text = metadata as String?
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text")
        }
        return text!!
    }

    /**
     * Parses and return the text for the metadata handling.
     *
     * @return The parsed text.
     */
    @Throws(FormatException::class, NotFoundException::class)
    open fun parseInformation(): String {
        // Requires the BitArray constructor; a new StringBuilder is used on each call, and decode
        // failures propagate as FormatException or NotFoundException.
        return (directory as Printer).decodeAllCodes(5, StringBuilder())
    }

    /** Returns the reusable range holding [start] and [end], or null for an empty or negative range. */
    open fun getRange(start: Int, end: Int): IntArray? {
        // Start 3 and end 7 fill the shared array with [3, 7] and return it; equal bounds or any
        // negative bound give null, and start greater than end is not rejected.
        if (start >= 0 && end >= 0 && start != end) {
            val range = directory as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    /** Releases one reference; the last one completes the pending result and releases. */
    open fun decrement() {
        // Requires the reference-count constructor; only the call that takes the count from 1 to 0
        // completes the deferred and calls release, and later calls just keep lowering the count.
        val references = metadata as AtomicInt
        if (references.decrementAndGet() == 0) {
            @Suppress("UNCHECKED_CAST")
            val result = directory as CompletableDeferred<Any?>
            result.complete(OutputResult<Any?>(OutputStatus(2)))
            release()
        }
    }

    /**
     * Returns 0 while the result is pending and 1 when the completed output is available;
     * otherwise it returns the stored status value, or 2 when the count is 0, the result was
     * cancelled or no status is stored.
     */
    open fun getStatus_U7r42EA(): Int {
        if ((metadata as AtomicInt).value != 0) {
            val result = directory as CompletableDeferred<*>
            if (!result.isCompleted) {
                return 0
            }
            if (!result.isCancelled) {
                val output = result.getCompleted() as OutputResult<*>
                if (output.available) {
                    return 1
                }
                val status = output.result
                if (status != null) {
                    return (status as OutputStatus).value
                }
            }
        }
        return 2
    }

    /**
     * A null slot throws IllegalStateException, while a slot holding another type throws
     * ClassCastException instead.
     */
    open fun getCallback(): InProgressStrokesManager {
        val callback = metadata as InProgressStrokesManager?
        if (callback != null) {
            return callback
        }
        throw IllegalStateException("callback must be set exactly once before use.")
    }

    /** Default to disabled.  */
    open val supportsDebounce: Boolean
        get() = false

    abstract fun preceding(startPosition: Int): IntArray?

    abstract fun following(startPosition: Int): IntArray?

    open fun startCohort() {}

    /**
     * Render-thread checks are delegated to the UI-thread assertion.
     */
    open fun assertOnRenderThread() {
        assertOnUiThread()
    }

    open fun prepareToDrawInModifiedRegion(modifiedBounds: MutableBox) {}

    /** Default to a NO-OP.  */
    open fun afterDrawInModifiedRegion() {}

    abstract fun requestDraw()

    /**
     * Called by decrement once the last reference is gone; the default does nothing.
     */
    open fun release() {}

    /** Default to disabled.  */
    open val canSynchronouslyWaitForFlush: Boolean
        get() = false

    /** Default to disabled.  */
    open val contentsPreservedBetweenDraws: Boolean
        get() = false

    abstract fun requestStrokeCohortHandoffToHwui(cohortSpec: List<*>)

    abstract fun executeOnRenderThread(r: Runnable)

    /**
     * Draws [region] using [drawMatrix] as its transform.
     */
    abstract fun drawInModifiedRegion(region: InkInProgressShape, drawMatrix: Matrix)
}
