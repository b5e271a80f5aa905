// Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not here): it keeps the static context
// and shows the view that onCreateView makes. No GL thread and no native library are started.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onResume() {
        // Only calls Activity.onResume, unlike cocos2d-x, which also resumes its GL view here.
        super.onResume();
    }
}
