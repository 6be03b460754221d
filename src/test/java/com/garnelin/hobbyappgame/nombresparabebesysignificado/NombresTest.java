/*
 * Drives the app end to end under Robolectric against a local names server. Each test starts
 * MainActivity, clicks buttons, rows or menu items, and then checks the fragment shown, the list
 * rows, toasts, stored preferences and recorded intents. Fragment commits and Volley replies reach
 * the main looper, which Robolectric keeps paused. The helpers therefore idle the looper before
 * reading, and esperar mixes real sleeps with looper time while the server thread answers. Tests
 * write or clear the preferences they depend on.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentFavoritos;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentNino;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentPoliticas;
import com.garnelin.hobbyappgame.nombresparabebesysignificado.Fragment.fragmentSelect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import bebes.ServidorNombres;

/** Cada trabajo de la app desde MainActivity, con el servidor de nombres de stubs/. */
@RunWith(RobolectricTestRunner.class)
public class NombresTest {

    private ServidorNombres servidor;

    /**
     * Runs before each test, so every test gets its own server on a fresh port and the property
     * names that port.
     */
    @Before
    public void iniciarServidor() throws Exception {
        servidor = new ServidorNombres();
        System.setProperty("servidor", servidor.getDireccion());
    }

    @After
    public void pararServidor() {
        servidor.parar();
    }

    /**
     * setup runs create, start and resume, so MainActivity's first fragment transaction is already
     * queued when this returns.
     */
    private static MainActivity iniciar() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment mostrado(MainActivity actividad) {
        // Runs the queued fragment commit so that findFragmentById sees the fragment just chosen,
        // not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return actividad.getSupportFragmentManager().findFragmentById(R.id.Navigation);
    }

