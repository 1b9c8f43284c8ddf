/*
 * Which form the team account page shows: logging in, or registering.
 */
package me.quanebex.rikkahub.ui.pages.auth

enum class AuthMode {
    LOGIN,
    REGISTER,
}
