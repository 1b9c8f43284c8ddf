/*
 * Implements one Comparator over Any? whose ordering is picked by the inputType byte given at
 * construction. Each branch casts both arguments to a single element type and compares one key, so
 * the caller must pair the byte with matching elements or the cast throws ClassCastException.
 * Several branches swap their operands to sort in descending order. Any byte without its own
 * branch, including negative ones, falls through to the last branch.
 */
package androidx.recyclerview.widget

import androidx.camera.lifecycle.LifecycleCameraProviderImpl.CameraSelectionNode
import androidx.graphics.shapes.DistanceVertex
import androidx.hardware.FileDescriptorMonitor.FdSignalPair
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Index
import com.drew.metadata.heif.boxes.ItemLocationBox.Extent
import io.ktor.server.plugins.contentnegotiation.ContentTypeWithQuality
import java.util.Comparator
import java.util.Locale
import java.util.zip.ZipEntry
import kotlin.comparisons.compareValues
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.ui.UIMessagePart.Audio
import me.quanebex.ai.ui.UIMessagePart.Document
import me.quanebex.ai.ui.UIMessagePart.Image
import me.quanebex.ai.ui.UIMessagePart.Notice
import me.quanebex.ai.ui.UIMessagePart.Reasoning
import me.quanebex.ai.ui.UIMessagePart.Search
import me.quanebex.ai.ui.UIMessagePart.ServerTool
import me.quanebex.ai.ui.UIMessagePart.Text
import me.quanebex.ai.ui.UIMessagePart.Tool
import me.quanebex.ai.ui.UIMessagePart.ToolCall
import me.quanebex.ai.ui.UIMessagePart.ToolResult
import me.quanebex.ai.ui.UIMessagePart.Video
import me.quanebex.bettertext.markdown.InlineDecoration
import me.quanebex.document.pdf.LineBuilder.Item
import me.quanebex.document.pdf.PdfCMap.Codespace
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.PromptInjection
import me.quanebex.rikkahub.data.skills.InvalidSkillDir
import me.quanebex.rikkahub.data.sync.S3BackupItem
import me.quanebex.rikkahub.data.sync.webdav.WebDavBackupItem
import me.quanebex.rikkahub.phoneuse.PhoneApp
import me.quanebex.rikkahub.service.BackgroundShellTask

