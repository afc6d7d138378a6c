/*
 * Shared base for the multimedia screens. onCreate styles the system bars, obtains the media
 * scanner and file share manager singletons, and registers a listener with the socket client's
 * module. Only then does it call the subclass's initView, so mediaQuery and fileShareManager are
 * ready there. onDestroy clears the share manager's files and unregisters the listener. After
 * creation, window insets go to a root view chosen by getRootViewId, falling back to the first
 * child of the content frame. Dark system-bar icons are applied again whenever the window regains
 * focus.
 */
package cn.synenia.jkf.multimedia;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import cn.synenia.jkf.R;

import app.share.client.AdSdk.FileShareManager;
import screen.app.media.scanner.task.MediaScanner;
import app.core.net.socket.SocketClient;
import app.core.net.socket.Session;
import app.core.common.ui.InsetsListener;
import screen.common.common.util.NetworkUtils;
import app.core.core.controller.CommonUtils;

/**
 * Activity base class
 */
public abstract class BaseMultimediaActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before initView runs, and null before that.
     */
    public MediaScanner mediaQuery;
    public FileShareManager fileShareManager;

    /* Controladores personalizados */
    public MultimediaListener multimediaProcessor = new MultimediaListener(this);

    /**
     * The processor registered with TcpModule, which reaches the activity through this$0.
     */
    public static class MultimediaListener implements Session {
        /**
         * Holds the owning activity so the registered listener can reach it.
         */
        public final BaseMultimediaActivity this$0;

        public MultimediaListener(BaseMultimediaActivity activity) {
            this$0 = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Configurar la barra de estado del sistema para iconos en color oscuro */
        CommonUtils.setLightSystemBars(this, true);
        /* Establecer el color de la barra de estado */
        NetworkUtils.setStatusBarColorLight(this, R.color.activity_background);

        /* Adquisición de datos */
        mediaQuery = MediaScanner.getInstance(getApplicationContext());

        /* Habilitar el servicio de compartir archivos */
        fileShareManager = FileShareManager.getInstance(this);

        // Registration happens before initView; onDestroy sets it back to null.
        SocketClient.getInstance().module.setBaseMultimediaProcessor(multimediaProcessor);

        initView();
    }

    @Override
    public void onDestroy() {
        /* Despejar lista */
        fileShareManager.clearFiles();

        // Unregistering lets the module drop its reference to this activity's listener.
        SocketClient.getInstance().module.setBaseMultimediaProcessor(null);
        super.onDestroy();
    }

    /**
     * Implementar el método de procesamiento de vistas en las subclases
     */
    public abstract void initView();

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        View rootView = null;
        // Subclasses return their layout root id. The default NO_ID skips the lookup and goes
        // straight to the content-frame fallback.
        int id = getRootViewId();
        if (id != View.NO_ID) {
            rootView = findViewById(id);
        }
        if (rootView == null) {
            final ViewGroup content = findViewById(android.R.id.content);
            // As a fallback, the first child of android.R.id.content is the layout that was set
            // with setContentView.
            if (content != null && content.getChildCount() > 0) {
                rootView = content.getChildAt(0);
            }
        }

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsListener.INSTANCE);
            // Requesting insets makes the listener run now instead of waiting for the next insets
            // change.
            ViewCompat.requestApplyInsets(rootView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The light-bar setting from onCreate is repeated each time the window gains focus.
        if (hasFocus) {
            CommonUtils.setLightSystemBars(this, true);
        }
    }

    @IdRes
    public int getRootViewId() {
        return View.NO_ID;
    }
}
