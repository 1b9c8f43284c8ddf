/*
 * Implements a no-argument action that stores its captures in seven untyped slots plus classId,
 * and invoke casts the slots back according to classId. The typed constructors fix classId to 0,
 * 1, 2 or 3, while the generic constructor takes classId as an argument and is needed for variant
 * 4 and the fallback branch. Slot order does not follow argument order; for example, the first
 * constructor puts toaster in fourth and list in second. A constructor and the branch that reads
 * its slots must therefore change together. Variants either update Compose state directly or start
 * coroutines.
 */
package me.quanebex.rikkahub.ui.components.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import coil3.intercept.`EngineInterceptor$intercept$2`
import com.prileza.scale.zoomable.pager.ZoomablePagerState
import io.ktor.http.URLProtocolKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.data.model.MemoryFile
import me.quanebex.rikkahub.data.model.Tag
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.data.skills.SkillFrontmatterParser
import me.quanebex.rikkahub.service.WebServerService
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.pages.backup.tabs.`S3TabKt$S3Tab$5$1$1`
import me.quanebex.rikkahub.ui.pages.setting.`SettingWebPageKt$SettingWebPage$3$3$1$1`
import me.quanebex.rikkahub.web.WebServerState
import me.quanebex.rikkahub.web.dto.WebDtoKt
import me.quanebex.ui.crop.`ImageCropDialogKt$ImageCropDialog$1$1`
import me.quanebex.ui.toast.ToasterState
import org.bouncycastle.math.raw.Mod

// Runs one of several captured actions; classId picks the action and how the captured values are read.
@Suppress("UNCHECKED_CAST")
class TagListLaunch : () -> Any {
  /**
   * Selects the branch in invoke, and each constructor assigns it exactly once.
   */
  private val classId: Byte
  /**
   * The slots are typed Any? so that one class can carry every variant's captures, and their
   * meaning depends entirely on classId.
   */
  private val first: Any?
  private val second: Any?
  private val third: Any?
  private val fourth: Any?
  private val fifth: Any?
  private val sixth: Any?
  private val seventh: Any?

  constructor(
      owner: LifecycleOwner,
      toaster: ToasterState,
      resources: Resources,
      list: List<*>,
      pagerState: ZoomablePagerState,
      manager: FilesManager,
      context: Context,
  ) {
    classId = 1
    first = owner
    fourth = toaster
    third = resources
    second = list
    fifth = pagerState
    sixth = manager
    seventh = context
  }

  /**
   * captured2 lands in fourth, captured3 lands in third, and state always lands in fifth. Variant
   * 4 and the fallback both read fifth as a MutableState.
   */
  constructor(
      captured0: Any?,
      captured1: Any?,
      captured2: Any?,
      captured3: Any?,
      captured4: Any?,
      captured5: Any?,
      state: MutableState<Any?>,
      classId: Byte,
  ) {
    this.classId = classId
    first = captured0
    second = captured1
    fourth = captured2
    third = captured3
    sixth = captured4
    seventh = captured5
    fifth = state
  }

  constructor(
      onAddTag: Function2<*, *, *>,
      tagIds: List<*>,
      tag: Tag,
      otherTags: List<*>,
      expanded: MutableState<Any?>,
      input: MutableState<Any?>,
      inputFlag: MutableState<Any?>,
  ) {
    classId = 0
    first = onAddTag
    second = tagIds
    third = tag
    fourth = otherTags
    fifth = expanded
    sixth = input
    seventh = inputFlag
  }

  constructor(
      scope: CoroutineScope,
      busy: MutableState<Any?>,
      repository: WorkspaceRepository,
      path: String,
      text: String,
      textFieldState: TextFieldState,
      toaster: ToasterState,
  ) {
    classId = 2
    first = scope
    fifth = busy
    second = repository
    fourth = path
    third = text
    sixth = textFieldState
    seventh = toaster
  }

  constructor(
      file: MemoryFile,
      title: MutableState<Any?>,
      description: MutableState<Any?>,
      aliases: MutableState<Any?>,
      aliasInput: MutableState<Any?>,
      content: MutableState<Any?>,
      editing: MutableState<Any?>,
  ) {
    classId = 3
    first = file
    fifth = title
    sixth = description
    seventh = aliases
    second = aliasInput
    fourth = content
    third = editing
  }

