/*
 * Builds a lookup from tool name to renderer for tool calls in chat messages, once at class load,
 * and answers lookups from it. The static initializer fills an array of built-in renderers,
 * appends MemoryFileToolUI.all, and indexes every entry by getToolName(). resolve only reads that
 * shared map and never writes to it.
 */
package me.quanebex.rikkahub.ui.components.message.tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.quanebex.r8.kotlin.collections.CollectionsKt;
import me.quanebex.r8.kotlin.collections.CollectionsKt__IterablesKt;
import me.quanebex.r8.kotlin.collections.MapsKt__MapsJVMKt;

import me.quanebex.r8.org.slf4j.helpers.Util;

public abstract class ToolUIRegistry {
    /**
     * Insertion-ordered map from tool name to ToolUIRenderer. If two renderers report the same
     * name, the later put wins, so a memory file renderer replaces a built-in one while keeping
     * the built-in's original position.
     */
    public static final LinkedHashMap renderers;

    // Built-in renderers followed by the memory file renderers, keyed by tool name.
    static {
        ToolUIRenderer[] builtIn = new ToolUIRenderer[17];
        builtIn[0] = ShellToolUI.INSTANCE$4;
        builtIn[1] = ShellToolUI.INSTANCE$3;
        builtIn[2] = PhoneUseToolUI.INSTANCE$4;
        builtIn[3] = PhoneUseToolUI.INSTANCE$3;
        builtIn[4] = RecentChatsToolUI.INSTANCE$3;
        builtIn[5] = ShellToolUI.INSTANCE$1;
        builtIn[6] = RecentChatsToolUI.INSTANCE$1;
        builtIn[7] = PhoneUseToolUI.INSTANCE$1;
        builtIn[8] = PhoneUseToolUI.INSTANCE$2;
        builtIn[9] = PhoneUseToolUI.INSTANCE$5;
        builtIn[10] = RecentChatsToolUI.INSTANCE;
        builtIn[11] = RecentChatsToolUI.INSTANCE$2;
        builtIn[12] = EditFileToolUI.INSTANCE;
        builtIn[13] = ShellToolUI.INSTANCE$2;
        builtIn[14] = ShellToolUI.INSTANCE$5;
        builtIn[15] = ShellToolUI.INSTANCE;
        builtIn[16] = PhoneUseToolUI.INSTANCE;
        ArrayList list = CollectionsKt.plus(Util.listOf(builtIn), MemoryFileToolUI.all);
        // Sizes the map so the whole list fits without rehashing: 20 renderers give 20 / 0.75 + 1,
        // which is 27. Any result below 16 is raised to 16.
        int mapCapacity = MapsKt__MapsJVMKt.mapCapacity(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
        LinkedHashMap map = new LinkedHashMap(mapCapacity >= 16 ? mapCapacity : 16);
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object renderer = list.get(i);
            i++;
            map.put(((ToolUIRenderer) renderer).getToolName(), renderer);
        }
        renderers = map;
    }

    public static ToolUIRenderer resolve(String runtimeToolName) {
        // Throws NullPointerException for a null name before any lookup happens.
        runtimeToolName.getClass();
        ToolUIRenderer renderer = (ToolUIRenderer) renderers.get(runtimeToolName);
        // Unknown tools fall back to the generic renderer.
        return renderer == null ? DefaultToolUIRenderer.INSTANCE : renderer;
    }
}
