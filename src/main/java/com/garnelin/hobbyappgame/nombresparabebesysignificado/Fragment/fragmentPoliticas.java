/*
 * Shows a static screen inflated from the fragment_politicas layout, with no state or logic of its
 * own.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnelin.hobbyappgame.nombresparabebesysignificado.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class fragmentPoliticas extends Fragment {


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_politicas, container, false);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
