/*
 * Mutable holder for one ad: text fields set from the feed, plus a Bitmap set later by the image
 * task.
 */
package com.jallavex.koshermexico.pojos;

import android.graphics.Bitmap;

/**
 * One ad of the feed, as ParserJsonPublicidad sets it, with the image that
 * AsyncHttpReqGETImagePublicidad downloads for it. The bitmap is null until that download ends.
 */
public class Publicidad {

    private String id;
    private String imagen;
    /**
     * nombre and espacio have setters but no getters, so nothing in this class reads them back.
     */
    private String nombre;
    private String espacio;
    private String url;
    /**
     * Null until a download succeeds, because only the success path of the image task sets it.
     */
    private Bitmap bitmapImageView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setEspacio(String espacio) {
        this.espacio = espacio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmapImageView() {
        return bitmapImageView;
    }

    public void setBitmapImageView(Bitmap bitmapImageView) {
        this.bitmapImageView = bitmapImageView;
    }
}
