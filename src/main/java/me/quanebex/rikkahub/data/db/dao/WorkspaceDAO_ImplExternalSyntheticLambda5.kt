/*
 * Bundles three one-argument functions chosen by classId. Id 0 runs the shell_status UPDATE on a
 * given SQLiteConnection and returns the changed-row count. Id 1 places the measured items of a
 * lazy staggered grid inside a Placeable.PlacementScope. Any other id renames a tab in
 * WorkspaceTerminalSessionManager's state. The three-argument constructor always picks the rename
 * branch; the four-argument one takes classId directly, and its caller must pass values of the
 * types that branch casts to.
 */
package me.quanebex.rikkahub.data.db.dao

import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.Serializable
import kotlinx.coroutines.flow.update
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalSessionManager

// Several lambda bodies share this class; classId selects which one runs.
@Suppress("UNCHECKED_CAST")
public class WorkspaceDAO_ImplExternalSyntheticLambda5 : (Any?) -> Any? {
  public val classId: Byte
  public val key: Serializable
  public val number: Long
  public val owner: Any?

  public constructor(manager: WorkspaceTerminalSessionManager, workspaceId: String, tabId: Long) {
    classId = 2
    owner = manager
    key = workspaceId
    number = tabId
  }

  /**
   * With classId 0, key is the status, owner the workspace id and number updatedAt; with 1, key is
   * the item list, owner the measure scope and number a packed offset.
   */
  public constructor(key: Serializable, number: Long, owner: Any?, classId: Byte) {
    this.classId = classId
    this.key = key
    this.number = number
    this.owner = owner
  }

  override fun invoke(arg: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val shellStatus = key as String
        val workspaceId = owner as String
        val connection = arg as SQLiteConnection
        val statement: SQLiteStatement =
            connection.prepare("UPDATE workspaces SET shell_status = ?, updated_at = ? WHERE id = ?")
        val totalChangedRows: Int
        try {
          statement.bindText(1, shellStatus)
          statement.bindLong(2, number)
          statement.bindText(3, workspaceId)
          statement.step()
          totalChangedRows = getTotalChangedRows(connection)
        } finally {
          statement.close()
        }
        return totalChangedRows
      }
      1 -> {
        val items = key as ArrayList<LazyStaggeredGridMeasuredItem>
        val measureScope = owner as LazyLayoutMeasureScopeImpl
        val scope = arg as Placeable.PlacementScope
        for (i in 0 until items.size) {
          val item = items[i]
          val lookingAhead = measureScope.subcomposeMeasureScope.isLookingAhead
          val isVertical = item.isVertical
          // A main-axis size of Int.MIN_VALUE marks an item whose position() has not run yet, so
          // there is no valid offset to place it at.
          if (item.mainAxisLayoutSize == Int.MIN_VALUE) {
            throwIllegalArgumentException("position() should be called first")
          }
          val placeables = item.placeables
          for (index in 0 until placeables.size) {
            val placeable = placeables[index]
            // Subtracting the placeable's main-axis size means a placeable counts as before the
            // start only once it lies wholly past that edge.
            val minOffset = item.minMainAxisOffset - if (isVertical) placeable.height else placeable.width
            val maxOffset = item.maxMainAxisOffset
            var offset = item.offset
            val animation = item.animator.getAnimation(index, item.key)
            val layer: GraphicsLayer?
            if (animation != null) {
              // In a lookahead pass the target offset is only recorded; the animation is applied
              // in the following main pass.
              if (lookingAhead) {
                animation.lookaheadOffset = offset
              } else {
                // An unset lookahead offset is stored as (Int.MAX_VALUE, Int.MAX_VALUE).
                val baseOffset = if (animation.lookaheadOffset != IntOffset(Int.MAX_VALUE, Int.MAX_VALUE)) {
                  animation.lookaheadOffset
                } else {
                  offset
                }
                val animatedOffset = baseOffset + animation.placementDelta
                // When both the target and the animated position fall past the same edge, the item
                // would stay out of view the whole time, so its animation is dropped.
                if (item.getMainAxis(offset) <= minOffset && item.getMainAxis(animatedOffset) <= minOffset ||
                    item.getMainAxis(offset) >= maxOffset && item.getMainAxis(animatedOffset) >= maxOffset) {
                  animation.cancelPlacementAnimation()
                }
                offset = animatedOffset
              }
              layer = animation.layer
            } else {
              layer = null
            }
            // number packs x in its high 32 bits and y in its low 32, so for number = (5L shl 32)
            // or 0xFFFFFFFFL this adds IntOffset(5, -1).
            val position = offset + IntOffset(
                (number shr 32).toInt(),
                (number and 0xFFFFFFFFL).toInt(),
            )
            // placementOffset records where the item was actually drawn, and only for main passes.
            if (!lookingAhead && animation != null) {
              animation.placementOffset = position
            }
            with(scope) {
              if (layer != null) {
                placeable.placeRelativeWithLayer(position, layer)
              } else {
                placeable.placeRelativeWithLayer(position)
              }
            }
          }
        }
        return Unit
      }
      else -> {
        // Renames a terminal tab; a blank title clears it.
        val manager = owner as WorkspaceTerminalSessionManager
        val workspaceId = key as String
        // For example "  Logs " becomes "Logs", while "   " or null becomes null.
        val newTitle = (arg as String?)?.trim()?.takeIf { it.isNotEmpty() }
        // update may run this lambda more than once under contention, so it only builds new values
        // and never mutates the current map.
        manager.workspaceStates.update { states ->
          val state = states[workspaceId]
          // An unknown workspace or tab id leaves the states unchanged.
          if (state != null && state.tabs.any { it.id == number }) {
            val tabs = state.tabs.map { tab ->
              if (tab.id == number) tab.copy(title = newTitle) else tab
            }
            states + (workspaceId to state.copy(tabs = tabs))
          } else {
            states
          }
        }
        return Unit
      }
    }
  }
}
