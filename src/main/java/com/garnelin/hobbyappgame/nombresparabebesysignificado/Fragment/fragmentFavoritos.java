/*
 * Lists names fetched from a web service for the stored user and a chosen gender, and opens a
 * detail screen for a tapped name. onCreateView reads the language and user id from shared
 * preferences and starts the first load; the three floating buttons clear the shared list, set
 * GENERO and load again. cargarWebService keeps one request in flight, and onResponse appends each
 * returned entry to listaGeneral, builds a fresh adapter and wires a row click that copies that
 * entry into an Intent. The progress dialog field is shared by the load, the row click and
 * onDestroyView.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica.VolleySingleton;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica.listaGeneral;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica.listaRecycler;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.R;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.ninoExtra;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragmentFavoritos extends Fragment implements Response.ErrorListener, Response.Listener<JSONObject>{

    /**
     * Floating menu that holds the three gender buttons below.
     */
    FloatingActionMenu menuFlotante;
    FloatingActionButton M;
    FloatingActionButton F;
    FloatingActionButton U;
    /**
     * Shared by the button handlers, which clear it, and onResponse, which fills it and hands it
     * to the adapter; row clicks index into it by adapter position, so its order must match the
     * adapter's.
     */
    ArrayList<listaGeneral> listaGeneral;
    RecyclerView recyclerView;
    /**
     * Single dialog reference used by loading, row clicks and onDestroyView; whichever dialog was
     * created last is the one that gets dismissed.
     */
    ProgressDialog dialog;
    /**
     * Gender code sent to the server: M, F or U.
     */
    String GENERO;
    String LENGUAJE;
    String LOGIN;
    /**
     * User id sent as the Fav query parameter; it is NO when no user is stored.
     */
    String IDEN;
    String Favorito;
    AdView mAdView;
    /**
     * Latest queued request, kept so the next load can cancel it.
     */
    JsonObjectRequest peticion;


    public fragmentFavoritos() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_fragment_favoritos, container, false);

        recyclerView = vista.findViewById(R.id.recycler);
        menuFlotante = vista.findViewById(R.id.menuFlotante);
        M = vista.findViewById(R.id.M);
        F = vista.findViewById(R.id.F);
        U = vista.findViewById(R.id.U);
        menuFlotante.setClosedOnTouchOutside(true);

        M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the reload stops the new results from landing after the old
                // ones, since onResponse only appends.
                listaGeneral.clear();
                GENERO = "M";
                cargarWebService();
            }
        } );
        F.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listaGeneral.clear();
                GENERO = "F";
                cargarWebService();
            }
        } );
        U.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listaGeneral.clear();
                GENERO = "U";
                cargarWebService();
            }
        } );

        //Consigue el genero y el lenguaje
        SharedPreferences preferences = Objects.requireNonNull(getContext()).getSharedPreferences("Favoritos", Context.MODE_PRIVATE);
        GENERO = preferences.getString("Genero", "M");
        // The language decides which description reaches the detail screen; it falls back to es
        // here.
        LENGUAJE = preferences.getString("Lenguaje", "es");

        //Consigue la informacion de Usuario
        SharedPreferences preferenceUser =getContext().getSharedPreferences("Votos", Context.MODE_PRIVATE);
        // User data lives in a separate preferences file, and both keys fall back to NO when
        // absent.
        LOGIN = preferenceUser.getString("UserUser", "NO");
        IDEN = preferenceUser.getString("UserIden", "NO");

        // The RecyclerView's own size is declared independent of its item count, so adapter
        // changes do not force it to remeasure.
        recyclerView.setHasFixedSize(true);
        listaGeneral= new ArrayList<>();
        // This replaces the gender read from preferences above, so the first load always asks for
        // M; only the buttons change it afterwards.
        GENERO="M";
        cargarWebService();

        return vista;
    }


    /**
     * Each call cancels the previous request, so a late reply for another gender is not added,
     * and closes its progress dialog, then shows a new dialog and queues a GET. The result
     * arrives later on onResponse or onErrorResponse.
     */
    private void cargarWebService() {
        if (peticion != null) peticion.cancel();
        if (dialog != null) dialog.dismiss();
        dialog =new ProgressDialog(getContext());
        dialog.setMessage("Consultando lista");
        dialog.show();


        // Example: with IDEN NO and GENERO F, the server base is followed by
        // bebes/consulta.php?Fav=NO&Generos=F.
        String url = VolleySingleton.getServidor()+"bebes/consulta.php?Fav="+IDEN+"&Generos="+GENERO;

        // This fragment is both the success and the error listener, so Volley delivers the reply
        // to onResponse or onErrorResponse on the main thread.
        peticion = new JsonObjectRequest(Request.Method.GET, url, null, this,this);
        VolleySingleton.getIntanciaVolley(getContext()).addToRequestQueue(peticion);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the progress dialog is closed, a toast is shown and the error is logged. The
        // list and adapter stay as they were.
        dialog.dismiss();
        Toast.makeText(getContext(), "ERROR", Toast.LENGTH_SHORT).show();
        Log.i("ERROR", error.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        listaGeneral nombre =null;
        // Entries are read from the nombres array; optString gives an empty value instead of
        // throwing when a key is missing, so partial entries still become rows.
        JSONArray json = response.optJSONArray("nombres");

        try {

            for (int i=0;i<json.length();i++){
                nombre = new listaGeneral();
                JSONObject jsonObject =json.getJSONObject(i);

                nombre.setNombre(jsonObject.optString("Nombre"));

                nombre.setDescEs(jsonObject.optString("DescEs"));
                nombre.setDescIn(jsonObject.optString("DescIn"));
                // The server's DescPt key fills the model's DescPr field.
                nombre.setDescPr(jsonObject.optString("DescPt"));
                nombre.setOrigen(jsonObject.optString("Origen"));
                nombre.setLike(jsonObject.optString("Like"));
                nombre.setGenero(jsonObject.optString("Genero"));
                nombre.setDislike(jsonObject.optString("Dislike"));
                nombre.setIdNombre(jsonObject.optString("idNombre"));


                listaGeneral.add(nombre);
            }
            // The dialog is closed only after every entry has been added, so it stays up while the
            // list is filled.
            dialog.dismiss();
            // A new adapter and layout manager are set on every response, so the list shows the
            // whole current contents of listaGeneral.
            listaRecycler construir = new listaRecycler(listaGeneral, getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(construir);
            construir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog =new ProgressDialog(getContext());
                    dialog.setMessage("Cargando datos");
                    dialog.show();
                    //Acesso a ninoExtra con los datos de la intencion
                    Intent intent=new Intent(getContext(), ninoExtra.class);
                    // getChildAdapterPosition maps the tapped row back to its index in
                    // listaGeneral, the same list the adapter was built from.
                    intent.putExtra("Nombre", listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getNombre());
                    intent.putExtra("Like",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getLike());
                    intent.putExtra("Dislike",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getDislike());
                    intent.putExtra("Origen",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getOrigen());
                    intent.putExtra("idNombre",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getIdNombre());
                    intent.putExtra("Genero",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getGenero());

                    // Only one description is sent, always under the DescEs key: es sends DescEs,
                    // en sends DescIn, pt sends DescPr; any other language adds no description
                    // extra.
                    if(LENGUAJE.equals("es")) {
                        intent.putExtra("DescEs", listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getDescEs());
                    }
                    if(LENGUAJE.equals("en")) {
                        intent.putExtra("DescEs", listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getDescIn());
                    }
                    if(LENGUAJE.equals("pt")) {
                        intent.putExtra("DescEs", listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getDescPr());
                    }

                    startActivity(intent);
                    // startActivity returns without waiting, so the dialog is closed almost as
                    // soon as it is shown.
                    dialog.dismiss();
                }
            });


        } catch (JSONException e) {
            // On a JSON error the loop stops here, so the dialog is not dismissed and no new
            // adapter is set; rows added before the failing entry stay in listaGeneral.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still open when the view goes is closed with it, so its window is not leaked.
        if (dialog != null) dialog.dismiss();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
