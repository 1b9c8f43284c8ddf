/*
 * R8's names for the statement lambdas of this package that stand in the tree under another name.
 */
package me.quanebex.rikkahub.data.db.dao

/** FolderDAO_Impl's lambda is DaoStatementAction (case 24 asks whether a message node holds a text). */
typealias `FolderDAO_Impl$$ExternalSyntheticLambda0` = DaoStatementAction
