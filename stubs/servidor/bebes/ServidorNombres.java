// Stand-in for the names server (bebes/consulta.php, a PHP server that can't be had here): a JDK
// HttpServer on 127.0.0.1, on a port chosen at start, answering from stubs/servidor/nombres.json.
// ?Genero=G gives the names of gender G; ?Fav=ID&Generos=G those of gender G that user ID keeps.
package bebes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ServidorNombres {

    private final HttpServer servidor;
    private final JSONObject datos;

    public ServidorNombres() throws IOException, JSONException {
        datos = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/servidor/nombres.json")), StandardCharsets.UTF_8));
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servidor.createContext("/bebes/consulta.php", this::consulta);
        servidor.start();
    }

    /** La direccion que se pone en la propiedad "servidor". */
    public String getDireccion() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    public void parar() {
        servidor.stop(0);
    }

    private void consulta(HttpExchange intercambio) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String consulta = intercambio.getRequestURI().getRawQuery();
        for (String par : consulta == null ? new String[0] : consulta.split("&")) {
            String[] partes = par.split("=", 2);
            parametros.put(URLDecoder.decode(partes[0], "UTF-8"), partes.length > 1 ? URLDecoder.decode(partes[1], "UTF-8") : "");
        }
        String fav = parametros.get("Fav");
        String genero = parametros.get(fav == null ? "Genero" : "Generos");
        JSONArray respuesta = new JSONArray();
        try {
            JSONArray favoritos = fav == null ? null : datos.getJSONObject("favoritos").optJSONArray(fav);
            JSONArray nombres = datos.getJSONArray("nombres");
            for (int i = 0; i < nombres.length(); i++) {
                JSONObject nombre = nombres.getJSONObject(i);
                if (nombre.getString("Genero").equals(genero)
                        && (fav == null || contiene(favoritos, nombre.getString("idNombre")))) {
                    respuesta.put(nombre);
                }
            }
            byte[] cuerpo = new JSONObject().put("nombres", respuesta).toString().getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            intercambio.sendResponseHeaders(HttpURLConnection.HTTP_OK, cuerpo.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(cuerpo);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean contiene(JSONArray lista, String id) {
        for (int i = 0; lista != null && i < lista.length(); i++) {
            if (id.equals(lista.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
