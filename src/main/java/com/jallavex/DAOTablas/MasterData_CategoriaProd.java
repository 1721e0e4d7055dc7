/*
 * Holds one MasterData_CategoriaProd row in memory: a long id and a categoria String, with the
 * table name available statically through getTableName.
 */
package com.jallavex.DAOTablas;

public class MasterData_CategoriaProd {

    private static final String TABLE_NAME = "MasterData_CategoriaProd";

    private long id_MasterData_CategoriaProd;
    private String categoria;

    /**
     * Starts with id -1 and an empty categoria; the setters store whatever they receive, null
     * included, without checks.
     */
    public MasterData_CategoriaProd(){
        this.setId_MasterData_CategoriaProd(-1);
        this.categoria = "";
    }

    public long getId_MasterData_CategoriaProd() {
        return id_MasterData_CategoriaProd;
    }

    public void setId_MasterData_CategoriaProd(long id_MasterData_CategoriaProd) {
        this.id_MasterData_CategoriaProd = id_MasterData_CategoriaProd;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