  public override operator fun invoke(): Any {
    when (classId.toInt()) {
      0 -> {
        val onAddTag = first as Function2<Any?, Any?, Any?>
        val tagIds = second as List<*>
        val tag = third as Tag
        val otherTags = fourth as List<*>
        val expanded = fifth as MutableState<Any?>
        val input = sixth as MutableState<Any?>
        val inputFlag = seventh as MutableState<Any?>
        // List plus returns a new list with the tag's id appended, leaving tagIds untouched. Both
        // lists reach onAddTag before the dropdown closes and the input is reset.
        onAddTag.invoke(tagIds + tag.id, otherTags)
        expanded.value = false
        input.value = ""
        WebDtoKt.`TagsInput$lambda$10`(inputFlag, false)
      }
      1 -> {
        val owner = first as LifecycleOwner
        val toaster = fourth as ToasterState
        val resources = third as Resources
        val list = second as List<*>
        val pagerState = fifth as ZoomablePagerState
        val manager = sixth as FilesManager
        val context = seventh as Context
        // Starts a coroutine built from the other six captures in the scope that
        // URLProtocolKt.getLifecycleScope returns for owner.
        DelayKt.`launch$default`(URLProtocolKt.getLifecycleScope(owner), null, null,
            `S3TabKt$S3Tab$5$1$1`(toaster, resources, list, pagerState, manager, context, null), 3)
      }
      2 -> {
        val scope = first as CoroutineScope
        val busy = fifth as MutableState<Any?>
        val repository = second as WorkspaceRepository
        val path = fourth as String
        val text = third as String
        val textFieldState = sixth as TextFieldState
        val toaster = seventh as ToasterState
        // Ignore repeated clicks while a save is running.
        if (!(busy.value as Boolean)) {
          // busy is set to true before the launch, so a repeated invoke finds it true and does
          // nothing. The coroutine also receives busy. A null busy value would fail the Boolean
          // cast.
          busy.value = true
          DelayKt.`launch$default`(scope, null, null,
              `EngineInterceptor$intercept$2`(repository, path, text, textFieldState, toaster, busy, null, 8.toByte()), 3)
        }
      }
      3 -> {
        val file = first as MemoryFile
        val title = fifth as MutableState<Any?>
        val description = sixth as MutableState<Any?>
        val aliases = seventh as MutableState<Any?>
        val aliasInput = second as MutableState<Any?>
        val content = fourth as MutableState<Any?>
        val editing = third as MutableState<Any?>
        // Copies the memory file's fields into the edit states, clears the alias input, and sets
        // editing to true only after all the fields are filled.
        title.value = file.title
        description.value = file.description
        aliases.value = file.aliases
        aliasInput.value = ""
        val fileContent = file.content
        // If the frontmatter has any values, only the body returned by
        // SkillFrontmatterParser.extractBody is edited. A file with empty frontmatter keeps its
        // whole content.
        content.value = if (!file.frontmatter.values.isEmpty())
          SkillFrontmatterParser.extractBody(fileContent) else fileContent
        editing.value = true
      }
      4 -> {
        val scope = first as CoroutineScope
        val manager = second as FilesManager
        val entity = fourth as ManagedFileEntity
        val toaster = third as ToasterState
        val firstText = sixth as String
        val secondText = seventh as String
        val state = fifth as MutableState<Any?>
        // firstText and secondText come from captured4 and captured5 of the generic constructor,
        // and state is passed into the coroutine as well.
        DelayKt.`launch$default`(scope, null, null,
            `ImageCropDialogKt$ImageCropDialog$1$1`(manager, entity, toaster, firstText, secondText, state, null), 3)
      }
      else -> {
        val permissionState = first as PermissionState
        val context = second as Context
        val scope = fourth as CoroutineScope
        val serverState = third as State<Any?>
        val settings = sixth as Settings
        val store = seventh as SettingsStore
        val showPermissionDialog = fifth as MutableState<Any?>
        // While the server state reports loading, invoking does nothing. Otherwise it stops the
        // server if it is running, or starts it if it is not.
        if (!(serverState.value as WebServerState).isLoading) {
          if (!(serverState.value as WebServerState).isRunning) {
            if (permissionState.allPermissionsGranted) {
              // The server is started only when all permissions are granted. Otherwise the
              // permission dialog flag is raised and the permissions are requested.
              Mod.`SettingWebPage$startWebServer`(context, scope, settings, store)
            } else {
              showPermissionDialog.value = true
              permissionState.requestPermissions()
            }
          } else {
            // Stopping sends an Intent with the stop action to WebServerService through
            // startService, then launches a coroutine that receives the settings store.
            val intent = Intent(context, WebServerService::class.java)
            intent.action = "me.quanebex.rikkahub.action.WEB_SERVER_STOP"
            context.startService(intent)
            DelayKt.`launch$default`(scope, null, null,
                `SettingWebPageKt$SettingWebPage$3$3$1$1`(store, null, 0.toByte()), 3)
          }
        }
      }
    }
    return Unit
  }
}
