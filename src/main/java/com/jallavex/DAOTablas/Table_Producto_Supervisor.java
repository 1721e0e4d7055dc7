/*
 * Holds one row of Table_Producto_Supervisor: an id_MasterData_Supervisor and an
 * id_MasterData_Producto, both long.
 */
package com.jallavex.DAOTablas;

public class Table_Producto_Supervisor {

    private static final String TABLE_NAME = "Table_Producto_Supervisor";

    private long id_MasterData_Supervisor = -1;
    private long id_MasterData_Producto;

    /**
     * The supervisor id gets -1 from its initializer and the producto id gets -1 here, so a fresh
     * instance has both ids at -1.
     */
    public Table_Producto_Supervisor() {
        this.setId_MasterData_Producto(-1);
    }

    public long getId_MasterData_Supervisor() {
        return id_MasterData_Supervisor;
    }

    public void setId_MasterData_Supervisor(long id_MasterData_Supervisor) {
        this.id_MasterData_Supervisor = id_MasterData_Supervisor;
    }

    public long getId_MasterData_Producto() {
        return id_MasterData_Producto;
    }

    public void setId_MasterData_Producto(long id_MasterData_Producto) {
        this.id_MasterData_Producto = id_MasterData_Producto;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
