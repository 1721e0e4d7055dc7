/*
 * Holds one MasterData_Producto row in memory: an id, four description Strings, a status flag, a
 * supervisor id and a list of supervisor Strings. Each description setter runs its argument
 * through unaccent before storing it, so a set field holds only ASCII. The empty-String
 * initializers bypass unaccent. status defaults to false and id_Supervisor to 0.
 */
package com.jallavex.DAOTablas;

import java.text.Normalizer;
import java.util.ArrayList;

public class MasterData_Producto {

    private static final String TABLE_NAME = "MasterData_Producto";

    private long id_MasterData_Producto = -1;
    private String descCmp0Descripcion = "";
    private String descCmp1Marca = "";
    private String descCmp2Categoria = "";
    private String descCmp3PorDefinir = "";
    private boolean status;
    private long id_Supervisor;

    /**
     * Starts as an empty list. The getter returns this same instance, so a caller that adds to it
     * changes the entity's list.
     */
    private ArrayList<String> arraylistSupervisores = new ArrayList<>();

    public long getId_MasterData_Producto() {
        return id_MasterData_Producto;
    }

    public void setId_MasterData_Producto(long id_MasterData_Producto) {
        this.id_MasterData_Producto = id_MasterData_Producto;
    }

    public String getDescCmp0Descripcion() {
        return descCmp0Descripcion;
    }

    public void setDescCmp0Descripcion(String descCmp0Descripcion) {
        this.descCmp0Descripcion = unaccent(descCmp0Descripcion);
    }

    public String getDescCmp1Marca() {
        return descCmp1Marca;
    }

    public void setDescCmp1Marca(String descCmp1Marca) {
        this.descCmp1Marca = unaccent(descCmp1Marca);
    }

    public String getDescCmp2Categoria() {
        return descCmp2Categoria;
    }

    public void setDescCmp2Categoria(String descCmp2Categoria) {
        this.descCmp2Categoria = unaccent(descCmp2Categoria);
    }

    public String getDescCmp3PorDefinir() {
        return descCmp3PorDefinir;
    }

    public void setDescCmp3PorDefinir(String descCmp3PorDefinir) {
        this.descCmp3PorDefinir = unaccent(descCmp3PorDefinir);
    }

    public ArrayList<String> getArraylistSupervisores() {
        return arraylistSupervisores;
    }

    public void setArraylistSupervisores(ArrayList<String> arraylistSupervisores) {
        this.arraylistSupervisores = arraylistSupervisores;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getId_Supervisor() {
        return id_Supervisor;
    }

    public void setId_Supervisor(long id_Supervisor) {
        this.id_Supervisor = id_Supervisor;
    }

    public static String getTableName(){ return TABLE_NAME; }

    /**
     * Decomposes the text to NFD, which splits an accented letter into its base letter plus
     * combining marks, then deletes every non-ASCII char. For example, "Café" becomes "Cafe" and
     * "ñ" becomes "n", while a char with no ASCII base, such as "ß", is removed outright. A null
     * src makes Normalizer.normalize throw NullPointerException, so every description setter
     * throws on null.
     */
    private String unaccent(String src) {
        return Normalizer.normalize(src, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
    }
}
