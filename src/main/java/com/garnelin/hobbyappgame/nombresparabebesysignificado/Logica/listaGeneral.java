/*
 * Carries one name's data as nine strings, each with a plain getter and setter and no checks. A
 * field never set stays null, and counts such as Like and Dislike are text, not numbers.
 */
package com.garnelin.hobbyappgame.nombresparabebesysignificado.Logica;

/**
 * Un nombre de la lista, tal como llega del servidor.
 */
public class listaGeneral {

    private String Nombre;
    /**
     * One description per language. The caller decides which one it passes to the detail screen
     * under the DescEs extra, and the tests show English, Spanish or Portuguese there.
     */
    private String DescEs;
    private String DescIn;
    private String DescPr;
    private String Origen;
    private String Like;
    private String Dislike;
    private String Genero;
    private String IdNombre;

    public String getNombre() { return Nombre; }
    public void setNombre(String nombre) { Nombre = nombre; }

    public String getDescEs() { return DescEs; }
    public void setDescEs(String descEs) { DescEs = descEs; }

    public String getDescIn() { return DescIn; }
    public void setDescIn(String descIn) { DescIn = descIn; }

    public String getDescPr() { return DescPr; }
    public void setDescPr(String descPr) { DescPr = descPr; }

    public String getOrigen() { return Origen; }
    public void setOrigen(String origen) { Origen = origen; }

    public String getLike() { return Like; }
    public void setLike(String like) { Like = like; }

    public String getDislike() { return Dislike; }
    public void setDislike(String dislike) { Dislike = dislike; }

    public String getGenero() { return Genero; }
    public void setGenero(String genero) { Genero = genero; }

    public String getIdNombre() { return IdNombre; }
    public void setIdNombre(String idNombre) { IdNombre = idNombre; }
}
