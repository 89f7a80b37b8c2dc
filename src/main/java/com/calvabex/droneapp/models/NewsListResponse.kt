/*
 * Wraps news content under a nullable custom_fields key.
 */
package com.calvabex.droneapp.models

class NewsListResponse (val custom_fields: NewsResponseFields?)
