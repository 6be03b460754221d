/*
 * Keeps one Volley request queue for the whole process, built lazily on the first
 * getIntanciaVolley call and handed to every later caller, who add requests through
 * addToRequestQueue. getServidor reads the system property on each call, so a value set before a
 * request is made takes effect without rebuilding the queue.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Una sola cola de Volley para toda la app, y la direccion del servidor de nombres.
 */
public class VolleySingleton {

    private static VolleySingleton intanciaVolley;
    private final RequestQueue request;

    private VolleySingleton(Context context) {
        // The application context keeps the queue from holding on to the first caller's activity.
        request = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getIntanciaVolley(Context context) {
        if (intanciaVolley == null) {
            intanciaVolley = new VolleySingleton(context);
        }
        return intanciaVolley;
    }

    /**
     * La direccion del servidor; la propiedad de sistema "servidor" la cambia (por ejemplo al
     * servidor de prueba de stubs/).
     */
    public static String getServidor() {
        return System.getProperty("servidor", "https://names-api.example/");
    }

    public <T> void addToRequestQueue(Request<T> request) {
        this.request.add(request);
    }
}
