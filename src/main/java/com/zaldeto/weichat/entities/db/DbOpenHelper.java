package com.zaldeto.weichat.entities.db;

import android.content.Context;

// The app's open helper (BaseApp: new DbOpenHelper(this, "AilianDb")): DaoMaster.OpenHelper creates all
// tables on first open; schema version 1 has no upgrade step yet.
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }
}
