/*
 * Lets theming code reach the ui package's ThemeRefresher under the same name.
 */
package theming

typealias ThemeRefresher = ui.ThemeRefresher
