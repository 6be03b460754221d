/*
 * Adapts a list of listaGeneral to rows that show only the name. The adapter is itself the click
 * listener of every row it inflates, and it forwards each click to the single listener given by
 * setOnClickListener. The list is kept by reference, not copied, so the caller owns it.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.hobbyappgame.nombresparabebesysignificado.R;

import java.util.ArrayList;

/**
 * Adaptador de la lista de nombres. Cada fila pasa su vista al listener, y el fragmento la
 * convierte en posicion con getChildAdapterPosition.
 */
public class listaRecycler extends RecyclerView.Adapter<listaRecycler.ViewHolderNombres> implements View.OnClickListener {

    private final ArrayList<listaGeneral> listaNombres;
    private final Context context;
    private View.OnClickListener listener;

    public listaRecycler(ArrayList<listaGeneral> listaNombres, Context context) {
        this.listaNombres = listaNombres;
        this.context = context;
    }

    @Override
    public ViewHolderNombres onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(context).inflate(R.layout.fila_nombre, parent, false);
        // The listener is set once per inflated view rather than on each bind, because views are
        // reused across positions. The view carries no position, so the receiver must look it up.
        vista.setOnClickListener(this);
        return new ViewHolderNombres(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolderNombres holder, int position) {
        holder.nombre.setText(listaNombres.get(position).getNombre());
    }

    @Override
    public int getItemCount() {
        return listaNombres.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // setOnClickListener must be called before any row is clicked, because listener starts out
        // null.
        listener.onClick(v);
    }

    static class ViewHolderNombres extends RecyclerView.ViewHolder {
        TextView nombre;

        ViewHolderNombres(View itemView) {
            super(itemView);
            nombre = itemView.findViewById(R.id.txtNombre);
        }
    }
}
