/*
 * Supplies the fixed text pieces of the ASR provider settings form as two-argument composable
 * functions. Each instance is built with a classId byte and, when the Compose runtime invokes it
 * with a composer and a change mask, emits exactly one Text. Cases 0 to 25 look up a string
 * resource through the composer, so the label follows the current locale, while cases 26 to 28 and
 * the fallback branch emit literal values written in the code. Every branch runs the same steps in
 * order: cast both arguments, ask the composer whether to run, then either draw the text or skip
 * the group, and finally return Unit. No state is held beyond the immutable classId, so one
 * instance can be reused across recompositions.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

/**
 * Text labels and placeholders of the ASR provider configuration form; [classId] picks which one is shown.
 */
class ASRProviderConfigureLambda(private val classId: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments arrive untyped because the class implements the generic Function2 interface.
     * They must be a GapComposer and an Int; anything else fails at the casts inside the chosen
     * branch, not at this signature. The result is always Unit, since every branch ends with
     * return Unit, so callers can ignore it.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The byte is widened to Int, and only 0 through 28 have their own branch. Every other
        // byte value, from -128 to -1 and from 29 to 127, lands in the else branch rather than
        // failing. Some ids repeat a resource: 2, 16 and 18 all show the language label, and 11,
        // 17 and 23 all show the API key label.
        when (classId.toInt()) {
            0 -> {
                // Kotlin parameters are read-only, so they are shadowed by local vars that can be
                // reassigned with their cast values. After the reassignments Kotlin smart-casts
                // the locals, which lets the later calls use GapComposer and Int members without
                // further casts.
                var composer = composer
                var changed = changed

                // If the first argument is not a GapComposer, this throws ClassCastException
                // before shouldExecute or any drawing call runs.
                composer = composer as GapComposer
                // A null or non-Int mask also throws ClassCastException here; it is never treated
                // as zero.
                changed = changed as Int
                // Only the two lowest bits of the mask are read. For example, changed = 2 passes 0
                // and false (2 and 3 equals 2), changed = 3 passes 1 and true, and changed = 0
                // passes 0 and true. The result of shouldExecute alone decides between emitting
                // the Text and skipping the whole group.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The label is resolved by stringResource with the same composer, so it reads
                    // the current configuration's resources during composition. All styling
                    // arguments are passed by position as null, 0L, 0 or false, followed by the
                    // composer and trailing integers. Keep the order exactly when adding a case,
                    // because no argument is named.
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_openai_api_key_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    // Taken when shouldExecute returns false. The composer moves past this group
                    // without emitting anything new, so the Text from an earlier pass stays on
                    // screen.
                    composer.skipToGroupEnd()
                }

                // Returning Unit satisfies the Any? result of Function2. Each branch returns
                // directly, so control never falls into another case.
                return Unit
            }

            // Same steps as case 0; only the resource differs, here another provider's API key
            // description.
            1 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_volcengine_api_key_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Shows the shared language label. Cases 16 and 18 render this same resource, so
            // changing its text changes all three places.
            2 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_language, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Description text for the mimo base URL field. The mimo model literal used elsewhere
            // in the form sits in case 27.
            3 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_mimo_base_url_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Hotword description for the step provider. Case 7 holds the matching label, and case
            // 26 holds a literal comma-separated hotword sample.
            4 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_hotwords_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Sample rate description for the step provider; case 19 shows the plain sample rate
            // label that goes with it.
            5 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_sample_rate_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Base URL description for the step provider, separate from the generic base URL label
            // in case 14.
            6 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_base_url_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Hotword label that goes with the description in case 4.
            7 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_hotwords, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Resource id label, read from the configure set like most other cases.
            8 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_resource_id, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Description for the mimo model field; case 27 holds the literal model identifier.
            9 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Written on one line, but its arguments match the multi-line calls exactly;
                    // only the resource id differs.
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_mimo_model_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Description of the ISO language field, distinct from the plain language label of
            // cases 2, 16 and 18.
            10 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_language_iso_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // First of three identical API key label branches (11, 17, 23); any id among them
            // gives the same output.
            11 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_api_key, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Provider type description; like every resource case, it is looked up again on each
            // composition that is not skipped.
            12 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_provider_type_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Generic model description, separate from the step-specific one in case 22.
            13 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_model_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Generic base URL label; the fallback branch shows a literal base URL value.
            14 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_base_url, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Language description for the step provider.
            15 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_language_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Same output as cases 2 and 18.
            16 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_language, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Same output as cases 11 and 23.
            17 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_api_key, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Third copy of the language label branch, the same as cases 2 and 16.
            18 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_language, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Plain sample rate label, paired with the step description in case 5.
            19 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_sample_rate, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Prompt label, read from the configure resource set.
            20 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_prompt, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Name label; case 25 holds its description.
            21 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_name, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Model description for the step provider; case 28 holds the step model literal.
            22 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.setting_asr_configure_step_model_desc, composer),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Last of the three API key label branches.
            23 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_api_key, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Unlike the other resource cases, this one reads a setting_page_ string rather than a
            // setting_asr_configure_ one. Renaming either resource group must keep this reference
            // valid.
            24 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_page_asr_silence_duration, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Name description, the last resource-backed case before the literal ones.
            25 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.setting_asr_configure_name_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // From here on, the text is a literal rather than a resource, so it is the same in
            // every locale.
            26 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The argument after composer is 6 here instead of the 0 used by the
                    // resource-backed cases. All four literal branches share this value.
                    Text_Nvy7gAk("热词1, 热词2, 热词3", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            27 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A fixed model identifier shown as is; it is never translated.
                    Text_Nvy7gAk("mimo-v2.5-asr", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            28 -> {
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A fixed step model identifier, handled the same way as case 27.
                    Text_Nvy7gAk(
                        "stepaudio-2.5-asr",
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                // Catches every classId without its own case and shows a literal base URL. An
                // out-of-range id therefore still renders text instead of throwing.
                var composer = composer
                var changed = changed

                composer = composer as GapComposer
                changed = changed as Int
                // Runs the same two-bit check as the numbered cases, so unknown ids still respect
                // skipping.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        "https://api.deepseek.com",
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142,
                    )
                } else {
                    // Keeps the previously drawn literal when the group is skipped.
                    composer.skipToGroupEnd()
                }

                // For any id outside 0 to 28, this is the only Unit result that can be reached.
                return Unit
            }
        }
    }
}
