/*
 * Starts a local names server and points the "servidor" property at it before MainActivity is
 * built. It then runs the activity through setup under Robolectric and prints every text found
 * under R.id.Navigation.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bebes.ServidorNombres;

/**
 * El arranque (fuera de las pruebas; lo corre el comando del README): Robolectric hace de
 * dispositivo, con el servidor de nombres de stubs/ en "servidor". Inicia MainActivity e imprime
 * los textos de la pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        System.setProperty("servidor", new ServidorNombres().getDireccion());
        MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
        imprimir(actividad.findViewById(R.id.Navigation));
    }

    /**
     * Walks the view tree depth-first in child order. Buttons print too, since Button is a
     * TextView, while views that are neither a TextView nor a ViewGroup print nothing.
     */
    private static void imprimir(View vista) {
        if (vista instanceof TextView) {
            System.out.println(((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
