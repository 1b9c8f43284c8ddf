/*
 * What a model can do beyond text (EmojiLambda9's toggles 10 and 12 add or remove one from a list):
 * its abilities, and the modalities it takes in.
 */
package me.quanebex.ai.provider

enum class ModelAbility { TOOL, REASONING }

enum class Modality { TEXT, IMAGE }
