package library

import java.io.File

/** A storage volume the folders screen lists: its root directory and its name. */
class Storage(@JvmField var file: File?, @JvmField val title: String)
