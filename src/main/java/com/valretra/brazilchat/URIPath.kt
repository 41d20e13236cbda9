/*
 * Turns a Uri into a file-system path string when one can be derived, and returns null otherwise.
 * getPath chooses a case by document-provider authority, using the three is*Document checks, or
 * else by uri scheme. Most cases end in getDataColumn, which reads the _data column of the first
 * matching row. External-storage documents, raw download ids and file uris build or return the
 * path directly instead. No state is kept between calls.
 */
package com.valretra.brazilchat

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

class URIPath {

    fun getPath(context: Context, uri: Uri): String? {

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Example: a document id "primary:DCIM/a.jpg" gives type "primary" and "<external
                // storage dir>/DCIM/a.jpg".
                val split = Regex(":").split(docId, 0).toTypedArray()
                val type = split[0]

                // A non-primary volume falls through to the final return null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // newer versions name a download by its path ("raw:/...") or by another provider's id
                if (id.startsWith("raw:")) return id.substring(4)
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return getDataColumn(context, uri, null, null)

                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = Regex(":").split(docId, 0).toTypedArray()
                val type = split[0]

                // An unrecognised type leaves this null, and getDataColumn then returns null
                // without querying.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // Example: "image:42" queries the external images table for the row with _id 42.
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    /**
     * The query projects only _data, and only the first row is read. A null uri, a null cursor or
     * an empty result gives null.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = if (uri != null)
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            else
                null
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor
                        .getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            // The finally block also runs after the early return, so the cursor is closed on every
            // path.
            cursor?.close()
        }
        return null
    }


    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }


    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }


    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
