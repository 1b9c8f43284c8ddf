/*
 * Declares an empty Koin module, so loading it registers no definitions.
 */
package me.quanebex.rikkahub.di

import org.koin.dsl.module

val dataSourceModule = module {

}
