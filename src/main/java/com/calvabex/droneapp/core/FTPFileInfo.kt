package com.calvabex.droneapp.core

import java.util.Date

/**
 * Data class, so equality and copy() cover all four fields.
 */
data class FTPFileInfo(
    val name: String,     // Promenna pro nazev souboru
    val path: String,     // Promenna pro cestu k souboru na FTP serveru
    val date: Date,       // Promenna pro datum souboru
    val size: Long        // Promenna pro velikost souboru
)
