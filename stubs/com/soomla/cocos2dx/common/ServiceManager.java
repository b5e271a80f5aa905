// Stand-in for Soomla's cocos2dx ServiceManager (billing): keeps the activity, the GL view and the
// registered services, and passes resume and pause on to them. Nothing is bought.
package com.soomla.cocos2dx.common;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.soomla.cocos2dx.store.StoreService;

import java.util.ArrayList;
import java.util.List;

public class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();
    public Activity activity;
    public GLSurfaceView glSurfaceView;
    public final List<StoreService> services = new ArrayList<>();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGlSurfaceView(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public void registerService(StoreService service) {
        if (!services.contains(service))
            services.add(service);
    }

    public void onResume() {
        for (StoreService service : services)
            service.resumed = true;
    }

    public void onPause() {
        for (StoreService service : services)
            service.resumed = false;
    }
}
