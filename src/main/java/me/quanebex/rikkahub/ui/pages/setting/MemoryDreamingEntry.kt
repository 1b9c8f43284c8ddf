/*
 * The settings entry that opens memory dreaming (the memory consolidation runs), as a clickable row
 * (CacheControl.Companion.MemoryDreamingEntry in the R8 output).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

@Composable
fun MemoryDreamingEntry(onClick: () -> Unit) {
    ListItem(headlineContent = { Text(stringResource(R.string.memory_dreaming)) }, modifier = Modifier.clickable(onClick = onClick))
}
