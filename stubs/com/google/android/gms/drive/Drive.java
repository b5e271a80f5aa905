// Stand-in for Google Play services (com.google.android.gms.drive.Drive): the Drive API and app-folder scope
// a client asks for (saved games live there).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Api<?> API = new Api<Void>("Drive.API");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
