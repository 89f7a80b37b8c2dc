/*
 * Holds an optional list of NewsResponse items read from help_widgets.
 */
package com.calvabex.droneapp.models

data class NewsResponseFields(
    val help_widgets: List<NewsResponse>?,
)
