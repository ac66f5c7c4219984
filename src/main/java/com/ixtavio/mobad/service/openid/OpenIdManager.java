/*
 * Holds the oaid, vaid and aaid identifiers in a singleton and loads them in a TaskRunner job,
 * which queries a content URI built from MobAdGlobalProvider.getAuthority plus /openId. init must
 * be called first. Each getter then restarts the load while both oaid and vaid are still empty,
 * and returns whatever is stored at that moment, possibly an empty string. checkSupported reads a
 * separate support flag from the same URI on a pool thread.
 */
package com.ixtavio.mobad.service.openid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogHelper;
import com.ixtavio.cmn.an.threadpool.ThreadPoolHelper;
import com.ixtavio.cmn.task.TaskRunner;
import com.ixtavio.cmn.third.id.IdHelper;
import com.ixtavio.mobad.provider.MobAdGlobalProvider;

public class OpenIdManager {

    private static volatile OpenIdManager instance;
    /**
     * Double-checked locking on a volatile field; the inner check keeps concurrent first calls
     * from creating two instances.
     */
    public static OpenIdManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (OpenIdManager.class) {
            if (instance == null) {
                instance = new OpenIdManager();
            }
            return instance;
        }
    }

    /**
     * The ids start as empty strings and are only overwritten with non-empty values, so a later
     * load that returns empty columns keeps the earlier ids.
     */
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";

    private TaskRunner initTask;
    Context context;

    /**
     * Defaults to true and becomes false only when a query returns a row whose flag is zero.
     */
    boolean supported = true;


    private OpenIdManager(){
    }

    private void ensureInit() {
        // aaid is not part of the check, so an empty aaid alone does not trigger a reload. Before
        // init the context is null and nothing is started, which also keeps the still-null
        // initTask from being used.
        if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(vaid) ) {
            if (context==null) {
                return;
            }
            initTask.start();
        }
    }

    public final void init(Context context) {
        // Unlike LocationFetcher.init, every call replaces the context and builds a new job; a
        // null argument throws here.
        this.context = context.getApplicationContext();
        initTask = new TaskRunner(new TaskRunner.Job() {
            @Override
            public void execute(TaskRunner.Callback callback) {
                LogHelper.debug("OpenIdManager", "init");
                Cursor cursor = null;
                try{
                    // When IdHelper reports the feature unavailable, the query is skipped and the
                    // job still reports success with the ids unchanged.
                    if (IdHelper.isAvailable(OpenIdManager.this.context)) {
                        String[] projection = new String[]{"", "", ""};
                        cursor = OpenIdManager.this.context.getContentResolver().query(Uri.parse("content://" + MobAdGlobalProvider.getAuthority(OpenIdManager.this.context) + "/openId"), projection, null, null, null);
                        // A null cursor or an empty result counts as failure; the finally block
                        // still closes a non-null cursor.
                        if (cursor == null || !cursor.moveToFirst()) {
                            LogHelper.debug("OpenIdManager", "id cursor == null");
                            if (callback!=null) {
                                callback.onFailure();
                            }
                            return;
                        } else {
                            String oaid = cursor.getString(cursor.getColumnIndex(""));
                            if (!TextUtils.isEmpty(oaid)) {
                                OpenIdManager.this.oaid = oaid;
                            }
                            String vaid = cursor.getString(cursor.getColumnIndex(""));
                            if (!TextUtils.isEmpty(vaid)) {
                                OpenIdManager.this.vaid = vaid;
                            }
                            String aaid = cursor.getString(cursor.getColumnIndex(""));
                            if (!TextUtils.isEmpty(aaid)) {
                                OpenIdManager.this.aaid = aaid;
                            }
                        }
                    }
                    LogHelper.debug("OpenIdManager", "");
                    callback.onSuccess();
                } catch (Exception e) {
                    LogHelper.debug("OpenIdManager", "init error" + e);
                    callback.onFailure();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }, Integer.MAX_VALUE, 0);
        // Starts the first load right away rather than waiting for a getter.
        ensureInit();
    }

    public final String getOaid() {
        // Returns whatever is stored now; if the load has not finished, or found nothing, that can
        // be an empty string.
        ensureInit();
        return oaid;
    }

    public final String getVaid() {
        ensureInit();
        return vaid;
    }

    public final String getAaid() {
        ensureInit();
        return aaid;
    }

    public final boolean checkSupported() {
        // Returns the flag as it stands now, while the query started here updates it later on a
        // pool thread, so the answer reflects an earlier check. Before init it returns the current
        // flag unchanged.
        if (context != null) {
            if (IdHelper.isAvailable(context)) {
                ThreadPoolHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        Cursor cursor = null;
                        try{
                            if (IdHelper.isAvailable(context)) {
                                String[] projection = new String[]{""};
                                cursor = context.getContentResolver().query(Uri.parse("content://" + MobAdGlobalProvider.getAuthority(context) + "/openId"), projection, null, null, null);
                                // A null cursor is treated as supported; a cursor with no rows
                                // leaves the flag unchanged.
                                if (cursor == null) {
                                    LogHelper.debug("OpenIdManager", "id cursor == null");
                                    supported = true;
                                    return;
                                } else if (cursor.moveToFirst()) {
                                    int isSupport = cursor.getInt(cursor.getColumnIndex(""));
                                    supported = isSupport != 0;
                                }
                            }
                            LogHelper.debug("OpenIdManager", "is support=" + supported);
                        } catch (Exception e) {
                            LogHelper.debug("OpenIdManager", "checkSupported error" + e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                });
            } else {
                // When IdHelper reports unavailable, supported is reset to true right away, so
                // this same call already returns true.
                supported = true;
            }
        }

        return supported;
    }
}
