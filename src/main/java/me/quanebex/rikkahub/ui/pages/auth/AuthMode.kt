/*
 * Which form the team account page shows: signing in, or registering (which then signs in).
 */
package me.quanebex.rikkahub.ui.pages.auth

enum class AuthMode { LOGIN, REGISTER }
