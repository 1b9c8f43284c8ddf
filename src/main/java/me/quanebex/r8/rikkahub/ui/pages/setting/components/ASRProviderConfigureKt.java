/*
 * R8 layer: what the R8 output reads on the facade of ASRProviderConfigure.kt (Kotlin reaches it
 * through a typealias).
 *   DEEPSEEK_ASR_SAMPLE_RATES: the sample rates that DeepSeek's form offers, as it shows them (its
 *       value reads "16000 Hz")
 */
package me.quanebex.r8.rikkahub.ui.pages.setting.components;

import java.util.List;

public final class ASRProviderConfigureKt {
    public static final List<String> DEEPSEEK_ASR_SAMPLE_RATES = List.of("8000 Hz", "16000 Hz", "24000 Hz", "48000 Hz");

    private ASRProviderConfigureKt() {
    }
}
