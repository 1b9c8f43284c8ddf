/*
 * Produces a new Settings from an existing one by copying it with exactly one field replaced, and
 * the byte classId fixed at construction picks that field. invoke takes the current settings as p1
 * and the new value as p2, casts both to the types that field needs, and calls the data-class
 * copy, so the passed settings object is left unchanged and every other field carries over. A
 * caller can keep one instance per field and apply it to whatever settings value it holds. Bytes 0
 * to 28 each name a field, and any other byte falls to the else branch, which sets dynamicColor.
 */
package me.quanebex.rikkahub.data.datastore

import kotlin.uuid.Uuid

/**
 * One settings field updater per [classId]: returns a copy of the settings with
 * that single field replaced by the given value.
 */
class SettingsFieldsLambda1(
    val classId: Byte,
) : Function2<Any?, Any?, me.quanebex.rikkahub.data.datastore.Settings> {
    // List values are cast to List<Nothing>; List is covariant, so it fits any element type.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?, p2: Any?): me.quanebex.rikkahub.data.datastore.Settings =
        when (classId) {
            // Byte 0 casts to the nullable Uuid?, so passing null for p2 clears chatModelId
            // instead of throwing.
            0.toByte() -> {
                // Every branch starts with this cast, so p1 must be a non-null Settings; null or
                // any other type throws before the copy is made.
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Uuid? = p2 as Uuid?
                settings.copy(
                    chatModelId = value
                )
            }
            // Byte 1 casts to non-null Uuid, so a null p2 throws here, unlike bytes 0 and 23 which
            // accept null.
            1.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Uuid = p2 as Uuid
                settings.copy(
                    assistantId = value
                )
            }
            // Byte 2 accepts only a String; an empty string passes the cast and is stored as
            // given.
            2.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: String = p2 as String
                settings.copy(
                    translateModeId = value
                )
            }
            // p2 arrives as Any?, so the cast unboxes a Boolean; an Int such as 1 does not pass
            // and throws.
            3.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Boolean = p2 as Boolean
                settings.copy(
                    enableWebSearch = value
                )
            }
            // The cast needs a Float, so a Double such as 1.0 throws; callers must pass 1.0f.
            4.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Float = p2 as Float
                settings.copy(
                    fontScale = value
                )
            }
            // Generic element types are erased at run time, so this cast checks only that p2 is
            // some List; a list with the wrong element type gets through and fails only later,
            // when elements are read as the field's type.
            5.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    providers = value
                )
            }
            // Byte 6 needs a non-null Uuid; null throws.
            6.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Uuid = p2 as Uuid
                settings.copy(
                    titleModelId = value
                )
            }
            // Byte 7 has the same List cast as byte 5, so only the List type itself is checked
            // here.
            7.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    models = value
                )
            }
            // Byte 8 stores any List given, with no element check at this point.
            8.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    assistantTags = value
                )
            }
            // Byte 9 replaces the whole assistants list; callers that change one entry must pass
            // the full updated list.
            9.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    assistants = value
                )
            }
            // Byte 10 also replaces favorites as a whole list, not element by element.
            10.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    favorites = value
                )
            }
            // Byte 11 needs a non-null SearchCommonOptions object; null throws.
            11.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.search.SearchCommonOptions = p2 as
                        me.quanebex.search.SearchCommonOptions
                settings.copy(
                    searchCommonOptions = value
                )
            }
            // The cast needs an Int, so a Long or Short throws even if the number fits.
            12.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Int = p2 as Int
                settings.copy(
                    searchServiceSelected = value
                )
            }
            // Byte 13 replaces the searchServices list, and the cast checks only that p2 is a
            // List.
            13.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    searchServices = value
                )
            }
            // Byte 14 needs a non-null WebDavConfig.
            14.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.rikkahub.data.datastore.WebDavConfig = p2 as
                        me.quanebex.rikkahub.data.datastore.WebDavConfig
                settings.copy(
                    webDavConfig = value
                )
            }
            // Byte 15 needs a non-null S3Config and sets s3Config.
            15.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.rikkahub.data.sync.s3.S3Config = p2 as
                        me.quanebex.rikkahub.data.sync.s3.S3Config
                settings.copy(
                    s3Config = value
                )
            }
            // Byte 16 also casts p2 to S3Config, then stores it in s3LastBackupMetadata.
            16.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.rikkahub.data.sync.s3.S3Config = p2 as
                        me.quanebex.rikkahub.data.sync.s3.S3Config
                settings.copy(
                    s3LastBackupMetadata =
                        value
                )
            }
            // Byte 17 casts p2 to a List before storing it in backupReminderConfig, so p2 must be
            // a List.
            17.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    backupReminderConfig = value
                )
            }
            // Byte 18 replaces webServerAccessList with the given List, with no element check
            // here.
            18.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    webServerAccessList =
                        value
                )
            }
            // Byte 19 needs a non-null DisplaySetting.
            19.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.rikkahub.data.datastore.DisplaySetting = p2 as
                        me.quanebex.rikkahub.data.datastore.DisplaySetting
                settings.copy(
                    displaySetting = value
                )
            }
            // Byte 20 needs a non-null Uuid; null throws, so this field cannot be cleared through
            // this branch.
            20.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Uuid = p2 as Uuid
                settings.copy(
                    selectedMcpServerId =
                        value
                )
            }
            // Byte 21 needs a Float, as byte 4 does; a Double throws.
            21.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Float = p2 as Float
                settings.copy(
                    speechRate =
                        value
                )
            }
            // Byte 22 replaces updateOtherChannels with the given List.
            22.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: List<Nothing> = p2 as List<Nothing>
                settings.copy(
                    updateOtherChannels =
                        value
                )
            }
            // Byte 23 casts to Uuid?, so null is allowed and clears lastAssistantId.
            23.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Uuid? = p2 as Uuid?
                settings.copy(
                    lastAssistantId =
                        value
                )
            }
            // Byte 24 needs a Boolean.
            24.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Boolean = p2 as Boolean
                settings.copy(
                    incrementalMarkdownRendering =
                        value
                )
            }
            // Byte 25 stores the Int as given; this cast does not reject zero or negative values.
            25.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Int = p2 as Int
                settings.copy(
                    incrementalMarkdownRenderIntervalMs =
                        value
                )
            }
            // Byte 26 needs a Boolean.
            26.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Boolean = p2 as Boolean
                settings.copy(
                    enableAnnotationRenderingPlugin =
                        value
                )
            }
            // Byte 27 stores any String, empty included.
            27.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: String = p2 as String
                settings.copy(
                    incrementalMarkdownTrace =
                        value
                )
            }
            // Byte 28 needs a non-null NetworkSetting.
            28.toByte() -> {
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: me.quanebex.rikkahub.data.datastore.NetworkSetting = p2 as
                        me.quanebex.rikkahub.data.datastore.NetworkSetting
                settings.copy(
                    networkSetting = value
                )
            }
            else -> {
                // Any byte not matched above lands here, so an out-of-range classId such as 29 or
                // -1 sets dynamicColor, and p2 must then be a Boolean or the cast throws.
                val settings: me.quanebex.rikkahub.data.datastore.Settings = p1 as
                        me.quanebex.rikkahub.data.datastore.Settings
                val value: Boolean = p2 as Boolean
                settings.copy(
                    dynamicColor = value
                )
            }
        }
}
