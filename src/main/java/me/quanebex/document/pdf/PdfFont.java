/*
 * Abstract base for fonts that turn the bytes of a PDF string into a list of decoded results,
 * possibly throwing IOException. getVertical reports vertical writing and is false unless a
 * subclass overrides it.
 */
package me.quanebex.document.pdf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PdfFont {
    public static final List CHINESE_FONT_NAMES = CollectionsKt.listOf(new String[]{
            "SimSun", "SimHei", "SimKai", "SimFang", "SimLi",
            "NSimSun", "KaiTi", "FangSong",
            "STSong", "STHeiti", "STKaiti", "STFangsong",
            "Microsoft YaHei", "MicrosoftYaHei"
    });

public abstract ArrayList decode(byte[] bytes) throws IOException;

public boolean getVertical() {
return false;
}
}
