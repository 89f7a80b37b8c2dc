package com.calvabex.droneapp.core

import com.calvabex.droneapp.features.activity.xc.model.MediaItem

// Zapecetovana trida reprezentujici vysledky nacteni mediovych polozek
sealed class MediaResult {

    // Trida reprezentujici stav, kdy jsou dostupne data (soubory) ke zobrazeni
    data class Data(
        val data: List<MediaItem>,  // Kolekce mediovych polozek
        val key: String?            // Klic pro identifikaci datove kolekce
    ) : MediaResult()

    // Trida reprezentujici stav, kdy nejsou zadna data k dispozici
    object Empty : MediaResult()
}
