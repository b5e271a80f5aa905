// Stand-in for Fabric (crash reporting service): keeps the kits it was started with and logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    public static final List<Kit> KITS = new ArrayList<>();

    public static Fabric with(Context context, Kit... kits) {
        // Adds the kits on every call, unlike Fabric, which sets up once.
        KITS.addAll(Arrays.asList(kits));
        Log.i("Fabric", "with " + KITS);
        return new Fabric();
    }
}