    /**
     * Polls up to 500 times. Each pass sleeps 10 ms of real time so the Volley thread can answer,
     * then advances the looper 20 ms so the reply is delivered. After about 5 s of sleep the final
     * assertTrue fails.
     */
    private static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condicion.getAsBoolean());
    }

    /** Espera la respuesta del servidor y devuelve los nombres de las filas. */
    private static List<String> filas(MainActivity actividad) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = actividad.findViewById(R.id.recycler);
        // Rows are ready once the adapter is set and every item has a child view. RecyclerView
        // lays out only visible rows, so this expects lists short enough to fit on screen.
        esperar(() -> lista.getAdapter() != null && lista.getChildCount() == lista.getAdapter().getItemCount());
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            // Each child is cast to TextView, so the root of the row layout must be the name text
            // itself.
            nombres.add(((TextView) lista.getChildAt(i)).getText().toString());
        }
        return nombres;
    }

    private static Intent abrirFila(MainActivity actividad, int fila) {
        ((RecyclerView) actividad.findViewById(R.id.recycler)).getChildAt(fila).performClick();
        // The row click passes through listaRecycler to the fragment's listener. Robolectric
        // records the started intent instead of launching it, and this call takes the intent off
        // that record.
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        assertEquals(ninoExtra.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuPoneCadaFragmentoEnNavigation() {
        MainActivity actividad = iniciar();
        assertTrue(mostrado(actividad) instanceof fragmentSelect);
        shadowOf(actividad).clickMenuItem(R.id.menuFavoritos);
        assertTrue(mostrado(actividad) instanceof fragmentFavoritos);
        shadowOf(actividad).clickMenuItem(R.id.menuPoliticas);
        assertTrue(mostrado(actividad) instanceof fragmentPoliticas);
        assertTrue(((TextView) ((ViewGroup) mostrado(actividad).getView()).getChildAt(0)).getText().toString().startsWith("Políticas de privacidad"));
        shadowOf(actividad).clickMenuItem(R.id.menuInicio);
        assertTrue(mostrado(actividad) instanceof fragmentSelect);
    }

    @Test
    public void generoListaSusNombresYFilaAbreDetalle() throws Exception {
        MainActivity actividad = iniciar();
        actividad.findViewById(R.id.btnNina).performClick();
        assertTrue(mostrado(actividad) instanceof fragmentNino);
        // The girl button stores "F" under Genero in the Favoritos preferences.
        assertEquals("F", actividad.getSharedPreferences("Favoritos", Context.MODE_PRIVATE).getString("Genero", null));
        assertEquals(Arrays.asList("Lucía", "Sofía", "Valeria"), filas(actividad));

        Intent intent = abrirFila(actividad, 1);
        // Row 1 is Sofía, so its id and description come from the second name of gender F.
        assertEquals("5", intent.getStringExtra("idNombre"));
        // Sin "Lenguaje" guardado, fragmentNino pasa la descripcion en ingles.
        assertEquals("Wisdom.", intent.getStringExtra("DescEs"));

        // The recorded intent is fed to ninoExtra by hand, as the system would do when starting
        // it.
        ninoExtra detalle = Robolectric.buildActivity(ninoExtra.class, intent).setup().get();
        List<String> textos = new ArrayList<>();
        for (int id : new int[] {R.id.txtNombre, R.id.txtOrigen, R.id.txtDescripcion, R.id.txtGenero, R.id.txtLike, R.id.txtDislike}) {
            textos.add(((TextView) detalle.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("Sofía", "Origen: Griego", "Wisdom.", "Género: F", "Me gusta: 132", "No me gusta: 9"), textos);
    }

    @Test
    public void votoSiAbreLaTiendaYVotoNoSoloOculta() {
        MainActivity actividad = iniciar();
        actividad.findViewById(R.id.yes).performClick();
        assertEquals(actividad.getString(R.string.respt), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, actividad.findViewById(R.id.linearLike).getVisibility());
        assertEquals("SI", actividad.getSharedPreferences("Votacion", Context.MODE_PRIVATE).getString("Voto", null));
        Intent tienda = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertTrue(tienda.getDataString().endsWith("?id=" + actividad.getPackageName()));

        // Otra visita con Voto=SI empieza con la pregunta oculta.
        assertEquals(View.INVISIBLE, iniciar().findViewById(R.id.linearLike).getVisibility());

        // The activity's preferences are the application's files, so clearing Votacion through the
        // application brings the question back on the next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Votacion", Context.MODE_PRIVATE).edit().clear().commit();
        actividad = iniciar();
        assertEquals(View.VISIBLE, actividad.findViewById(R.id.linearLike).getVisibility());
        actividad.findViewById(R.id.not).performClick();
        assertEquals(":(", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, actividad.findViewById(R.id.linearLike).getVisibility());
        // Voting no also stores SI, so the question stays hidden on later visits too; the only
        // difference is that the store is not opened.
        assertEquals("SI", actividad.getSharedPreferences("Votacion", Context.MODE_PRIVATE).getString("Voto", null));
        assertNull(shadowOf(actividad).getNextStartedActivity());
    }

    @Test
    public void favoritosDelUsuarioPorGenero() throws Exception {
        // UserIden in Votos selects which user's favourites are requested, and the server keeps a
        // list under "42".
        RuntimeEnvironment.getApplication().getSharedPreferences("Votos", Context.MODE_PRIVATE).edit().putString("UserIden", "42").commit();
        MainActivity actividad = iniciar();
        shadowOf(actividad).clickMenuItem(R.id.menuFavoritos);
        assertEquals(Arrays.asList("Hugo", "Leo"), filas(actividad));

        // Choosing F asks again with Generos=F, and of that gender only Sofía is among user 42's
        // favourites.
        actividad.findViewById(R.id.F).performClick();
        assertEquals(Arrays.asList("Sofía"), filas(actividad));
        Intent intent = abrirFila(actividad, 0);
        assertEquals("Sofía", intent.getStringExtra("Nombre"));
        // Here, with no Lenguaje stored, the favourites list passes the Spanish description.
        assertEquals("Sabiduría.", intent.getStringExtra("DescEs"));

        // Con "Lenguaje" pt pasa la descripcion en portugues.
        actividad.getSharedPreferences("Favoritos", Context.MODE_PRIVATE).edit().putString("Lenguaje", "pt").commit();
        // Picking the menu item again builds a new fragment, which reads Lenguaje and sends a
        // fresh request.
        shadowOf(actividad).clickMenuItem(R.id.menuFavoritos);
        assertEquals(Arrays.asList("Hugo", "Leo"), filas(actividad));
        assertEquals("Forte como um leão.", abrirFila(actividad, 1).getStringExtra("DescEs"));
    }

    @Test
    public void servidorInalcanzableMuestraError() throws Exception {
        // Stopping the server before any request makes every Volley call fail to connect.
        servidor.parar();
        MainActivity actividad = iniciar();
        actividad.findViewById(R.id.btnUnisex).performClick();
        mostrado(actividad);
        esperar(() -> "ERROR".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) actividad.findViewById(R.id.recycler)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(actividad).clickMenuItem(R.id.menuFavoritos);
        mostrado(actividad);
        // The count covers the whole test: the first ERROR toast plus the one from the favourites
        // request. No other toast may appear.
        esperar(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
