/*
 * Answers content queries by reading the device's open IDs through IdHelper at call time; no state
 * is kept between queries and writes do nothing. query checks the path and projection, builds a
 * MatrixCursor whose column names are the caller's projection, and fills one row either with the
 * support flag or with the ids.
 */
package com.ixtavio.mobad.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ixtavio.cmn.third.id.IdHelper;

import java.util.Arrays;

/**
 * The ad SDK's provider. Path openId: a one-column projection gets the support flag (1 or 0),
 * a longer one a row of oaid, vaid, aaid in that order. Columns are answered by position.
 */
public class MobAdGlobalProvider extends ContentProvider {

    private static final String PATH_OPEN_ID = "openId";

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".MobAdGlobalProvider";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any other path, or a null or empty projection, gives a null cursor rather than an empty
        // one.
        if (!PATH_OPEN_ID.equals(uri.getLastPathSegment()) || projection == null || projection.length == 0) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        if (projection.length == 1) {
            cursor.addRow(new Object[]{IdHelper.isSupported(getContext()) ? 1 : 0});
        } else {
            String[] ids = IdHelper.getIds(getContext());
            if (ids == null) {
                // Without the service the query gives null, while the one-column branch still
                // answers 0.
                return null;
            }
            // copyOf pads with null or cuts to the projection's length: two columns get oaid and
            // vaid, five get the three ids and then two nulls.
            cursor.addRow(Arrays.copyOf(ids, projection.length));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
