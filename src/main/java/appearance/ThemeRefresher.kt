/*
 * Exposes ui.ThemeRefresher under the appearance package as an alias.
 */
package appearance

typealias ThemeRefresher = ui.ThemeRefresher
