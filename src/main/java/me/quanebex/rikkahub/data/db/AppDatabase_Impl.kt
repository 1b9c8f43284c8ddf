/*
 * Wires the app's database class to its data-access objects, its change tracking and its schema
 * upgrades. Each DAO is built lazily on first request and then reused, and every DAO receives this
 * database instance. The base class calls the open delegate, invalidation tracker, type-converter
 * and auto-migration overrides while setting the database up. The DAO accessors at the end are
 * what the rest of the app calls afterwards.
 */
package me.quanebex.rikkahub.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import me.quanebex.rikkahub.data.db.dao.ConversationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.FavoriteDAO_Impl
import me.quanebex.rikkahub.data.db.dao.FolderDAO_Impl
import me.quanebex.rikkahub.data.db.dao.GenMediaDAO_Impl
import me.quanebex.rikkahub.data.db.dao.ManagedFileDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MediaCreationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MemoryConsolidationDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MemoryDAO_Impl
import me.quanebex.rikkahub.data.db.dao.MessageNodeDAO_Impl
import me.quanebex.rikkahub.data.db.dao.TranslationHistoryDAO_Impl
import me.quanebex.rikkahub.data.db.dao.UsageRecordDAO_Impl
import me.quanebex.rikkahub.data.db.dao.WorkspaceDAO_Impl

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to conversationDao() still
   * create exactly one ConversationDAO_Impl; the same holds for every DAO field below.
   */
  private val _conversationDAO: Lazy<ConversationDAO_Impl> = lazy {
    ConversationDAO_Impl(this)
  }

  private val _memoryDAO: Lazy<MemoryDAO_Impl> = lazy {
    MemoryDAO_Impl(this)
  }

  private val _memoryConsolidationDAO: Lazy<MemoryConsolidationDAO_Impl> = lazy {
    MemoryConsolidationDAO_Impl(this)
  }

  private val _genMediaDAO: Lazy<GenMediaDAO_Impl> = lazy {
    GenMediaDAO_Impl(this)
  }

  private val _messageNodeDAO: Lazy<MessageNodeDAO_Impl> = lazy {
    MessageNodeDAO_Impl(this)
  }

  private val _managedFileDAO: Lazy<ManagedFileDAO_Impl> = lazy {
    ManagedFileDAO_Impl(this)
  }

  private val _favoriteDAO: Lazy<FavoriteDAO_Impl> = lazy {
    FavoriteDAO_Impl(this)
  }

  private val _workspaceDAO: Lazy<WorkspaceDAO_Impl> = lazy {
    WorkspaceDAO_Impl(this)
  }

  private val _folderDAO: Lazy<FolderDAO_Impl> = lazy {
    FolderDAO_Impl(this)
  }

  private val _mediaCreationDAO: Lazy<MediaCreationDAO_Impl> = lazy {
    MediaCreationDAO_Impl(this)
  }

  private val _translationHistoryDAO: Lazy<TranslationHistoryDAO_Impl> = lazy {
    TranslationHistoryDAO_Impl(this)
  }

  private val _usageRecordDAO: Lazy<UsageRecordDAO_Impl> = lazy {
    UsageRecordDAO_Impl(this)
  }

  /**
   * The returned delegate is constructed with this database instance and is what the base class
   * relies on when the schema is created, checked or opened.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = `WorkDatabase_Impl$createOpenDelegate$_openDelegate$1`(this)
    return _openDelegate
  }

  /**
   * Both maps stay empty: no table is given a shadow table and no view is mapped to tables, so
   * invalidation covers only the tables named below.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A write to any of these tables marks it invalidated and notifies observers of that table; a
    // table left out of this list would not trigger refreshes of queries reading it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConversationEntity","memory_file","memory_consolidation","GenMediaEntity","message_node","managed_files","favorites","workspaces","conversation_folder","media_creation_session","media_creation_node","media_creation_record","translation_history","usage_record")
  }

  /**
   * Every DAO is registered with an empty list, meaning none of them needs a type converter class
   * supplied from outside; a newly added DAO needs its own entry here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ConversationDAO_Impl::class, emptyList())
    _typeConvertersMap.put(MemoryDAO_Impl::class, emptyList())
    _typeConvertersMap.put(MemoryConsolidationDAO_Impl::class,
        emptyList())
    _typeConvertersMap.put(GenMediaDAO_Impl::class, emptyList())
    _typeConvertersMap.put(MessageNodeDAO_Impl::class, emptyList())
    _typeConvertersMap.put(ManagedFileDAO_Impl::class, emptyList())
    _typeConvertersMap.put(FavoriteDAO_Impl::class, emptyList())
    _typeConvertersMap.put(WorkspaceDAO_Impl::class, emptyList())
    _typeConvertersMap.put(FolderDAO_Impl::class, emptyList())
    _typeConvertersMap.put(MediaCreationDAO_Impl::class, emptyList())
    _typeConvertersMap.put(TranslationHistoryDAO_Impl::class,
        emptyList())
    _typeConvertersMap.put(UsageRecordDAO_Impl::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration needs a spec instance; createAutoMigrations
   * therefore receives an empty map, and the shown code never reads it.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Builds the auto-migration list in ascending order of the versions it covers. Room chooses from
   * this list the steps that carry an older on-disk version up to the current one, so each step
   * must start where an earlier one ends.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val migrations: MutableList<Migration> = mutableListOf()
    // The arguments are the start version, the end version and a third integer passed through to
    // the migration. For example, (2,3,13) upgrades from version 2 to version 3.
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(1,2,0))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(2,3,13))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(3,4,15))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(4,5,16))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(5,6,17))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(7,8,18))
    // This migration type takes a single integer, so no version range is given at this call,
    // unlike the three-argument entries around it.
    migrations.add(WorkDatabase_AutoMigration_14_15_Impl(5))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(9,10,19))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(10,11,1))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(12,13,2))
    migrations.add(WorkDatabase_AutoMigration_14_15_Impl(2))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(17,18,3))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(18,19,4))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(19,20,5))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(20,21,6))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(21,22,7))
    migrations.add(WorkDatabase_AutoMigration_14_15_Impl(3))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(23,24,8))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(24,25,9))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(25,26,10))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(26,27,11))
    migrations.add(WorkDatabase_AutoMigration_14_15_Impl(4))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(29,30,12))
    migrations.add(AppDatabase_AutoMigration_1_2_Impl(31,32,14))
    // Takes no arguments, so no version numbers appear at this call; it is the final step in the
    // list.
    migrations.add(AppDatabase_AutoMigration_33_34_Impl())
    return migrations
  }

  /**
   * Returns the same instance on every call after the first, because value reads the
   * already-initialized lazy holder.
   */
  public override fun conversationDao(): ConversationDAO_Impl = _conversationDAO.value

  public override fun memoryDao(): MemoryDAO_Impl = _memoryDAO.value

  public override fun memoryConsolidationDao(): MemoryConsolidationDAO_Impl =
      _memoryConsolidationDAO.value

  public override fun genMediaDao(): GenMediaDAO_Impl = _genMediaDAO.value

  public override fun messageNodeDao(): MessageNodeDAO_Impl = _messageNodeDAO.value

  public override fun managedFileDao(): ManagedFileDAO_Impl = _managedFileDAO.value

  public override fun favoriteDao(): FavoriteDAO_Impl = _favoriteDAO.value

  public override fun workspaceDao(): WorkspaceDAO_Impl = _workspaceDAO.value

  public override fun folderDao(): FolderDAO_Impl = _folderDAO.value

  public override fun mediaCreationDao(): MediaCreationDAO_Impl = _mediaCreationDAO.value

  public override fun translationHistoryDao(): TranslationHistoryDAO_Impl = _translationHistoryDAO.value

  public override fun usageRecordDao(): UsageRecordDAO_Impl = _usageRecordDAO.value
}
