/*
 * Routes one value from a settings control to SettingVM.updateSettings, with classId choosing
 * which wrapper receives the value and which integer tag goes with it. Each branch casts the
 * argument to the type it expects, so a caller must pair a classId with a matching value or the
 * cast throws ClassCastException. SettingModelPageLambda16 uses ids 1 and 2 for its two switches,
 * and SettingModelPageLambda21 uses ids 4, 5 and 9 for its reasoning buttons.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.material3.`BottomSheetKt$$ExternalSyntheticLambda3`
import io.ktor.http.`CookieKt$$ExternalSyntheticLambda2`
import kotlin.math.roundToInt
import me.quanebex.ai.core.ReasoningLevel
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.data.datastore.SettingsStoreLambda7
import me.quanebex.rikkahub.ui.pages.chat.ChatVMSetChatModelLambda0
import me.quanebex.search.SearchCommonOptions
import me.quanebex.tts.provider.TTSProviderSetting
import me.quanebex.ui.crop.ImageCropperLambda1
import me.quanebex.ui.sketch.SketchToolbarLambda4

class SettingModelPageLambda1(
    val vm: SettingVM,
    val classId: Byte,
) : (Any?) -> Unit {
  /**
   * Runs once for each change event, and the value is never checked before it is cast.
   */
  override fun invoke(p1: Any?) {
    // Ids 0 through 17 each have their own branch, and any other id falls through to the last
    // branch, which expects a String.
    when (classId.toInt()) {
      0 -> vm.updateSettings(ChatVMSetChatModelLambda0(p1 as Model, 3))
      1 -> vm.updateSettings(`CookieKt$$ExternalSyntheticLambda2`(6, p1 as Boolean))
      2 -> vm.updateSettings(`CookieKt$$ExternalSyntheticLambda2`(7, p1 as Boolean))
      3 -> vm.updateSettings(ChatVMSetChatModelLambda0(p1 as Model, 7))
      4 -> vm.updateSettings(SettingsStoreLambda7(p1 as ReasoningLevel, 2))
      5 -> vm.updateSettings(SettingsStoreLambda7(p1 as ReasoningLevel, 1))
      6 -> vm.updateSettings(ChatVMSetChatModelLambda0(p1 as Model, 6))
      7 -> vm.updateSettings(ChatVMSetChatModelLambda0(p1 as Model, 4))
      8 -> vm.updateSettings(ChatVMSetChatModelLambda0(p1 as Model, 5))
      9 -> vm.updateSettings(SettingsStoreLambda7(p1 as ReasoningLevel, 3))
      10 -> vm.updateSettings(`CookieKt$$ExternalSyntheticLambda2`(8, p1 as Boolean))
      11 -> {
        // Snap the value to steps of 0.05
        val f = ((p1 as Float) * 20.0f).roundToInt() / 20.0f
        vm.updateSettings(`BottomSheetKt$$ExternalSyntheticLambda3`(f, 1))
      }
      12 -> vm.updateSettings(`CookieKt$$ExternalSyntheticLambda2`(9, p1 as Boolean))
      13 -> vm.updateSettings(`CookieKt$$ExternalSyntheticLambda2`(10, p1 as Boolean))
      14 -> vm.updateSettings(SettingProviderPageLambda18(p1 as ProviderSetting, 2))
      15 -> vm.updateSettings(ImageCropperLambda1(p1 as SearchCommonOptions, 13))
      16 -> vm.updateSettings(ImageCropperLambda1(p1 as TTSProviderSetting, 15))
      17 -> vm.updateSettings(ImageCropperLambda1(p1 as ASRProviderSetting, 14))
      else -> vm.updateSettings(SketchToolbarLambda4(p1 as String, 1))
    }
  }
}
