package com.example.scanpack

/**
 * One photo of the shipment being packed: its file, when it was taken and the SHA-256 of the
 * file, or null where none is known.
 */
data class GalleryItem(
    val path: String,
    val timestamp: Long,
    val hash: String?
)
