/*
 * Fills six text views from the starting intent's extras, four of them with a Spanish label in
 * front. Nothing is loaded or saved here.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Detalle de un nombre: muestra los datos que la lista pasa en la intencion.
 */
public class ninoExtra extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nino_extra);

        // getExtras gives null for an intent with no extras, so extras must be present. A missing
        // key turns a labelled line into, for example, "Origen: null".
        Bundle datos = getIntent().getExtras();
        ((TextView) findViewById(R.id.txtNombre)).setText(datos.getString("Nombre"));
        ((TextView) findViewById(R.id.txtOrigen)).setText("Origen: " + datos.getString("Origen"));
        ((TextView) findViewById(R.id.txtDescripcion)).setText(datos.getString("DescEs"));
        ((TextView) findViewById(R.id.txtGenero)).setText("Género: " + datos.getString("Genero"));
        ((TextView) findViewById(R.id.txtLike)).setText("Me gusta: " + datos.getString("Like"));
        ((TextView) findViewById(R.id.txtDislike)).setText("No me gusta: " + datos.getString("Dislike"));
    }
}
