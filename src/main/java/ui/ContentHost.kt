package ui

/** An activity hosting content dialogs that hide the keyboard while they work. */
interface ContentHost