class GapWorker1(val inputType: Byte) : Comparator<Any?> {
    // inputType selects which ordering this comparator applies
    override fun compare(o1: Any?, o2: Any?) = when (inputType) {
        // Task order: a task with a view comes first, then an immediate task, then higher
        // viewVelocity, then smaller distanceToItem.
        0.toByte() -> {
            val task1 = o1 as GapWorker.Task
            val task2 = o2 as GapWorker.Task
            // True when exactly one of the two tasks has a null view. The task that has a view
            // sorts first.
            if (task1.view == null != (task2.view == null)) {
                when {
                    task1.view != null -> ((-1))
                    else -> 1
                }
            } else if (task1.immediate != task2.immediate) {
                when {
                    task1.immediate -> -1
                    else -> {
                        1
                    }
                }
            } else {
                // The reversed subtraction sorts higher velocity first. For example, velocities 5
                // for task1 and 3 for task2 give d = -2, so task1 comes first.
                var d = task2.viewVelocity - task1.viewVelocity
                if (d != 0) {
                    d
                } else {
                    // Only reached on equal velocity. Here the smaller distanceToItem sorts first.
                    d = task1.distanceToItem - task2.distanceToItem
                    if (d != 0) {
                        d
                    } else {
                        0
                    }
                }
            }
        }

        1.toByte() -> {
            // Ascending by the pair's first component. compareValues places a null key before any
            // non-null key.
            val (a,_) = o1 as Pair<String?, *>
            val (b,_) = o2 as Pair<String?, *>
            compareValues(a, b)
        }

        2.toByte() -> {
            val cameraSelectionNode1 = o1 as CameraSelectionNode
            val cameraSelectionNode2 = o2 as CameraSelectionNode
            // Ascending intrinsic zoom ratio.
            cameraSelectionNode1.cameraInfo.getIntrinsicZoomRatio()
                .compareTo(cameraSelectionNode2.cameraInfo.getIntrinsicZoomRatio())
        }

        3.toByte() ->
            (o1 as DistanceVertex).distance
                .compareTo((o2 as DistanceVertex).distance)

        // Operands are swapped, so the larger signalTime sorts first.
        4.toByte() -> {
            (o2 as FdSignalPair).signalTime
                .compareTo((o1 as FdSignalPair).signalTime)
        }

        // Ascending by map key, with a null key first.
        5.toByte() -> {
            val (a,_) = o1 as Map.Entry<Int?, *>
            val (b,_) = o2 as Map.Entry<Int?, *>
            ((compareValues(a, b)))
        }

        // Same ordering as branch 5.
        6.toByte() -> {
            val (a,_) = o1 as Map.Entry<Int?, *>
            val (b,_) = o2 as Map.Entry<Int?, *>
            ((compareValues(a, b)))
        }

        7.toByte() -> {
            // Ascending by column name, with a null name first.
            val a = (o1 as Column).name
            val b = (o2 as Column).name
            (compareValues(a, b))
        }

        8.toByte() -> {
            val a = (o1 as Index).name
            val b = (o2 as Index).name
            compareValues(a, b)
        }

        9.toByte() -> {
            val extent = o1 as Extent
            val extent2 = o2 as Extent
            // Three-way result for ascending offset. For example, offsets 4 and 9 give -1, and
            // equal offsets give 0.
            var res = -1
            extent.offset.let { a ->
                extent2.offset.let { b ->
                    if (a < b) {
                        res = -1
                    } else {
                        if (a == b) {
                            res = 0
                        } else {
                            res = 1
                        }
                    }
                }
            }
            res
        }

        10.toByte() -> {
            // Shallower paths sort first. For example, "a/b" has one slash and sorts before
            // "a/b/c", which has two.
            val slashes1 = (o1 as String).count { it == '/' }
            val slashes2 = (o2 as String).count { it == '/' }
            slashes1.compareTo(slashes2)
        }

        11.toByte() -> {
            val contentTypeWithQuality1 = o1 as ContentTypeWithQuality
            val contentTypeWithQuality2 = o2 as ContentTypeWithQuality
            // Operands are swapped, so the higher quality sorts first.
            contentTypeWithQuality2.quality
                .compareTo(contentTypeWithQuality1.quality)
        }

        12.toByte() -> {
            // Ascending by the pair's second component, with null first.
            val (_, a) = o1 as Pair<*, Int?>
            val (_, b) = o2 as Pair<*, Int?>
            (compareValues(a, b))
        }

        // Ordered by the rank from partRank, so reasoning parts come first and media or document
        // parts come last.
        13.toByte() ->
            partRank(o1 as UIMessagePart)
                .compareTo(partRank(o2 as UIMessagePart))

        14.toByte() ->
            (o1 as InlineDecoration).offset
                .compareTo((o2 as InlineDecoration).offset)

        // Ascending by the number that slideNumber takes from the entry name. For example,
        // "slide2.xml" sorts before "slide10.xml", which plain string order would not do.
        15.toByte() ->
            slideNumber((o1 as ZipEntry).name)
                .compareTo(slideNumber((o2 as ZipEntry).name))

        16.toByte() ->
            (o1 as Item).start
                .compareTo((o2 as Item).start)

        // A shorter codespace length sorts first.
        17.toByte() ->
            (o1 as Codespace).length
                .compareTo((o2 as Codespace).length)
        18.toByte() -> {
            // o2 is passed first to compareValues, so the newest updateAt sorts first.
            val conversation = o2 as Conversation
            compareValues(conversation.updateAt, (o1 as Conversation).updateAt)
        }
        19.toByte() -> {
            // The destructured names are swapped, so values sort in descending order. A null value
            // sorts last, because compareValues treats null as the smallest.
            val (_, b) = o1 as Map.Entry<*, Long?>
            val (_, a) = o2 as Map.Entry<*, Long?>
            compareValues(a, b)
        }
        // Higher priority sorts first.
        20.toByte() ->
            (o2 as PromptInjection).priority
                .compareTo((o1 as PromptInjection).priority)
        21.toByte() -> {
            // Descending by the second component after truncating it to Int, so 2.9 and 2.1
            // compare as equal.
            val (_, b) = o1 as Pair<*, Number>
            val (_, a) = o2 as Pair<*, Number>
            a.toInt().compareTo(b.toInt())
        }
        22.toByte() ->
            (o1 as InvalidSkillDir).dirName
                .compareTo((o2 as InvalidSkillDir).dirName)
        23.toByte() -> {
            // The most recent lastModified sorts first.
            val s3BackupItem1 = o2 as S3BackupItem
            s3BackupItem1.lastModified
                .compareTo((o1 as S3BackupItem).lastModified)
        }
        24.toByte() -> {
            // Ascending by string key. Branches 25 and 26 apply the same ordering.
            val (a,_) = o1 as Map.Entry<String, *>
            val (b,_) = o2 as Map.Entry<String, *>
            (compareValues(a, b))
        }
        25.toByte() -> {
            val (a,_) = o1 as Map.Entry<String, *>
            val (b,_) = o2 as Map.Entry<String, *>
            (compareValues(a, b))
        }
        26.toByte() -> {
            val (a,_) = o1 as Map.Entry<String, *>
            val (b,_) = o2 as Map.Entry<String, *>
            (compareValues(a, b))
        }
        27.toByte() -> {
            // The most recent lastModified sorts first.
            val webDavBackupItem1 = o2 as WebDavBackupItem
            webDavBackupItem1.lastModified
                .compareTo((o1 as WebDavBackupItem).lastModified)
        }
        28.toByte() -> {
            // Lowercasing with Locale.ROOT makes the order ignore case the same way on every
            // device locale.
            val label1 = (o1 as PhoneApp).label.lowercase(Locale.ROOT)
            val label2 = (o2 as PhoneApp).label.lowercase(Locale.ROOT)
            label1.compareTo(label2)
        }
        else -> {
            (o1 as BackgroundShellTask).startedAt
                .compareTo((o2 as BackgroundShellTask).startedAt)
        }
    }

    /**
     * Reasoning ranks -1, text and tool-related parts rank 0, and media or document parts rank 1.
     * Sorting by this rank keeps those three groups in that order.
     */
    private fun partRank(part: UIMessagePart): Int = when (part) {
        is Reasoning -> -1
        is Text, is Tool, is ServerTool, is ToolCall, is ToolResult, is Search, is Notice -> 0
        is Image, is Video, is Audio, is Document -> 1
    }

    /**
     * Parses the text between the last "slide" and ".xml" as a number. For example, "slide12.xml"
     * gives 12. A name whose remaining text is not an integer gives 0, so it sorts before slide 1.
     */
    private fun slideNumber(path: String): Int =
        path.substringAfterLast("slide", path)
            .substringBefore(".xml")
            .toIntOrNull() ?: 0

}
