/*
 * Holds one row of the MasterData_Establecimiento table as a mutable bean, with one getter and
 * setter pair per column and the table name behind a static accessor. Ids start at -1 and strings
 * at "", so an object that was never filled reads -1 and "" rather than null. The image bytes,
 * latitude and longitude are the only fields left at Java defaults (null and 0.0).
 */
package com.jallavex.DAOTablas;

/**
 * Establishment row. The image is kept as bytes in the imagen column; imagenUrl only says where to
 * download it from and is not stored.
 */
public class MasterData_Establecimiento {

    /**
     * Exposed through the static getTableName, so callers can name the table without an instance.
     */
    private static final String TABLE_NAME = "MasterData_Establecimiento";

    /**
     * Starts at -1, so an object not yet filled never carries a positive id.
     */
    private long id_MasterData_Establecimiento = -1;
    /**
     * Zone of the establishment, also -1 until set.
     */
    private long id_Zona = -1;
    private String nombre_establecimento = "";
    /**
     * Null until the table or the image download fills it; the detail test asserts null before the
     * first download.
     */
    private byte[] imagenBytes;
    /**
     * Read by AsyncHttpReqGETImageEstablecimiento as the address to GET.
     */
    private String imagenUrl = "";
    private String telefono = "";
    private String direccion = "";
    private String descripcion = "";
    /**
     * Both coordinates stay 0.0 when never set; the detail screen centres its map and marker on
     * them.
     */
    private double latitude;
    private double longitude;

    public long getId_MasterData_Establecimiento() {
        return id_MasterData_Establecimiento;
    }

    public void setId_MasterData_Establecimiento(long id_MasterData_Establecimiento) {
        this.id_MasterData_Establecimiento = id_MasterData_Establecimiento;
    }

    public long getId_Zona() {
        return id_Zona;
    }

    public void setId_Zona(long id_Zona) {
        this.id_Zona = id_Zona;
    }

    public String getNombre_establecimento() {
        return nombre_establecimento;
    }

    public void setNombre_establecimento(String nombre_establecimento) {
        this.nombre_establecimento = nombre_establecimento;
    }

    /**
     * Returns the same array that was set, with no copy, so a caller's changes reach this object.
     */
    public byte[] getImagenBytes() {
        return imagenBytes;
    }

    public void setImagenBytes(byte[] imagenBytes) {
        this.imagenBytes = imagenBytes;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }

    public void setImagenUrl(String imagenUrl) {
        this.imagenUrl = imagenUrl;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
