/*
 * The skill folders that hold no valid skill, each with a button that drops it from the list.
 */
package me.quanebex.search

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.data.skills.InvalidSkillDir

@Composable
fun InvalidSkillDirsGroup(items: List<InvalidSkillDir>, onChange: (List<InvalidSkillDir>) -> Unit) {
    for (dir in items) {
        ListItem(
            headlineContent = { Text(dir.dirName) },
            supportingContent = { Text(stringResource(R.string.skills_invalid_dir)) },
            trailingContent = { TextButton(onClick = { onChange(items - dir) }) { Text(stringResource(R.string.property_editor_remove)) } },
        )
    }
}
