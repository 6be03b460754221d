/*
 * Shows one fragment at a time in R.id.Navigation and swaps it from the options menu. Every choice
 * builds a fresh fragment and replaces the current one, even when it is of the same type. No
 * transaction is added to the back stack.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentFavoritos;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentPoliticas;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentSelect;

/**
 * La actividad de inicio: muestra fragmentSelect en R.id.Navigation, y su menu abre los
 * favoritos y las politicas.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the last fragment itself, so a new one is
        // added only on first start.
        if (savedInstanceState == null) {
            mostrar(new fragmentSelect());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuInicio) {
            mostrar(new fragmentSelect());
        } else if (id == R.id.menuFavoritos) {
            mostrar(new fragmentFavoritos());
        } else if (id == R.id.menuPoliticas) {
            mostrar(new fragmentPoliticas());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void mostrar(Fragment fragment) {
        // commit runs later on the main thread, so the new fragment cannot be found right after
        // this call. The tests idle the looper before looking for it.
        getSupportFragmentManager().beginTransaction().replace(R.id.Navigation, fragment).commit();
    }
}
