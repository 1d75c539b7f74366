package com.example.scanpack.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings (photo paths or hashes) as one JSON text column.
 */
class Converters {

    private val gson = Gson()

    /**
     * An empty list is stored as "[]", not NULL.
     */
    @TypeConverter
    fun fromUriList(list: List<String>): String = gson.toJson(list)

    /** A NULL column reads back as an empty list. */
    @TypeConverter
    fun toUriList(json: String?): List<String> =
        if (json == null) emptyList() else gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
}
