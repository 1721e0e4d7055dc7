/*
 * One product as read from the JSON: four text fields, a list of supervisor names and a database
 * id, with plain getters and setters and no validation.
 */
package com.jallavex.koshermexico.pojos;

import java.util.ArrayList;

public class Producto {

    //region Variables de Instancia
    private String descCmp0Descripcion;
    private String descCmp1Marca;
    private String descCmp2Categoria;
    private String descCmp3PorDefinir;
    private ArrayList<String> arraylistSupervisores;
    private long idBasededatos;


    //endregion

    //region Constructores
    public Producto(){
        // The id stays -1L until setIdBasededatos is called, and the list is created here so
        // addSupervisor works without the setter.
        this.setIdBasededatos(-1L);
        this.arraylistSupervisores = new ArrayList<String>();
    }
    //endregion

    //Gettters
    //region Onj0Descripcion
    public String getDescCmp0Descripcion() {
        return descCmp0Descripcion;
    }

    public void setDescCmp0Descripcion(String descCmp0Descripcion) {
        this.descCmp0Descripcion = descCmp0Descripcion;
    }
    //endregion

    //region Obj1Marca
    public String getDescCmp1Marca() {
        return descCmp1Marca;
    }

    public void setDescCmp1Marca(String descCmp1Marca) {
        this.descCmp1Marca = descCmp1Marca;
    }
    //endregion

    //region Obj2
    public String getDescCmp2Categoria() {
        return descCmp2Categoria;
    }

    public void setDescCmp2Categoria(String descCmp2Categoria) {
        this.descCmp2Categoria = descCmp2Categoria;
    }
    //endregion

    //region Obj3
    public String getDescCmp3PorDefinir() {
        return descCmp3PorDefinir;
    }

    public void setDescCmp3PorDefinir(String descCmp3PorDefinir) {
        this.descCmp3PorDefinir = descCmp3PorDefinir;
    }
    //endregion

    //region Obj4 (Array de Supervisores)
    public ArrayList<String> getArraylistSupervisores() {
        // Live list, not a copy; DBProductos iterates it directly when linking supervisors.
        return arraylistSupervisores;
    }

    public void setArraylistSupervisores(ArrayList<String> arraylistSupervisores) {
        // Replaces the list reference; passing null makes later addSupervisor calls throw
        // NullPointerException.
        this.arraylistSupervisores = arraylistSupervisores;
    }

    public void addSupervisor(String Supervisor){
        // Duplicates are kept in insertion order; DBProductos relies on its link-existence check
        // to skip repeated pairs.
        this.arraylistSupervisores.add(Supervisor);
    }
    //endregion

    public long getIdBasededatos() {
        return idBasededatos;
    }

    public void setIdBasededatos(long idBasededatos) {
        this.idBasededatos = idBasededatos;
    }
}
