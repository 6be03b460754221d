/*
 * Start screen where the user picks a gender and answers a rating prompt once. Each gender button
 * writes M, F or U under Genero in the Favoritos preferences and swaps the Navigation container to
 * a new fragmentNino, which reads that value to choose its list. The rating row is hidden when the
 * Votacion preferences hold Voto as SI, and either answer stores SI, so the row stays hidden
 * afterwards.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnelin.hobbyappgame.nombresparabebesysignificado.R;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class fragmentSelect extends Fragment {

    public fragmentSelect() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View vista = inflater.inflate(R.layout.fragment_select, container, false);
        Button M = vista.findViewById(R.id.btnNino);
        Button F = vista.findViewById(R.id.btnNina);
        Button U = vista.findViewById(R.id.btnUnisex);
        Button R1 = vista.findViewById(R.id.yes);
        Button R2 = vista.findViewById(R.id.not);
        final LinearLayout likeLayout= vista.findViewById(R.id.linearLike);


        // One editor serves the three gender buttons; each click puts a new value and applies it.
        final SharedPreferences.Editor editor = Objects.requireNonNull(getContext()).getSharedPreferences("Favoritos", Context.MODE_PRIVATE).edit();
        SharedPreferences preferences = getContext().getSharedPreferences("Votacion", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editores = preferences.edit();
        // vacio is the fallback when no answer was ever stored; only SI hides the prompt.
        String voto = preferences.getString("Voto", "vacio");

        if(voto.equals("SI")) {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            likeLayout.setVisibility(View.INVISIBLE);
        }



        M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNino fragmentNino = new fragmentNino();

                editor.putString("Genero","M");

                FragmentManager manager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                FragmentTransaction transaccion= manager.beginTransaction();

                // commit only schedules the replacement, while apply updates the in-memory
                // preferences at once, so by the time the new fragment's onCreateView runs it
                // reads M and requests Genero=M.
                transaccion.replace(R.id.Navigation, fragmentNino ).commit();
                editor.apply();
            }
        } );

        // Same flow with F, so the new list requests Genero=F.
        F.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNino fragmentNino = new fragmentNino();

                editor.putString("Genero","F");

                FragmentManager manager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                FragmentTransaction transaccion= manager.beginTransaction();

                transaccion.replace(R.id.Navigation, fragmentNino ).commit();
                editor.apply();
            }
        } );

        // Same flow with U, so the new list requests Genero=U.
        U.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNino fragmentNino = new fragmentNino();

                editor.putString("Genero","U");

                FragmentManager manager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                FragmentTransaction transaccion= manager.beginTransaction();

                transaccion.replace(R.id.Navigation, fragmentNino ).commit();
                editor.apply();
            }
        } );

        R1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),getString(R.string.respt),Toast.LENGTH_SHORT).show();
                // Yes stores SI before leaving, so the prompt stays hidden next time, and then
                // opens the app's store page through ACTION_VIEW.
                editores.putString("Voto", "SI");
                editores.apply();
                likeLayout.setVisibility(View.INVISIBLE);


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garnelin.hobbyappgame.nombresparabebesysignificado"));
                startActivity(intent);

            }
        });

        R2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // No also stores SI, so declining hides the prompt for good, just as accepting
                // does.
                editores.putString("Voto", "SI");
                Toast.makeText(getContext(),":(",Toast.LENGTH_SHORT).show();
                editores.apply();

                likeLayout.setVisibility(View.INVISIBLE);
            }
        });

        return vista;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
