package com.aifeng.library;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the GPU's GL extensions once and stores them in the preferences "GPUinfo" under
 * "EXTENSIONS", then closes.
 */
public class RendererLoader extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GLSurfaceView view = new GLSurfaceView(this);
        view.setRenderer(new InfoRenderer(this));
        setContentView(view);
    }

    /** Stores the GL strings once the surface exists and finishes the activity. */
    public static class InfoRenderer implements GLSurfaceView.Renderer {
        private final Activity activity;

        public InfoRenderer(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            activity.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).edit()
                    .putString("EXTENSIONS", gl.glGetString(GL10.GL_EXTENSIONS)).commit();
            activity.finish();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }
}
