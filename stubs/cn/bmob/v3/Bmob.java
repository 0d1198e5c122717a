// Stand-in for the Bmob sign-in service's SDK, which no registry serves: see BmobUser.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    /** The stand-in needs no application key and no connection, so there is nothing to set up. */
    public static void initialize(Context context, String applicationId) {
    }
}
