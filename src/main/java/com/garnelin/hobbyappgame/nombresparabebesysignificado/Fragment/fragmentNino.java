/*
 * Loads the names for the gender stored in preferences from the web service and lists them,
 * opening a detail screen for a tapped name and first showing an interstitial ad when one is
 * ready. onCreateView sets up ads, reads the gender and language and calls cargarWebService once;
 * the reply lands in onResponse, which fills listaGeneral, builds the adapter and attaches the row
 * click handler. The ad is loaded again each time it is closed, so a later tap can show it. The
 * progress dialog field is shared by the load, the row click and onDestroyView.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class fragmentNino extends Fragment implements Response.ErrorListener, Response.Listener<JSONObject>{
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private ArrayList<listaGeneral> listaGeneral;
    private ProgressDialog dialog;
    private String GENERO;
    private String LENGUAJE;
    /**
     * One interstitial is reused for every tap; onAdClosed loads the next ad into it.
     */
    private InterstitialAd mInterstitialAd;

    public fragmentNino() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_fragment_nino, container, false);
        // Ads are initialized before the interstitial is built and loaded.
        MobileAds.initialize(getContext(),getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd = new InterstitialAd(Objects.requireNonNull(getContext()));
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts now so that an ad may be ready by the first row tap; isLoaded covers the
        // case where it is not.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so requesting a new one after each close
                // keeps one ready for the next tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //Consigue el genero y el lenguaje
        SharedPreferences preferences = Objects.requireNonNull(getContext()).getSharedPreferences("Favoritos", Context.MODE_PRIVATE);
        // The gender stored by the selection screen picks which list the server returns; M is used
        // when nothing is stored.
        GENERO = preferences.getString("Genero", "M");
        // The language falls back to en here, unlike the es fallback in the favourites list.
        LENGUAJE = preferences.getString("Lenguaje", "en");

        recyclerView = vista.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        listaGeneral= new ArrayList<>();


        cargarWebService();

       return vista ;
    }

    /**
     * Called only from onCreateView, so no earlier request exists to cancel; the new dialog stays
     * up until the reply or the error arrives.
     */
    private void cargarWebService() {
        dialog =new ProgressDialog(getContext());
        dialog.setMessage("Consultando lista");
        dialog.show();


        // Example: a stored gender of U puts bebes/consulta.php?Genero=U after the server base.
        String url = VolleySingleton.getServidor()+"bebes/consulta.php?Genero="+GENERO;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, this,this);
        VolleySingleton.getIntanciaVolley(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The list and the adapter are left untouched; only the dialog, a toast and a log line
        // report the failure.
        dialog.dismiss();
        Toast.makeText(getContext(), "ERROR", Toast.LENGTH_SHORT).show();
        Log.i("ERROR", error.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        listaGeneral nombre =null;
        // Rows come from the nombres array, one listaGeneral per entry, with missing keys read as
        // empty values by optString.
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
            dialog.dismiss();
            // The adapter is built once per response, from the complete list.
            listaRecycler construir = new listaRecycler(listaGeneral, getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(construir);
            construir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog =new ProgressDialog(getContext());
                    dialog.setMessage("Cargando datos");
                    dialog.show();

                    //Muestra el anuncio intersticial si ya esta cargado
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                    //Acesso a ninoExtra con los datos de la intencion
                    Intent intent=new Intent(getContext(), ninoExtra.class);
                    // The tapped view's adapter position is the index into listaGeneral for every
                    // extra below.
                    intent.putExtra("Nombre", listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getNombre());
                    intent.putExtra("Like",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getLike());
                    intent.putExtra("Dislike",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getDislike());
                    intent.putExtra("Origen",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getOrigen());
                    intent.putExtra("idNombre",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getIdNombre());
                    intent.putExtra("Genero",listaGeneral.get(recyclerView.getChildAdapterPosition(v)).getGenero());

                    // The same language rule as the favourites list applies: the chosen
                    // description is always sent as DescEs, and a language other than es, en or pt
                    // sends none.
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

                    dialog.dismiss();

                }
            });


        } catch (JSONException e) {
            // On a JSON error the loop stops, the dialog is not dismissed here and no adapter is
            // set.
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
